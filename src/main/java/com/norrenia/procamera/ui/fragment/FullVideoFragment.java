/*
 * Shows one content item's video full screen, with author, tags, place and counters for praise,
 * comments, favorites and shares. onAttach reads the arguments. onViewCreated subscribes to RxBus
 * events, wires the buttons and asks the presenter for details. The presenter answers through the
 * View callbacks, such as getContentsDetails, giveContentslike, collectContents and getFollows.
 * The counters are cached in fields and adjusted locally after each successful action instead of
 * reloaded. Whether the video was playing is kept across pause and resume in a SharedPreferences
 * file named after the content id, and the three subscriptions end in onDestroyView.
 */
package com.norrenia.procamera.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.uploadfile.FileUtil;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.RXBusUtil;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleButton;
import com.norrenia.core.widget.MyGestureDetector;
import com.norrenia.core.widget.fullVideo.FullIjkVideoPlayer;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.core.widget.procamera.DeleteNoticePopupWindow;
import com.norrenia.modulecommon.liveroom.model.ConcernChanegeInfo;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.entity.ConcernInfo;
import com.norrenia.procamera.entity.ContentModel;
import com.norrenia.procamera.ui.contract.PaikeFullVideoContract;
import com.norrenia.procamera.ui.contract.PaikedeleteEvent;
import com.norrenia.procamera.ui.popupwindow.CommendPopupwindow;
import com.norrenia.procamera.ui.presenter.PaikeFullVideoPresenter;
import com.norrenia.thirdloginandshare.ShareCallBackEvent;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.ds.datacolleciton.constant.Constants;
import com.ds.http.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 一个Fragment 全屏播放 视频
 */
public class FullVideoFragment extends BaseMvpFragment<PaikeFullVideoPresenter> implements PaikeFullVideoContract.View, View.OnClickListener, MyGestureDetector.MoveListener {
    @BindView(R2.id.act_back_btn)
    ImageView actBackBtn;
    @BindView(R2.id.act_user_image)
    CircleButton actUserImage;
    @BindView(R2.id.act_user_name)
    TextView actUserName;
    @BindView(R2.id.act_user_image_ll)
    LinearLayout actUserImageLl;
    @BindView(R2.id.act_user_attion)
    TextView actUserAttion;
    @BindView(R2.id.act_btn_more_dialog)
    ImageView actBtnMoreDialog;
    @BindView(4965)
    FullIjkVideoPlayer fullIjkVideoPlayer;
    @BindView(R2.id.act_des_txt)
    TextView actDesTxt;
    @BindView(4933)
    TextView txtLocalTxt;
    @BindView(R2.id.act_praise_number_tx)
    CheckBox actPraiseNumberTx;

    @BindView(R2.id.act_commend_num_txt)
    TextView actCommendNumTxt;

    @BindView(R2.id.act_fav_num_txt)
    CheckBox actFavNumTxt;

    @BindView(R2.id.act_share_num_txt)
    TextView actShareNumTxt;
    @BindView(R2.id.act_play_btn)
    RelativeLayout actPlayBtn;
    @BindView(R2.id.act_animal_btn)
    ImageView actAnimalBtn;
    @BindView(R2.id.act_praise_btn)
    RelativeLayout actPraiseBtn;
    /**
     * Praise animation, loaded on first use in setPraiseStatus and reused for every later tap.
     */
    private Animation animation;

    @BindView(4645)
    RelativeLayout rootView;

    @BindView(3736)
    RelativeLayout actItemFav;


    @BindView(R2.id.act_flag_name)
    TextView actFlagName;

    @BindView(R2.id.act_flag_time)
    TextView actFlagTime;

    @BindView(R2.id.act_active_name)
    TextView actActiveName;


    @BindView(R2.id.act_active_time)
    TextView actActiveTime;

    /**
     * Gets the content id appended in onAttach, so log lines from several instances of this
     * fragment can be told apart.
     */
    private String TAG = "FullVideoFragment";
    private CommendPopupwindow pop;
    private ContentModel contentModel;
    private ContentModeInfo modeInfo;
    /**
     * Argument keys written by newInstance and read back in onAttach.
     */
    public static String CONTENTMODEL="contentmodel";
    public static String ISUSERCONTENT="isUserContent";
    private Boolean isUserContent=false;
    /**
     * Fallback id read from the "content_id" argument; it is used for loading only when no
     * ContentModel was passed, and Bundle.getLong gives 0 when the key is absent.
     */
    private long content_id;

    private Context context;
    /**
     * Counters taken from the loaded details and then moved by one per successful action, so the
     * labels change without a reload.
     */
    private long mCommendNumber, mfavortyNumber, mShareNumber, mPraiseNuber;
    /**
     * 1 means under review, 2 rejected, 3 anything else; set in initParams, and 1 or 2 blocks
     * favorite, comment, praise and the share button.
     */
    private int isShenhe = 3;//是否是审核中或审核不通过
    private boolean isOpenCommmendMode = false;//是否开启评论审核
    private boolean mIsfavorty = false;//本内容是否已经收藏
    private boolean mIsPraise = false;//本内容是否已经点赞
    private boolean isAttend = false;//本内容作者是否 已经关注
    /**
     * Cleared on every click and set only by the share or more button, so a later share callback
     * bumps the counter only for shares started from this page.
     */
    private boolean isShare = false;//是否点击了分享
    /**
     * Id of the loaded content; every presenter action and the play-state preference name use it,
     * and it stays 0 until details arrive.
     */
    private long actId;//内容ID
    /**
     * Author id; matched against incoming ConcernInfo events and used for the profile jump.
     */
    private long acver_id;
    private Disposable commendUpdateSubscription;
    private Disposable shareSubscription;
    private Disposable concernSubscription;
    private BlackNumSharePopupWindow blackNumSharePopupWindow;

    /**
     * Built in onCreate with this fragment as MoveListener, then wrapped in a GestureDetector for
     * the player in onViewCreated.
     */
    private MyGestureDetector myGestureDetector;

    /**
     * Puts the model and flag into the arguments so they survive the fragment being recreated by
     * the system.
     */
    public static FullVideoFragment newInstance(ContentModel model, boolean isUserContent) {
        FullVideoFragment fragment = new FullVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONTENTMODEL, model);
        bundle.putBoolean(ISUSERCONTENT, isUserContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_full_video;
    }

    @Override
    protected PaikeFullVideoPresenter getPresenter() {
        return new PaikeFullVideoPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Stays null when no model was passed; later code then falls back to content_id.
            contentModel = (ContentModel) getArguments().getSerializable(CONTENTMODEL);
            isUserContent = getArguments().getBoolean(ISUSERCONTENT);
            content_id=getArguments().getLong("content_id");
        }
        this.context = getActivity();
        if(contentModel!=null){
            TAG=TAG+contentModel.getId();
        }
        Log.d(TAG, "onAttach:");
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // Needs the context set in onAttach, so it must come after that callback.
        myGestureDetector= new MyGestureDetector(context,this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The subscriptions are set up before the details request, so events that arrive while
        // loading are already handled.
        initAction();
        setListenter();
        Log.d(TAG, "onViewCreated: ");
        fullIjkVideoPlayer.setGestureDetector(new GestureDetector(getActivity(),myGestureDetector));

        // Loads by the passed model's id if there is one, otherwise by the fallback content_id.
        if(contentModel==null){
            mPresenter.getContentsDetails(content_id,isUserContent);

        }else{

            mPresenter.getContentsDetails(contentModel.getId(),isUserContent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void setListenter() {
        actItemFav.setOnClickListener(this);
        actCommendNumTxt.setOnClickListener(this);
        actShareNumTxt.setOnClickListener(this);
        actPraiseBtn.setOnClickListener(this);
        actBackBtn.setOnClickListener(this);
        actUserAttion.setOnClickListener(this);
        actBtnMoreDialog.setOnClickListener(this);
        actUserImageLl.setOnClickListener(this);

    }

    /**
     * 接受消息处理
     */
    private void initAction() {
        // Handles three actions. A comment update bumps the count, but only on the visible page.
        // The attention reset shows the follow button again. A login in the LUZHOU build reloads
        // praise so the server state replaces the locally stored praise.
        commendUpdateSubscription = RxBus.getInstance().toObserverable(Intent.class).subscribe(intent -> {
            if (intent.getAction().equals("com.norrenia.lscms.radio.PAIKE_COMMEMND_UPDATE") && getUserVisibleHint()) {
                // publishComments posts this same action, so a comment that needs no review raises
                // the label by one, for example 9 to 10.
                mCommendNumber++;
                actCommendNumTxt.setText(StringUtil.getNumWString(mCommendNumber));
            }else if(intent.getAction().equals("com.ds.app.util.IntentConstants_UPDTA_ATTEION_Def")){
                isAttend=false;
                setAttionStatus(isAttend);
            }else if(intent!=null&& TextUtils.equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION", intent.getAction())&&getUserVisibleHint()&&
                    AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU) {
                if(contentModel==null){
                    mPresenter.getPraiseDetails(content_id,isUserContent);
                }else{
                    mPresenter.getPraiseDetails(contentModel.getId(),isUserContent);
                }
            }
        });
        //收到分享消息
        shareSubscription = RxBus.getInstance().toObserverable(ShareCallBackEvent.class).subscribe(shareCallBackEvent -> {
            // Reacts only on the visible page; the server is told only when logged in, while the
            // local count also needs isShare.
            if (shareCallBackEvent != null && shareCallBackEvent.isShareSuccess() && getUserVisibleHint()) {
                if(AppUserManager.getInstance().isLogin()){
                    mPresenter.shareContent(actId);
                }
                if (isShare) {
                    mShareNumber++;
                    actShareNumTxt.setText(StringUtil.getNumWString(mShareNumber));
                }
            }
        });
        // Observed on the main thread because the handler changes views; every page showing the
        // same author updates, then the change is sent on as a ConcernChanegeInfo.
        concernSubscription=RxBus.getInstance().toObserverable(ConcernInfo.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ConcernInfo>() {
            @Override
            public void accept(ConcernInfo concernInfo) throws Exception {
                if(concernInfo.getAutherId()==acver_id){
                    setAttionStatus(concernInfo.getConcernChanegeInfo().isAdd());
                    isAttend=concernInfo.getConcernChanegeInfo().isAdd();
                    //发送关注状态改变的消息
                    RXBusUtil.sendConcernChangeMessage(concernInfo.getConcernChanegeInfo());
                }
            }
        });
    }

    /**
     * Back works even before details load; every other button needs modeInfo, and most also check
     * the review state first.
     */
    @Override
    public void onClick(View v) {
        isShare = false;
        if (v == actBackBtn) {
            getActivity().finish();
        }
        if (modeInfo == null) {
            return;
        }
        if (v == actUserImageLl) {
            IntentUtil.gotoPersonHomeAct(getActivity(), acver_id);
        } else if (v == actItemFav) {
            if (isShenhe == 1) {//审核中
                ToastUtils.toastMsgFunction(context, "内容审核中");
                return;
            } else if (isShenhe == 2) {//审核未通过
                ToastUtils.toastMsgFunction(context, "审核未通过");
                return;
            } else {
                // Stays disabled until collectContents or onError enables it again, so a double
                // tap cannot send two toggles.
                actItemFav.setEnabled(false);
                onFavorityBtn();
            }
        } else if (v == actCommendNumTxt) {
            if (isShenhe == 1) {//审核中
                ToastUtils.toastMsgFunction(context, "内容审核中");
                return;
            } else if (isShenhe == 2) {//审核未通过
                ToastUtils.toastMsgFunction(context, "审核未通过");
                return;
            } else {
                // A new popup each time, given the content id and whether comments are reviewed
                // before they appear.
                pop = new CommendPopupwindow(context);
                pop.showPopup(rootView, actId, isOpenCommmendMode);
            }

        } else if (v == actPraiseBtn) {
            if (isShenhe == 1) {//审核中
                ToastUtils.toastMsgFunction(context, "内容审核中");
                return;
            } else if (isShenhe == 2) {//审核未通过
                ToastUtils.toastMsgFunction(context, "审核未通过");
                return;
            } else {
                // In the LUZHOU build a logged-out praise is kept only in SPUtils under the
                // content id as the key. With a server count of 12, the first tap shows 13 checked
                // and the second shows 12 unchecked.
                if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU){
                    if(!AppUserManager.getInstance().isLogin()) {
                        if(!SPUtils.get(actId+"",false)) {
                            SPUtils.put(actId+"",true);
                            actPraiseNumberTx.setText(StringUtil.getNumWString(mPraiseNuber + 1));
                            actPraiseNumberTx.setChecked(true);
                        }else{
                            SPUtils.put(actId+"",false);
                            actPraiseNumberTx.setText(StringUtil.getNumWString(mPraiseNuber));
                            actPraiseNumberTx.setChecked(false);
                        }
                    }else{
                        onPraiseBtn();
                    }
                }else{
                    onPraiseBtn();
                }
            }

        } else if (v == actUserAttion) {
            // Sends the current follow state; getFollows later treats a flag other than 1 as now
            // following.
            addFollowMe(acver_id, isAttend);
        } else if (v == actBtnMoreDialog || v == actShareNumTxt) {
            isShare = true;
            if (blackNumSharePopupWindow != null) {
                blackNumSharePopupWindow=null;
            }
            // The review check applies only to the share button, so the more button still opens
            // for pending or rejected content and delete stays reachable.
            if (isShenhe == 1 && v == actShareNumTxt) {//审核中
                ToastUtils.toastMsgFunction(context, "内容审核中");
                return;
            } else if (isShenhe == 2 && v == actShareNumTxt) {//审核未通过
                ToastUtils.toastMsgFunction(context, "审核未通过");
                return;
            }
            ReportModel reportModel = new ReportModel(ReportType.paike_content, modeInfo.getId(), modeInfo.getTitle());
            // Confirming delete calls the presenter, and deleteUserContent handles the result.
            blackNumSharePopupWindow = new BlackNumSharePopupWindow(context, reportModel, getShareContent(), new DeleteNoticePopupWindow.OnNoticePopClickListener() {
                @Override
                public void sureClick() {
                    mPresenter.deleteUserContent(actId);
                }
            });
            if (v == actShareNumTxt) {
                blackNumSharePopupWindow.showShareLayout();
            }
            // Pending or rejected content gets only the delete action in the more menu.
            if ((isShenhe == 1 || isShenhe == 2) && v == actBtnMoreDialog) {//审核中或审核未通过
                blackNumSharePopupWindow.showDeleteOnly();
            }
            blackNumSharePopupWindow.setModule(Constants.MODULE.PAIKE);

            // Delete is offered only when the current user is the author.
            blackNumSharePopupWindow.setDeleteVisible(AppUserManager.getInstance().isSameId(modeInfo.getAuthor_id()));
            blackNumSharePopupWindow.show(rootView);


        }

    }

    /**
     * 点击 收藏按钮
     */
    public void onFavorityBtn() {
        // No request is sent when not logged in, so the button is enabled here instead of by a
        // callback.
        if (!AppUserManager.getInstance().checkLogin(context)) {
            actItemFav.setEnabled(true);
            return;
        }
        // Asks for the opposite of the cached state; collectContents gets the requested value back
        // as isFav.
        boolean isFav = !mIsfavorty;
        mPresenter.collectContents(actId, isFav);
    }

    /**
     * 点击点赞按钮
     */
    public void onPraiseBtn() {
        if (!AppUserManager.getInstance().checkLogin(context)) {
            return;
        }
        // Chooses cancel or give from the cached state; the matching callback toggles it.
        if (mIsPraise) {
            mPresenter.cancelContentslike(actId);
        } else {
            mPresenter.giveContentslike(actId);
        }
    }

    /**
     * Passes 1 when already following and 0 otherwise; the presenter's reply comes back through
     * getFollows with the same flag.
     */
    public void addFollowMe(long followID, boolean isattion) {
        if (!AppUserManager.getInstance().checkLogin(context)) {
            return;
        }
        mPresenter.getFollows(followID, isattion ? 1 : 0);
    }

    /**
     * A null result is ignored, leaving the page empty and all buttons except back inert.
     * Otherwise the fields and labels are filled first, and then the player is configured.
     */
    @Override
    public void getContentsDetails(ContentModeInfo modeInfo) {
        if(modeInfo==null){
            return ;
        }
        this.modeInfo=modeInfo;
        initParams(modeInfo);
        //视频播放准备状态
        fullIjkVideoPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Loops the clip and starts it only if this page is visible, since neighbour pages
                // also prepare; the pause intent asks other audio to stop.
                iMediaPlayer.setLooping(true);
                if (getUserVisibleHint()) {
                    iMediaPlayer.start();
                }
                RxBus.getInstance().post(new Intent("AUDIO_PLAYING_PAUSE"));
            }
        });
        //视频播放状态变化
        fullIjkVideoPlayer.setOnInfoListener(new FullIjkVideoPlayer.OnInfoListener() {
            @Override
            public void onInfo(IMediaPlayer mp, int arg1, int arg2) {
                // A hidden page pauses on its first rendered frame; startPlay removes this
                // listener when the page becomes current.
                if (arg1 == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (!getUserVisibleHint()) {
                        Log.d(TAG, "onInfo: " + actId);
                        mp.pause();
                    }
                }
            }
        });
        // The player gets a URI only when the version has a non-empty URL.
        if (modeInfo.getVersions() != null && !TextUtils.isEmpty(modeInfo.getVersions().getUrl())) {
            fullIjkVideoPlayer.setUri(modeInfo.getVersions().getUrl());
        }
        fullIjkVideoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the video toggles playback and shows the play overlay while paused.
                if (fullIjkVideoPlayer.isPlaying()) {
                    actPlayBtn.setVisibility(View.VISIBLE);
                    actPlayBtn.animate().alpha(1).start();
                    fullIjkVideoPlayer.pause();
                } else {
                    actPlayBtn.setVisibility(View.GONE);
                    actPlayBtn.animate().alpha(0).start();
                    fullIjkVideoPlayer.start();

                }

            }
        });

    }

    @Override
    public void getPraiseDetails(ContentModeInfo modeInfo) {
        // Used after a login to replace the praise count and state with the server's values.
        mPraiseNuber = modeInfo.getLike_count();
        mIsPraise = modeInfo.isHas_like();
        actPraiseNumberTx.setText(StringUtil.getNumWString(mPraiseNuber));
        actPraiseNumberTx.setChecked(mIsPraise);
    }

    /**
     * 初始化信息
     */
        private void initParams(ContentModeInfo modeInfo) {
            // Any exception while filling views is printed and swallowed, so the fields set before
            // it keep their values.
            try {
                 if (modeInfo != null) {
                actId = modeInfo.getId();
                isOpenCommmendMode = (modeInfo.getComment_audit_mode() == 1);
                acver_id = modeInfo.getAuthor_id();
                mIsfavorty = modeInfo.isHas_favorite();
                mIsPraise = modeInfo.isHas_like();
                isAttend = modeInfo.isAttion();
                setMoreDialog(acver_id);
                // The follow button state is set only for other authors; setMoreDialog has already
                // hidden it for the user's own content.
                if (!AppUserManager.getInstance().isSameId(acver_id)) {
                    setAttionStatus(modeInfo.isAttion());
                }
                // State 1 from either the passed model or the details wins over 2. A model in
                // state 2 with details in state 1 gives isShenhe 1.
                if ((contentModel != null && contentModel.getState() == 1) || modeInfo.getState() == 1) {
                    isShenhe = 1;
                } else if ((contentModel != null && contentModel.getState() == 2) || modeInfo.getState() == 2) {
                    isShenhe = 2;
                } else {
                    isShenhe = 3;
                }
                if (!TextUtils.isEmpty(modeInfo.getGeo_address())) {
                    txtLocalTxt.setVisibility(View.VISIBLE);
                    txtLocalTxt.setText("\b" + modeInfo.getGeo_address());
                } else {
                    txtLocalTxt.setVisibility(View.GONE);
                }
                mfavortyNumber = modeInfo.getFavorite_count();
                mCommendNumber = modeInfo.getComment_count();
                mShareNumber = modeInfo.getShare_count();
                mPraiseNuber = modeInfo.getLike_count();
                actCommendNumTxt.setText(StringUtil.getNumWString(mCommendNumber));
                actFavNumTxt.setText(StringUtil.getNumWString(mfavortyNumber));
                actShareNumTxt.setText(StringUtil.getNumWString(mShareNumber));
                actPraiseNumberTx.setText(StringUtil.getNumWString(mPraiseNuber));
                Util.LoadImageErrorUrl(actUserImage, modeInfo.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
                actUserImage.setTag(R.id.cirbutton_user_id, acver_id);
                actUserName.setText(modeInfo.getAuthor_nickname());
                actDesTxt.setText(modeInfo.getTitle());
                actFavNumTxt.setChecked(modeInfo.isHas_favorite());
                actPraiseNumberTx.setChecked(modeInfo.isHas_like());
                //未登录时使用本地保存的点赞状态
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU&&!AppUserManager.getInstance().isLogin()) {
                    if (SPUtils.get(""+modeInfo.getId(),false)) {
                        actPraiseNumberTx.setText(StringUtil.getNumWString(mPraiseNuber + 1));
                        actPraiseNumberTx.setChecked(true);
                    }
                }
                // These two flags decide below where the publish time appears.
                boolean activeNameVisable=false;
                boolean flagNameVisable=false;
                if(contentModel!=null){
                    if(!TextUtils.isEmpty(contentModel.getActivity_name())){
                        actActiveName.setText(contentModel.getActivity_name()+"");
                        actActiveName.setVisibility(View.VISIBLE);
                        activeNameVisable=true;
                    }else{
                        actActiveName.setVisibility(View.GONE);
                        activeNameVisable=false;
                    }
                }else{
                    actActiveName.setVisibility(View.GONE);
                     activeNameVisable=false;
                }

                String nameStr = "";
                // Tag names are joined with commas, so tags a and b give "a,b"; no tags leave the
                // string empty and the view hidden.
                if (modeInfo.getTags() != null && modeInfo.getTags().size() != 0) {
                    for (int i = 0; i < modeInfo.getTags().size(); i++) {
                        if (i == 0) {
                            nameStr += modeInfo.getTags().get(i).getName();
                        } else {
                            nameStr += "," + modeInfo.getTags().get(i).getName();
                        }
                    }
                }
                if (TextUtils.isEmpty(nameStr)) {
                    actFlagName.setVisibility(View.GONE);
                    flagNameVisable=false;
                } else {
                    actFlagName.setVisibility(View.VISIBLE);
                    actFlagName.setText(nameStr);
                    flagNameVisable=true;
                }
                // In LUZHOU the time sits by the activity name only when that name shows and no
                // tags do; otherwise it sits by the tag line. Other builds leave both time views
                // untouched.
                if(AppBuildManager.getInstance().getBuildApk()==BuildApk.LUZHOU) {
                    if (activeNameVisable && !flagNameVisable) {
                        actActiveTime.setVisibility(View.VISIBLE);
                        actFlagTime.setVisibility(View.GONE);
                        actActiveTime.setText(CommonExtensionMethods.getTimeFormatThree(modeInfo.getPublishTime()));
                    } else {
                        actActiveTime.setVisibility(View.GONE);
                        actFlagTime.setVisibility(View.VISIBLE);
                        actFlagTime.setText(CommonExtensionMethods.getTimeFormatThree(modeInfo.getPublishTime()));
                    }
                }


            } else {
                ToastUtils.toastMsgFunction(getActivity(), "获取视频地址失败");
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    /**
     * Hides the follow button when the author is the logged-in user.
     */
    private void setMoreDialog(long userId) {
        if (AppUserManager.getInstance().isSameId(userId)) {
            actUserAttion.setVisibility(View.GONE);
        } else {
            actUserAttion.setVisibility(View.VISIBLE);
        }
    }

    public void setToastMessage(boolean isToast) {
        if (isToast) {
            if (modeInfo != null) {
                modeInfo.getStatus();
            }
        }
    }

    /**
     * 发表评论结果
     *
     * @param text
     */
    @Override
    public void publishComments(String text) {

        // Reviewed comments only get a waiting toast; others post the update action that
        // initAction turns into a count increase.
        if (isOpenCommmendMode) {
            ToastUtils.toastCommendWaitExmainFunction(context);
        } else {
            RxBus.getInstance().post(new Intent("com.norrenia.lscms.radio.PAIKE_COMMEMND_UPDATE"));
            ToastUtils.toastMsgFunction(context, "发表评论成功");
        }
    }

    @Override
    public void giveContentslike(String text) {
        // Toggles the cached state; setPraiseStatus then moves the count and plays the animation.
        mIsPraise = !mIsPraise;
        setPraiseStatus(actPraiseBtn, mIsPraise, true);
    }

    @Override
    public void cancelContentslike(String text) {
        mIsPraise = !mIsPraise;
        setPraiseStatus(actPraiseBtn, mIsPraise, true);
    }

    /**
     * Praise adds one; unpraise subtracts one but never goes below 0, so 5 gives 4 and 1 gives 0.
     * The checkbox and label follow, and with isToast the animation image is hidden after 50 ms, a
     * toast shows and a relation-change intent is posted.
     */
    public void setPraiseStatus(RelativeLayout praise, boolean isPraise, boolean isToast) {
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(context, R.anim.act_info_praise_anim);
        }
        String infoStr = "";
        if (isPraise) {
            mPraiseNuber++;
            if (actAnimalBtn != null) {
                actAnimalBtn.setVisibility(View.VISIBLE);
                actAnimalBtn.startAnimation(animation);
                actAnimalBtn.setImageResource(R.drawable.act_info_praise_add);
            }
            infoStr = "点赞成功";
        } else {
            mPraiseNuber = mPraiseNuber > 1 ? mPraiseNuber - 1 : 0;
            if (actAnimalBtn != null) {
                actAnimalBtn.setVisibility(View.VISIBLE);
                actAnimalBtn.startAnimation(animation);
                actAnimalBtn.setImageResource(R.drawable.act_info_praise_plus);
            }
            infoStr = "已取消点赞";
        }
        actPraiseNumberTx.setChecked(isPraise);
        actPraiseNumberTx.setText(StringUtil.getNumWString(mPraiseNuber));
        if (isToast) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (actAnimalBtn != null) {
                        actAnimalBtn.setVisibility(View.GONE);
                    }
                }
            }, 50);
            ToastUtils.toastMsgFunction(context, infoStr);
            RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        }
    }

    /**
     * A flag other than 1 means the request was a follow. Besides the generic update intent, a
     * ConcernInfo for this author is posted, which this fragment's own subscription also receives
     * to update isAttend.
     */
    @Override
    public void getFollows(String text, int flag) {
        RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_UPDTA_ATTEION"));
        RxBus.getInstance().post(new ConcernInfo(acver_id, new ConcernChanegeInfo(flag != 1 ? true : false, 1)));
        setAttionStatus(flag != 1);
        if (flag != 1) {
            ToastUtils.toastMsgFunction(context, "关注成功");
        }
    }

    /**
     * The follow button is visible only while not following.
     */
    public void setAttionStatus(boolean isAttend) {
        if (isAttend) {
            actUserAttion.setVisibility(View.GONE);
        } else {
            actUserAttion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收藏本内容接口 成功
     *
     * @param text
     * @param isFav
     */
    @Override
    public void collectContents(String text, boolean isFav) {
        // Toggles the cache, while setFavStatus uses the requested state to move the count and
        // re-enable the button.
        mIsfavorty = !mIsfavorty;

        setFavStatus(isFav, true);
        actItemFav.setEnabled(true);
    }

    /**
     * 删除成功返回
     */
    @Override
    public void deleteUserContent(boolean sucess) {
        // Posts PaikedeleteEvent so other screens can drop the item after this activity finishes.
        ToastUtils.toastMsgFunction(context, "删除成功");
        getActivity().finish();
        RxBus.getInstance().post(new PaikedeleteEvent());
    }

    /**
     * 接口失败，恢复收藏按钮可点击
     */
    @Override
    public void onError(int code, ApiException e) {
        // Any failed call re-enables the favorite button, which onClick disabled.
        actItemFav.setEnabled(true);
    }

    /**
     * //设置收藏按钮UI
     *
     * @param flag
     * @param isToast
     */
    public void setFavStatus(boolean flag, boolean isToast) {
        // Favorite adds one and unfavorite subtracts one with a floor of 0, for example 3 to 2 and
        // 0 to 0.
        String infoStr = "";
        if (flag) {
            mfavortyNumber += 1;
            infoStr = "收藏成功";
        } else {
            mfavortyNumber = mfavortyNumber > 0 ? mfavortyNumber - 1 : 0;
            infoStr = "已取消收藏";
        }
        actFavNumTxt.setChecked(flag);
        actFavNumTxt.setText(StringUtil.getNumWString(mfavortyNumber));
        if (isToast) {
            ToastUtils.toastMsgFunction(context, infoStr);
            RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        }

    }

    /**
     * Called when the page becomes current; clearing the info listener stops the first-frame pause
     * meant for hidden pages.
     */
    public void startPlay() {
        if (fullIjkVideoPlayer != null && fullIjkVideoPlayer.getIjkVideoView() != null) {
            fullIjkVideoPlayer.setOnInfoListener(null);
            actPlayBtn.setVisibility(View.GONE);
            fullIjkVideoPlayer.start();
        }
    }

    /**
     * Rewinds to the start, so the page plays from the beginning when shown again.
     */
    public void pause() {
        if (fullIjkVideoPlayer != null && fullIjkVideoPlayer.getIjkVideoView() != null) {
            fullIjkVideoPlayer.pause();
            fullIjkVideoPlayer.seekTo(0);
        }
    }

    /**
     * getResumePlayerStatus also clears the stored flag, so each saved state resumes the video at
     * most once.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if(getResumePlayerStatus()) {//暂停前视频正在播放
            if(fullIjkVideoPlayer!=null) {
                fullIjkVideoPlayer.start();
            }
        }

    }

    /**
     * Clears first so an old flag cannot resume a video the user paused, then saves only when the
     * video is actually playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        clearVideoPlayStatus();
        if(fullIjkVideoPlayer!=null&&fullIjkVideoPlayer.isPlaying()) {
            saveVideoPlayStatus();
            fullIjkVideoPlayer.pause();

        }

    }

    /**
     * Releases the player and ends all three RxBus subscriptions, so no events reach views that
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        fullIjkVideoPlayer.release();
        clearVideoPlayStatus();
        commendUpdateSubscription.dispose();
        shareSubscription.dispose();
        concernSubscription.dispose();
    }

    //获取是否播放
    private boolean getResumePlayerStatus(){

        // Each content id has its own file with a key of the same name; id 42 gives
        // "Video_play_42". Reading clears the file, so the value is used once.
        String name="Video_play_"+actId;
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        boolean isPlayer = preferences.getBoolean(name,false);
        preferences.edit().clear().commit();
        return isPlayer;
    }

    //保存暂停播放状态
    private void saveVideoPlayStatus(){

        // Called only from onPause after isPlaying was checked, so this normally stores true.
        String name="Video_play_"+actId;
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(name,fullIjkVideoPlayer.isPlaying()).commit();
    }
    //清除播放状态
    private void clearVideoPlayStatus(){
        // Empties the whole preferences file for this content id.
        String name="Video_play_"+actId;
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * Builds a web-page share from the loaded details: the description is fixed text in LUZHOU,
     * the thumb is a saved local drawable in LIANGSHAN and LUXIAN and otherwise the cover URL, and
     * the link is the share base URL plus actId.
     */
    public ShareContent getShareContent() {
        //定义分享的内容
        ShareContent shareContent = new ShareContent();
        shareContent.type = ShareContent.UrlType.WebPage;
        String content = actDesTxt.getText().toString().trim();
        if(AppBuildManager.getInstance().getBuildApk()==BuildApk.LUZHOU){
            shareContent.disc="来自示例新闻客户端";
        }else{
            shareContent.disc=content;
        }

        shareContent.title = modeInfo.getTitle();
        if(AppBuildManager.getInstance().getBuildApk()==BuildApk.LIANGSHAN||AppBuildManager.getInstance().getBuildApk()==BuildApk.LUXIAN){
            shareContent.thumb = FileUtil.saveDrawableToLocal(getContext());
        }else{
            shareContent.thumb = modeInfo.getCover_url();
        }

        shareContent.url = AppApiManager.getInstance().getPaikeShareUrl()+ actId;
        return shareContent;
    }

    @Override
    public void scrollRightToLeft() {//从右到左滑动 跳到作者主页
        // A right-to-left swipe on the player opens the author's home page.
        Log.d(TAG, "进入主页 ");
       IntentUtil.gotoPersonHomeAct(context, acver_id);
    }

    @Override
    public void scrollLeftToRight() {//从左到右滑动 退出当前页面
        // A left-to-right swipe closes the screen, like the back button.
        Log.d(TAG, "退出界面 ");
        getActivity().finish();
    }

    @Override
    public void shareContent(boolean response) {

    }
}
