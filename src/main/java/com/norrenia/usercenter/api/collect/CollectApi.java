/*
 * Builds and fills the community and content screens: it fetches posts, attachments, favourite and
 * follow state and video versions from the servers, and builds image grids, video players, avatar
 * rows, tag rows and reply text in code. Blocking fetches such as getTopicTopicalInfo chain into
 * isAttentionOther, isFav, getSynchroAttments and getAttinfos to turn one post id into a filled
 * TopicalEntry. Write actions such as commenting, liking, favouriting and following go through
 * DataRequest and report back through a caller's DataCallback. The instance holds a Context for
 * every view, toast and request, and one comment popup that is reused across calls.
 */
package com.norrenia.usercenter.api.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrenia.core.CoreApp;
import com.norrenia.core.common_components.activity.ComunityFullVideoActivity;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.uploadfile.FileUtil;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.core.utils.LSLiveUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.TabGrouplayout;
import com.norrenia.core.widget.liveroom.CommendSInglePopupwindow;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.community.model.Attachment;
import com.norrenia.modulecommon.community.model.ReplyEntry;
import com.norrenia.modulecommon.community.model.TopicalEntry;
import com.norrenia.modulecommon.liveroom.model.Level;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.openimage.OpenImageUtils;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.usercenter.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Each instance is tied to one Context. Every view it builds, every toast it shows and every
 * DataRequest it starts uses that Context, so the instance should live no longer than the screen
 * that created it.
 */
public class CollectApi {

    private final Context mContext;
    /**
     * Created on the first showCommendDialog call and kept for later calls. closeCommendDialog
     * dismisses it but does not clear it.
     */
    CommendSInglePopupwindow mCommendPopupWindow;
    public CollectApi(Context context){
        mContext = context;
    }

    /**
     *  获取栏目的多元信息
     * @param id 类目id
     * @return
     */
    public ContentCmsEntry getMulitiEntry(long id) {
        // The category id is added as a path segment. The GET below sends the current user token.
        String url = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/contents/multi/"+id  ;
        ContentCmsEntry contentCmsEntry  = null;
        try {
            // executeGet returns the response body as a String, so this call blocks the calling
            // thread until the server answers.
            String result = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
            JSONObject jsonObject = JsonCreater.jsonParseString(result);
            if(jsonObject!=null&&!TextUtils.isEmpty(jsonObject.toString())){
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                if(jsonArray!=null){
                    Gson gson =new Gson();
                    // Every array element is parsed into the same variable, so the method returns
                    // the entry built from the last element. It returns null when "result" is
                    // missing or empty, or when an ApiException or JSONException is caught.
                    for(int i=0;i<jsonArray.length();i++){
                        contentCmsEntry =gson.fromJson( ((JSONObject) jsonArray.get(i)).toString(),ContentCmsEntry.class);
                        // The thumbnail count decides between the no-image, normal and three-image
                        // modes in getModeType. A missing thumbnail list counts as zero.
                        int size = 0;
                        if(contentCmsEntry.getThumbnail_urls()!=null){
                            size = contentCmsEntry.getThumbnail_urls().size();
                        }
                        // Both derived modes are set on the entry before the next element replaces
                        // it.
                        contentCmsEntry.setShowType(getShowModeType(contentCmsEntry.getList_item_mode(),contentCmsEntry.getType()));
                        contentCmsEntry.setModeType(getModeType(contentCmsEntry.getType(),size));
                    }
                }

            }
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  contentCmsEntry;
    }



    /**
     * 从后台数据获取类目类型
     */
    public int getModeType(String type,int numimg) {
        // The server type string is mapped to a layout code. Any type not listed keeps 1, and only
        // then does the image count refine the result.
        int typemode = 1;//普通类型
        if (TextUtils.equals(type, "video")) {//视频类型
            typemode = 2;
        } else if (TextUtils.equals(type, "live")) {//直播活动
            typemode = 9;
        } else if (TextUtils.equals(type, "show")) {//图集
            typemode = 3;
        } else if (TextUtils.equals(type, "groups")||TextUtils.equals(type, "pictureset")) {//组图
            typemode = 4;
        } else if (TextUtils.equals(type, "ad")||TextUtils.equals(type,"link")) {//广告
            typemode = 6;
        } else if (TextUtils.equals(type, "signup")||TextUtils.equals(type, "questionnaire")||TextUtils.equals(type, "lottery")||TextUtils.equals(type, "vote")) {//互动
            typemode = 7;
        } else if (TextUtils.equals(type, "special")) {//专题
            typemode = 11;
        } else if (TextUtils.equals(type, "banner")) {//轮播
            typemode = 12;
        }else if(TextUtils.equals(type,"paike")){//拍客
            typemode = 13;
        }
        // Only the plain type is adjusted by image count. For example, "article" with 3 thumbnails
        // gives 8 and with 0 gives 5, while "video" with 0 thumbnails stays 2.
        if(typemode==1){
            if(numimg>=3){
                typemode = 8;
            }
            if(numimg==0){
                typemode = 5;
            }
        }
        return typemode;
    }

    /**
     * Picks a display code from the list item mode first: 0 gives 5, 2 gives 2, 3 gives 4, and any
     * other value gives 1. The type string can then override that code. type must not be null,
     * because toLowerCase is called on it.
     */
    public int getShowModeType(int mulitype, String type) {
        int typemode = 1;//单张图类型
        switch (mulitype){
            case 0: typemode = 5;
                break;
            case 2: typemode = 2;
                break;
            case 3: typemode = 4;
                break;
        }
        // The type is lower-cased and trimmed before comparing. For example, mode 2 with type "
        // Banner " ends as 6 and not 2, and "special" always ends as 11.
        if(TextUtils.equals(type.toLowerCase().trim(),"ad")||TextUtils.equals(type.toLowerCase().trim(),"banner")){//广告
            typemode = 6;
        }else if(TextUtils.equals(type.toLowerCase().trim(),"special")){
            typemode = 11;
        }
        return typemode;
    }

    public ContentCmsInfoEntry getEnteyFromJson(long contentid){
        // Delegates to the cms router and passes this instance's Context along.
        return  RouteCenter.cmsRouter().getEntityFromJson(mContext,contentid);
    }

    /**
     *  获取贴子的内容信息
     * @param topicalEntry 传递的是多元内容的内容
     * @return
     */
    public TopicalEntry getTopicTopicalInfo(TopicalEntry topicalEntry){
        // Loads one post by id. The argument only supplies the id and the values copied onto the
        // result (type, author id, home flag). Several blocking requests run in sequence before
        // the method returns.
        String communityServerUrl = AppApiManager.getInstance().getCommunityServerUrl() + "/public/threads/"+topicalEntry.getId() ;
        String result = HttpUtil.executeGet(communityServerUrl, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
        Gson  gson =new Gson();
        TopicalEntry topicalEntry1 = null;
        try {
            JSONObject jsonObject = JsonCreater.jsonParseString(result);
            // The token check runs before checkThrowError, so a 401 code leads to a token refresh
            // instead of an exception.
            String tokenerror = checkTokenError(jsonObject);
            if(tokenerror!=null&&!TextUtils.isEmpty(tokenerror)){
                // 刷新 token 后重新请求
                Account currentAccount = AppUserManager.getInstance().getUser();
                // Stores the refreshed token on the current account. The whole load then runs
                // again through a recursive call, and that call's result is returned.
                currentAccount.setToken(tokenerror);
                AppUserManager.getInstance().setCurrentAccount(currentAccount);
                topicalEntry1 =  getTopicTopicalInfo(topicalEntry);
                return topicalEntry1;
            }
            JsonCreater.checkThrowError(jsonObject);
            if(jsonObject!=null&&!TextUtils.isEmpty(jsonObject.toString())){
                // A new Gson is built here, so the gson declared above is used only for the
                // visitor list.
                topicalEntry1 = new Gson().fromJson(jsonObject.toString(),TopicalEntry.class);
                if(topicalEntry1!=null){
                    topicalEntry1.setType(topicalEntry.getType());
                    if(AppUserManager.getInstance().getUser()!=null){
                        // Relation codes: 3 when nobody is logged in, -1 when the viewer wrote the
                        // post, and otherwise the 0 or 1 returned by isAttentionOther for the
                        // author.
                        if(topicalEntry.getAuthor_id()!=AppUserManager.getInstance().getUser().getUser().getId()){//获取与用户的关系组
                            topicalEntry1.setRelationRole(isAttentionOther(topicalEntry.getAuthor_id()));
                        }else{
                            topicalEntry1.setRelationRole(-1);
                        }
                    }else{
                        topicalEntry1.setRelationRole(3);
                    }
                    // Another blocking request to read the favourite state of this post.
                    topicalEntry1.setIsFavl(isFav(topicalEntry.getId()));
                    topicalEntry1.setHome(topicalEntry.isHome());
                    // The attachment ids are resolved into Attachment objects only when Gson did
                    // not already fill the attachment infos. This also sets the urls and type of
                    // the post.
                    if( topicalEntry1.getAttachmentInfos()==null){
                        getSynchroAttments(topicalEntry1.getAttachments(),topicalEntry1);
                    }
                    // A synchronous level lookup through the user-center service. The icon is set
                    // only when a level is found.
                    Level level = ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).findLevelSync(mContext,topicalEntry1.getAuthor_id());
                    if (null != level) {
                        topicalEntry1.setUser_level_img(level.getIconUrl());
                    }

                    // Each of the three lists below is filled from its recent_* array only when
                    // Gson left it null. Any list already present in the parsed object is kept as
                    // it is.
                    List<TopicalEntry.VisitorBean> visitorBeans1 = topicalEntry1.getVisitList();
                    if(visitorBeans1==null){
                        JSONArray  visitorArray = jsonObject.optJSONArray("recent_viewers");
                        if(visitorArray!=null&&visitorArray.length()>0){
                            List<TopicalEntry.VisitorBean> visitorBeans = new ArrayList<>();
                            for(int i=0;i<visitorArray.length();i++){
                                TopicalEntry.VisitorBean visitorBean1 =gson.fromJson(((JSONObject) visitorArray.get(i)).toString(), TopicalEntry.VisitorBean.class);
                                visitorBeans.add(visitorBean1);
                            }
                            topicalEntry1.setVisitList(visitorBeans);
                        }
                    }

                    List<TopicalEntry.PraiseBean> praiseBeans = topicalEntry1.getPraiseList();
                    if(praiseBeans==null){
                        JSONArray  praiseArry = jsonObject.optJSONArray("recent_attitudes");
                        if(praiseArry!=null&&praiseArry.length()!=0){
                            List<TopicalEntry.PraiseBean> PraiseBeans = new ArrayList<>();
                            Gson gson1 = new Gson();
                            for(int i=0;i<praiseArry.length();i++){
                                TopicalEntry.PraiseBean  PraiseBean1 =gson1.fromJson( ((JSONObject) praiseArry.get(i)).toString(),TopicalEntry.PraiseBean.class);
                                // Only praise records with state 1 are kept. For example, records
                                // with states [1, 0, 1] give a list of two.
                                if(PraiseBean1.getState()==1){
                                    PraiseBeans.add(PraiseBean1);
                                }
                            }
                            topicalEntry1.setPraiseBeanList(PraiseBeans);
                        }
                    }


                    if( topicalEntry1.getReplyList()==null){
                        JSONArray replyArray = jsonObject.optJSONArray("recent_replies");
                        if(replyArray!=null&&replyArray.length()!=0){
                            List<ReplyEntry>replyEntries = new ArrayList<>();
                            Gson gson1 = new Gson();
                            for(int i=0;i<replyArray.length();i++){
                                ReplyEntry  replyEntry =gson1.fromJson( ((JSONObject) replyArray.get(i)).toString(),ReplyEntry.class);
                                replyEntries.add(replyEntry);
                            }
                            topicalEntry1.setReplyList(replyEntries);
                        }
                    }
                }
            }

        } catch (ApiException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null when the response was empty, or when an ApiException or JSONException was
        // caught.
        return topicalEntry1;
    }

    /**
     * 发布评论
     */
    public void createComment(long threadId, long ref_reply_id, String content, Attachment attachment, DataRequest.DataCallback callback) {
        // Posts a reply to the thread. ref_reply_id points at the reply being answered.
        final String url = AppApiManager.getInstance().getCommunityServerUrl() + "/public/threads/" + threadId + "/replies";
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("ref_reply_id", ref_reply_id);
            jsonParams.put("content", content);
            // attachment_infos is always sent. It is an empty array when there is no attachment,
            // and otherwise one object such as {"name": n, "paths": [url]}.
            JSONArray jsonArray = new JSONArray();
            if(attachment!=null){
                JSONObject jsonImageObject = new JSONObject();
                jsonImageObject.put("name", attachment.getName());
                JSONArray jsonArrayImage = new JSONArray();
                jsonArrayImage.put(attachment.getUrl());
                jsonImageObject.put("paths", jsonArrayImage);
                jsonArray.put(jsonImageObject);
            }
            jsonParams.put("attachment_infos", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback receives the "id" field of a non-empty response, which optLong gives as 0
        // when the field is absent. An empty response gives -1.
        DataRequest<Long> request = new DataRequest<Long>(mContext) {
            @Override
            public Long jsonToBean(JSONObject json) {
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    long result = json.optLong("id");
                    return result;
                }
                return -1L;
            }
        };
        request.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.POST).setJsonParams(jsonParams).setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }

    /**
     * 是否点赞
     * @param
     */
    public void setPrsiseStatus(ImageView imageView, boolean parsestate,boolean tiping) {
        // The icon always reflects parsestate. The toast and the relation broadcast happen only
        // when tiping is true, so the same method can also restore the icon silently while binding
        // a row.
        String resultStr = "点赞成功";
        if(parsestate){
            imageView.setImageResource(R.drawable.communtiy_item_praise_sel);
        }else{
            imageView.setImageResource(R.drawable.commuity_parise_normal);
            resultStr = "取消点赞";
        }
        if(tiping){
            Toast.makeText(mContext,resultStr,Toast.LENGTH_SHORT).show();
            // Posts a relation-change Intent on RxBus so listeners elsewhere can refresh after the
            // user's action.
            RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        }

    }

    /**
     * 是否收藏
     * @param
     */
    public void setFavStatus(ImageView imageView, boolean state,boolean tiping) {
        // Follows the same pattern as setPrsiseStatus: the icon always updates, and the toast and
        // RxBus broadcast only happen when tiping is true.
        String resultStr = "收藏成功";
        if(state){
            imageView.setImageResource(R.drawable.communtiy_item_fal_sel);
        }else{
            imageView.setImageResource(R.drawable.communtiy_item_falnoral);
            resultStr = "取消收藏成功";
        }
        if(tiping){
            Toast.makeText(mContext,resultStr,Toast.LENGTH_SHORT).show();
            RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        }
    }

    /**
     * 初始化图片展示
     *
     * @param urls
     */
    public void setMulitpImage(LinearLayout relativeLayout, List<Attachment> urls, String picUrls) {
        // urls must not be null, because its size is read without a check.
        if(relativeLayout!=null){
            relativeLayout.removeAllViews();
        }
        // Grid shape by count: 1 gives one row with aspect-ratio sizing, 2 to 3 give one row of
        // fixed squares, 4 gives 2 columns, and 5 or more give a 3×3 grid. Images past the ninth
        // are not placed.
        int columns = 3;
        int rows = 3;
        boolean widthflag = true;
        // With 4 images, rows stays 3, so two rows of two are filled and a third, empty row is
        // still added.
        if (urls.size() == 4) {
            columns = 2;//矩阵列数
            widthflag = false;
        } else if(urls.size()<4){
            if(urls.size()==1){
                rows = 1;
                widthflag = true;
            }else{
                rows = 1;
                widthflag = false;
            }
        } else {
            widthflag = false;
        }
        // i runs across all rows and stores each image's index in urls. createPixImag saves that
        // index as the tap position for the image viewer.
        int i = 0;
        for (int k = 0; k < rows; k++) {
            LinearLayout linearLayout = createHorvertyLay(k);
            for (int m = 0; m < columns; m++) {
                if(i<urls.size()){
                    ImageView imageView = createPixImag(i, urls.get(i), picUrls,widthflag);
                    linearLayout.addView(imageView);
                    i++;
                }
            }
            relativeLayout.addView(linearLayout);
        }
    }

    /**
     * Builds a full-size preview from the attachment with a play button layered on top. The empty
     * pics string means tapping the preview itself opens nothing, so only the button starts
     * playback.
     */
    public void  createVideoContainer(LinearLayout layout,Attachment attachment){
        RelativeLayout  videoLayout = createVideoHorvertyLay();
        ImageView img = createPixImag(0,  attachment, "",true);
        videoLayout.addView(img);
        // The button wrapper is given the image's own LayoutParams object, so the overlay takes
        // the same size as the preview and its icon sits in the middle.
        videoLayout.addView(createPlayButton(img.getLayoutParams(),attachment.getUrl()));
        layout.addView(videoLayout);
    }

    public View createPlayButton(ViewGroup.LayoutParams params,String url){
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.setLayoutParams(params);
        // The play icon is a fixed 40dp square, centred by the wrapper's gravity.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Util.dp2px(mContext,40),Util.dp2px(mContext,40));
        ImageView img = new ImageView(mContext);
        img.setImageResource(R.drawable.video_head_icon);
        img.setTag(url);
        relativeLayout.addView(img,params2);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read back from the view tag, not captured from the argument.
                String url = (String) v.getTag();
                if(url ==null||TextUtils.isEmpty(url)){
                    Toast.makeText(mContext,"暂无可播放的内容",Toast.LENGTH_SHORT).show();
                }else{
                    playVideo(url);
                }
            }
        });
        return  relativeLayout;
    }

    /**
     * Opens the full-screen video screen with the URL as the "url" extra. An empty or null URL
     * only shows a toast.
     */
    public void playVideo(String url){
        if(url !=null&&!TextUtils.isEmpty(url)){
            Intent  intent = new Intent(mContext, ComunityFullVideoActivity.class);
            intent.putExtra("url",url);
            mContext.startActivity(intent);
        }else{
            Toast.makeText(mContext,"暂无可播放的内容!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 创建 回复view
     * @return
     */
    public View createSubReplay(String name,String titlerec){
        // Builds a row with a 6dp top padding holding at most two lines of text, cut off with an
        // ellipsis at the end.
        LinearLayout  parentLay = new LinearLayout(mContext);
        parentLay.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        parentLay.setPadding(0,Util.dp2px(mContext,6),0,0);
        TextView textView = new TextView(mContext);
        textView.setTextSize(15);
        textView.setTextColor(0xff333333);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        SpannableString spannableString = null;
        // When name is empty or null, spannableString stays null and the TextView is given null
        // text, so titlerec is not shown either.
        if(name!=null &&!TextUtils.isEmpty(name)){
            spannableString = new SpannableString( name+":"+titlerec);
            ForegroundColorSpan what= new ForegroundColorSpan(Color.parseColor("#5b6a91"));
            // Only the name is coloured. For example, "Ann" and "hi" give "Ann:hi" with characters
            // 0 to 3 in the accent colour.
            spannableString.setSpan(what, 0, name.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        parentLay.addView(textView);
        return parentLay;
    }


    /**
     * 初始化头像
     *
     * @param parentlay
     * @param list
     */

    public void initUserGroupLayout(LinearLayout parentlay,List<TopicalEntry.PraiseBean> list) {
        if(list==null||list.isEmpty()){
            parentlay.setVisibility(View.GONE);
            return;
        }
        parentlay.setVisibility(View.VISIBLE);
        parentlay.removeAllViewsInLayout();
        // The number of avatars that fit is the screen width minus 65dp, divided by 37dp per
        // avatar. On a 1080px screen at 3× density this is (1080-195)/111 = 7.
        int  canAddcount = (UtilHelp.getScreenWidth(mContext)-Util.dp2px(mContext,65))/Util.dp2px(mContext,37);
        int maxcount = canAddcount;
        // When the list is longer than that capacity, one slot is left free. With capacity 7, a
        // list of 10 shows 6 avatars, while a list of 5 or of exactly 7 shows all of them.
        if(list.size()>maxcount){
            maxcount =maxcount-1;
        }else{
            maxcount = list.size();
        }
        for(int i=0;i<maxcount;i++){
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.communti_tag_circleimg, parentlay, false);
            ImageView imageView = (ImageView) view1.findViewById(R.id.visit_user_imge);
            TopicalEntry.PraiseBean  praiseBean = list.get(i);
            LSLiveUtils.showUserLogoImage(mContext,imageView,praiseBean.getAvatar_url());
            // The user id is stored on the avatar under cirbutton_user_id so a click handler can
            // read it later.
            imageView.setTag(R.id.cirbutton_user_id,praiseBean.getUser_id());
            parentlay.addView(view1);
        }
    }

    /**
     * 初始化标签
     *
     * @param parentlay
     * @param tags
     */

    public void initTabGroupLayout(TabGrouplayout parentlay, List<String> tags) {
        // An empty or null tag list hides the row and leaves its old children in place. Otherwise
        // the old children are removed and one text view is inflated for each tag, in list order.
        if(tags==null||tags.isEmpty()){
            parentlay.setVisibility(View.GONE);
            return;
        }
        //先移除所有
        parentlay.removeAllViewsInLayout();
        parentlay.setVisibility(View.VISIBLE);
        TextView[] textViews = new TextView[tags.size()];
        for(int i=0;i<tags.size();i++){
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.communti_tag_text, parentlay, false);
            TextView textView = (TextView) view1.findViewById(R.id.txt_item);
            textView.setText(tags.get(i));
            textViews[i] =textView;
            parentlay.addView(view1);
        }
    }


    public RelativeLayout createVideoHorvertyLay(){
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        // The parameters are LinearLayout parameters, so the returned layout is meant to be added
        // to a LinearLayout parent. It gets an 8dp top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = Util.dp2px(mContext,8);
        relativeLayout.setLayoutParams(layoutParams);
        return relativeLayout;
    }


    public ImageView createPixImag(int position, Attachment attachment, String pics, boolean widthflag) {
       // A grid cell is a 79dp square by default. Only single-image mode and a null attachment
       // change that size.
       int  imageWidth = Util.dp2px(mContext,79);
       int  imageHeight = imageWidth;

        ImageView imageView = new ImageView(mContext);
        String pictureUrl = "";

        if(attachment!=null){
            boolean  isHorzent  = true;
            boolean  isVerty  = true;
            // Portrait is detected only in single-image mode. isVerty here means square, that is,
            // width equals height.
            if(widthflag){
                if(attachment.getWidth()<attachment.getHeight()){
                    isHorzent = false;
                }
            }
            if(attachment.getWidth()!=attachment.getHeight()){
                isVerty = false;
            }
            pictureUrl = attachment.getUrl();
            // Type-2 attachments, and attachments without a URL, show their thumbnail URL instead.
            if(attachment.getType()==2||TextUtils.isEmpty(pictureUrl)){
                pictureUrl = attachment.getThumbnail_url();
            }
            if(widthflag){   //单张图模式
                // Single-image sizing: a square is 146×146dp, landscape is 146dp wide, and
                // portrait is 165dp wide, with height scaled by the aspect ratio. For example, at
                // a width of 438px, a 1200×800 image gets 438*800/1200 = 292px of height.
                if(isHorzent){
                    if(isVerty){
                        imageWidth = Util.dp2px(mContext,146);//正方形
                        imageHeight = Util.dp2px(mContext,146);
                    }else{
                        imageWidth = Util.dp2px(mContext,146);//横方形
                        imageHeight =(imageWidth*attachment.getHeight())/attachment.getWidth();
                    }
                }else{
                    imageWidth = Util.dp2px(mContext,165);//竖方形
                    imageHeight =(imageWidth*attachment.getHeight())/attachment.getWidth();
                }
            }
        }else{
            // A null attachment gives a 146dp square with an empty base URL, so only the query
            // string below is requested.
            imageWidth = Util.dp2px(mContext,146);
            imageHeight = Util.dp2px(mContext,146);
        }
        // 主动请求图片
        pictureUrl = pictureUrl + "?w=" + imageWidth + "&h=" + imageHeight+"&s=0";
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        layoutParams.setMargins(0, 0, Util.dp2px(mContext, 6), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.getImageLoader().loadImage(imageView, pictureUrl);
        // The tap handler reads the position and the comma-separated URL string back from these
        // tags. It opens the viewer only when that string is not empty.
        imageView.setTag(R.id.commny_bg_position, position);
        imageView.setTag(R.id.commny_bg_urls, pics);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.commny_bg_position);
                String urls = (String) v.getTag(R.id.commny_bg_urls);
                if (urls != null && !TextUtils.isEmpty(urls)) {
                    OpenImageUtils.openImage(mContext, urls, position);
                }
            }
        });
        return imageView;
    }

    /**
     * Each grid row is a horizontal line aligned to the left. Every row after the first gets a 6dp
     * top margin to space it from the row above.
     */
    public LinearLayout createHorvertyLay(int horvertyPosition) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT;
        if (horvertyPosition >= 1) {
            layoutParams.topMargin = Util.dp2px(mContext, 6);
        }
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }


    public void closeCommendDialog(){
        if(mCommendPopupWindow!=null){
            mCommendPopupWindow.dismiss();
        }
    }

    /**
     * 回复或者评论的 弹出框
     * @param view
     */

    public void showCommendDialog(View view,long content_id ,long refid,ICommendDialogLbtnlister lister) {
        // When the user is not logged in, the method returns without showing the popup.
        if(!AppUserManager.getInstance().checkLogin(mContext)){
            return;
        }
        if (mCommendPopupWindow == null) {
            mCommendPopupWindow = new CommendSInglePopupwindow(mContext);
            mCommendPopupWindow.setConentId(content_id);
            mCommendPopupWindow.setRef_id(refid);
            // The send listener is attached only when the popup is first built. The lister passed
            // on that first call therefore receives every later send, and the popup closes only
            // when it returns true.
            mCommendPopupWindow.setOnBtnSendClickListener(new CommendSInglePopupwindow.OnBtnSendClickListener() {
                @Override
                public void onSendClick(long content_id, long refid,String text) {
                    boolean issucce = lister.onParams(content_id,refid,text);
                    if(issucce){
                        mCommendPopupWindow.dismiss();
                    }
                }
            });
        }else{
            // On later calls the same popup is reused and only the content id and reply id are
            // updated.
            mCommendPopupWindow.setConentId(content_id);
            mCommendPopupWindow.setRef_id(refid);
        }
        mCommendPopupWindow.show(view);
    }

    /**
     * The dialog calls onParams with the content id, reply id and typed text. Returning true
     * closes the popup.
     */
    public interface  ICommendDialogLbtnlister{
        public boolean onParams(long contentid,long refId,String text);
    }

    /**
     * 收藏或取消收藏
     * @param threadId
     * @param isfav
     * @param callback
     */
    public void farityToptic(long threadId, boolean isfav, DataRequest.DataCallback callback) {
        // Posts to the thread's favor endpoint with isfav as a boolean parameter. The same
        // endpoint serves both favouriting and unfavouriting.
        final String url = AppApiManager.getInstance().getCommunityServerUrl() + "/public/threads/" + threadId + "/favor";
        DataRequest<Boolean> request = new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                // Any non-empty JSON response counts as success. The callback receives true, or
                // false for an empty body.
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    return true;
                }
                return false;
            }
        };
        request.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setBooleanParams(isfav).setRequestType(DataReuqestType.POST).setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }

    public ShareContent ObtainShareContent(long id,String title,String intro,String thumb ,boolean isVote){
       ShareContent  shareContent = new ShareContent();
            shareContent.setId(id);
            shareContent.setTitle(title);
            shareContent.setThumb(thumb);
            // The intro argument is stored as the share URL, and no separate description is set.
            shareContent.setUrl(intro);
            shareContent.setVote(isVote);
        return shareContent;
    }


    /**
     * 点赞
     * @param
     * @param callback
     */
    public void pariseToptic(long thread_id, DataRequest.DataCallback callback) {
        // The like request sends the device's local IP address in the JSON body.
        final String url = AppApiManager.getInstance().getCommunityServerUrl() + "/public/threads/" + thread_id + "/like";
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("ip_address", CoreApp.getInstance().getLocalIp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequest<Boolean> request = new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    return true;
                }
                return false;
            }
        };
        request.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setJsonParams(jsonParams).setRequestType(DataReuqestType.POST).setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }

    /**
     * Records a view without involving the caller. A failure is only printed, and success is
     * ignored.
     */
    public void addViewCount(long threadId) {
        final String url = AppApiManager.getInstance().getCommunityServerUrl() + "/public/threads/" + threadId + "/view";
        DataRequest<Boolean> request = new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    return true;
                }
                return false;
            }
        };
        request.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.POST).setJsonParams(new JSONObject()).setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(new DataRequest.DataCallback() {
            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(boolean b, Object o) {

            }
        });


    }

    public void getSynchroAttments(List<Long> anIdlist,TopicalEntry topicalEntry){
        // The attachment ids are resolved in one request. Results are then read in the order of
        // anIdlist, so the order the server returns them in does not matter.
        if(anIdlist==null||anIdlist.isEmpty()){
            return;
        }
        List<Attachment>result = new ArrayList<>();
        String pics = "";
        if(anIdlist!=null&&!anIdlist.isEmpty()){
            Map<Long, Attachment>  atacher  = getAttinfos(anIdlist.toArray(new Long[]{}));
            if(atacher!=null&&!atacher.isEmpty()){
                for(int i=0;i<anIdlist.size();i++){
                    // Ids missing from the map are skipped. Only attachments of type 1 or 4 add
                    // their URLs to the comma-separated pics string used by the image viewer.
                    Attachment model = atacher.get(anIdlist.get(i));
                    if(model!=null){
                        if(model.getType()==1||model.getType()==4){
                            pics = pics +model.getUrl();
                            // A comma is added after each image URL unless that URL is at the last
                            // index of anIdlist.
                            if(i!=anIdlist.size()-1){
                                pics = pics+",";
                            }
                        }
                        result.add(model);
                    }
                }

                // urls is set only when the lookup returned something. The attachment list and the
                // derived type are always set, even when empty; an empty list gives type 1.
                topicalEntry.setUrls(pics);
            }
        }

        topicalEntry.setAttachmentss(result);
        topicalEntry.setType(getQuanziType(result));

    }

    /**
     * 取消点赞
     * @param threadId
     * @param callback
     */
    public void cancelPariseToptic(long threadId,DataRequest.DataCallback callback) {
        // Undoes a like. It sends the same ip_address body as pariseToptic, but to the
        // cancel-attitude endpoint.
        final String url = AppApiManager.getInstance().getCommunityServerUrl() + "/public/threads/" + threadId + "/cancel-attitude";
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("ip_address", CoreApp.getInstance().getLocalIp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequest<Boolean> request = new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    return true;
                }
                return false;
            }
        };
        request.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setJsonParams(jsonParams).setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }

    /**
     * 加入关注
     * @param user_id
     * @param state
     * @param callback
     */
    public void attentionAuthor(long user_id, int state,DataRequest.DataCallback callback) {
        final String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/follow/" + user_id;
        // state 0 sends true, meaning follow. Any other state sends false.
        boolean isAttetion  =  state == 0;
        DataRequest<Boolean> request = new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    return true;
                }
                return false;
            }
        };
        request.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setBooleanParams(isAttetion).setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }

    public String getSyncAtthmentById(List<Long> anIdlist) {
        // Returns the raw response for the comma-joined ids, for example [5, 9] gives
        // ".../attachments/5,9". This request sends no token, and an empty or null list returns
        // "".
        final String url = AppApiManager.getInstance().getCommunityServerUrl() + "/public/attachments/";
        String response = "";
        if (anIdlist != null&& !anIdlist.isEmpty()) {
            String pathlist = url;
            for(int i=0;i<anIdlist.size();i++){
                pathlist = pathlist +String.valueOf(anIdlist.get(i));
                if(i!=anIdlist.size()-1){
                    pathlist = pathlist+",";
                }
            }
            response = HttpUtil.executeGet(pathlist, new HttpParameters(), null);
        }
        return response;
    }

    /**
     * 获取类型图片
     * @param urls
     * @return
     */
    public int getQuanziType(List<Attachment> urls) {
        // Only the first attachment decides the result: 2 for video-like and 1 otherwise. A type-2
        // attachment is video, and any type other than 1 or 2 is judged by the suffix of its URL.
        int type = 1;
        if (urls != null&& !urls.isEmpty()) {
            Attachment attachment = urls.get(0);
            if(attachment!=null&&attachment.getType()!=1){
                if (attachment.getType() == 2) {
                    type = 2;
                }else{
                    String pathstr = attachment.getUrl();
                    if(!TextUtils.isEmpty(pathstr)){
                        // The URL is lower-cased before taking the suffix. For example, "clip.MP4"
                        // is compared as ".mp4" and gives 2.
                        String endstr = pathstr.toLowerCase();
                        endstr = FileUtil.getSuffix(endstr);
                        if(TextUtils.equals(endstr,".mp4")||TextUtils.equals(endstr,".flv")||TextUtils.equals(endstr,".m3u8")){
                            type = 2;
                        }
                    }
                }
            }
        }
        return type;
    }

    public Map<Long, Attachment>  getAttinfos(Long... anIdlist){
       String url = AppApiManager.getInstance().getCommunityServerUrl() + "/public/attachments/";
       Map<Long, Attachment>  attachmentMap = null;
        if (anIdlist != null) {
            // The ids are joined with commas after the endpoint in a single GET.
            for (int i = 0; i < anIdlist.length; i++) {
                String item = "" + anIdlist[i];
                if (i != anIdlist.length - 1) {
                    item = item + ",";
                }
                url = url + item;
            }
            String  result = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
            JSONObject jsonObject1 = null;
            try {
                jsonObject1 = JsonCreater.jsonParseString(result);
                // The request is repeated with a fresh token only when the body has both "error"
                // and "code" equal to 401, because checkTokenError itself checks "code". The new
                // token is used for this retry only and is not saved to the account.
                if(jsonObject1!=null&&jsonObject1.optInt("error")==401){
                   String ressultstr =  checkTokenError(jsonObject1);
                   if(!TextUtils.isEmpty(ressultstr)){
                       result = HttpUtil.executeGet(url, new HttpParameters(), ressultstr);
                       jsonObject1 = JsonCreater.jsonParseString(result);
                   }
                }

                if(jsonObject1!=null){
                    JSONArray jsonArray = jsonObject1.optJSONArray("result");
                    if(jsonArray!=null&&jsonArray.length()!=0){
                        Gson gson = new Gson();
                        // The map is keyed by attachment id, so a repeated id keeps its last
                        // record. The method returns null when there were no ids, no results or an
                        // exception.
                        attachmentMap = new HashMap<>();

                        for(int k=0;k<jsonArray.length();k++){
                            JSONObject object11 = (JSONObject) jsonArray.get(k);
                            if(object11!=null){
                                Attachment attachmentmodel =  gson.fromJson(object11.toString(), Attachment.class);
                            if(attachmentmodel!=null){
                                attachmentMap.put(attachmentmodel.getId(),attachmentmodel);
                            }
                            }
                        }
                    }
                }
            } catch (ApiException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return  attachmentMap;
    }

    public boolean isFav(long thread_id) {
        final String url = AppApiManager.getInstance().getCommunityServerUrl() + "/public/threads/favored/" + thread_id ;
        boolean isAttetion = false;
        String result = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
        try {
            JSONObject jsonObject = JsonCreater.jsonParseString(result);
            if(jsonObject!=null){
                // The response is an object keyed by the thread id as a string. A missing key
                // reads as false.
                isAttetion = jsonObject.optBoolean(String.valueOf(thread_id))  ;
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return   isAttetion ;
    }

    /**
     *  检查是否关注
     * @param user_id
     * @return  0 没有关系  1为关注
     */
    public  int isAttentionOther(long user_id){
        // The response is an object keyed by the user id. It returns 1 when "followed" is true,
        // whether or not "fanned" is set, and 0 when there is no entry or no follow.
        final String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/followed/" + user_id ;
        int type = 0;
        String result = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
        try {
            JSONObject jsonObject = JsonCreater.jsonParseString(result);
            if(jsonObject!=null){
                JSONObject json = jsonObject.optJSONObject(String.valueOf(user_id));
                if(json==null){
                    return  0;
                }
                boolean  isattention = json.optBoolean("followed")  ;
                boolean  isfans =  json.optBoolean("fanned");
                if(isattention){//关注
                    if(isfans){
                        type = 1;
                    }else{
                        type = 1;
                    }
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return  type;
    }

    public String checkTokenError(JSONObject jsonObject){
        // Only a "code" of 401 triggers a refresh. In that case a new token is fetched
        // synchronously through the login router and returned, and every other code returns null.
        int cdoe = jsonObject.optInt("code");
        if(cdoe==401){
            return  RouteCenter.loginRouter().getTokenSync();
        }
        return  null;
    }

    public ContentModeInfo getSysnicContentInfo(long id){
        // Loads a content item from the camera activity server. It picks one playable version from
        // its "versions" list.
        String communityServerUrl = AppApiManager.getInstance().getActivityCameraUrl() + "/public/contents/"+id   ;
        String result = HttpUtil.executeGet(communityServerUrl, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
        ContentModeInfo   contentModeInfo = null;
        try {
            JSONObject jsonObject = JsonCreater.jsonParseString(result);
            if(jsonObject!=null){
                Gson   gson = new Gson();
               contentModeInfo =  gson.fromJson(jsonObject.toString(),ContentModeInfo.class);
                JSONArray versionarray = jsonObject.optJSONArray("versions");
                if(versionarray!=null&&versionarray.length()>0){
                    Gson gson1 = new Gson();
                    Map<String,ContentModeInfo.Versions > pathMap  = new HashMap<>();
                    for(int i=0;i<versionarray.length();i++){
                        ContentModeInfo.Versions version =gson1.fromJson( ((JSONObject) versionarray.get(i)).toString(),ContentModeInfo.Versions.class);
                        // Each version is keyed by its URL suffix, upper-cased and without the
                        // leading dot. For example, a URL ending ".m3u8" gives "M3U8", and a later
                        // version with the same suffix replaces an earlier one.
                        String pathType = version.getUrl().toUpperCase();
                        pathType = FileUtil.getSuffix(pathType);
                        if(pathType!=null&&pathType.startsWith(".")){
                            pathType = pathType.substring(1);
                        }
                        if(version!=null){
                            pathMap.put(pathType,version);
                        }
                    }
                    if(!pathMap.isEmpty()){
                        ContentModeInfo.Versions pathv = null;
                        // Preference order: 720P, then 1080P, 480P, MP4, M3U8 and finally the
                        // source entry. When none of these keys is present, the versions parsed by
                        // Gson are left unchanged.
                        if(pathMap.get("720P")!=null){
                            pathv = pathMap.get("720P");
                        }else  if(pathMap.get("1080P")!=null){
                            pathv = pathMap.get("1080P");
                        }else  if(pathMap.get("480P")!=null){
                            pathv = pathMap.get("480P");
                        }else  if(pathMap.get("MP4")!=null){
                            pathv = pathMap.get("MP4");
                        }else  if(pathMap.get("M3U8")!=null){
                            pathv = pathMap.get("M3U8");
                        }else  if(pathMap.get("源版本")!=null){
                            pathv = pathMap.get("源版本");
                        }
                        if(pathv!=null){
                            contentModeInfo.setVersions(pathv);
                        }
                    }
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null when the response is empty, or when an ApiException or JSONException was
        // caught.
        return  contentModeInfo;
    }
}
