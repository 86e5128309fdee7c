/*
 * Base for content detail screens. It builds a shared layout with top, bottom, full-screen and
 * empty-state containers around a pull-up list, then hands each container to an overridable hook
 * so subclasses can fill it. onCreate reads the content id, checks connectivity, creates the list
 * view and helper, and runs the hooks. Only after that does it set the content view and configure
 * the load-more frame. The remaining methods wrap NewsDetailHelper and ContentCmsApi calls for
 * following, favouriting, praising, commenting, sharing and ad clicks, mostly behind a login
 * check. A network listener and an Rx disposable set live from onCreate to onDestroy.
 */
package com.norrenia.cms.ui.activity.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.widget.ScollListView;
import com.norrenia.core.base.activity.AbsVideoActivity;
import com.norrenia.core.common_components.uploadfile.FileUtil;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.LSUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.liveroom.EmptyView;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.SharePlatform;
import com.norrenia.videoijkplayer.util.NetworkChangeManager;
import com.norrenia.videoijkplayer.util.NetworkChangeReceiver;
import com.norrenia.videoijkplayer.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract because setListAdapter must be supplied. The bottom bar views register this activity as
 * their click listener, so a concrete subclass's onClick handles them.
 */
public abstract class AbsCmsActivity extends AbsVideoActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {
    /**
     * Holds the view that the refresh handler tests before allowing a pull. onCreate assigns it
     * the list from getPullRefreshContentView, not the inflated root layout.
     */
    protected View contentView;
    protected View portLayout;
    protected NewsDetailHelper _newsHelper;
    protected Context context;
    protected Activity act;
    protected ContentCmsApi _contentApi;
    protected LinearLayout topAdContainer;//顶部广告容器
    protected PullToRefreshListView pullToRefreshListView;
    protected PtrClassicFrameLayout refreshLayout;
    protected Animation animation, upAnimation;
    protected ScollListView listView;
    protected View commendBtn;
    protected AdsEntry headerFilmAd, pauseAd, scriptAd;
    protected ImageView favorityBtn, shareBtn;
    protected LinearLayout bottomAdContainer2, bottomAdContainer3, bottomAdContainer4;//广告容器
    protected LinearLayout emptyLayoutContainer;
    EmptyView itememptyView;
    /**
     * Starts true; onCreate and the network listener only ever assign false to it.
     */
    protected boolean isConectNet = true;
    /**
     * Stays -1 unless onCreate finds extras and reads the "index" value.
     */
    protected long _cmsId = -1;
    protected long bottomCommendNuber = 0l; //底部评论数量
    protected TextView bottomcommendNum;
    protected View bottomcommendView;
    protected View bottomlayout;

    /*底部容器*/
    protected FrameLayout bottomListViewContainer;
    /*全屏容器*/
    protected FrameLayout fullContainer;
    /*顶部容器*/
    protected FrameLayout topListViewContainer;


    /**
     * Places the ads from the entry's map into the containers by key: "1" goes to the top, "3" to
     * bottomAdContainer2, "4" to bottomAdContainer3 and "2" to bottomAdContainer4. A null or empty
     * map does nothing, and a missing key leaves its container untouched.
     */
    protected void initAD(ContentCmsInfoEntry entry) {

        Map<String, List<AdsEntry>> adMap = entry.getAdMap();
        if (adMap != null && adMap.size() > 0) {
            if (adMap.containsKey("1")) {
                List<AdsEntry> ads = adMap.get("1");
                // Only the top slot logs when its container is null; the other slots are skipped
                // silently.
                if (topAdContainer != null)  {
                    createAdToContainer(topAdContainer, ads);
                }else {
                    Log.e("initAD: ","topAdContainer is null");
                }
            }
            if (adMap.containsKey("3")) {
                List<AdsEntry> ads = adMap.get("3");
                if (bottomAdContainer2 != null) {
                    createAdToContainer(bottomAdContainer2, ads);
                }
            }
            if (adMap.containsKey("4")) {
                List<AdsEntry> ads = adMap.get("4");
                if (bottomAdContainer3 != null) {
                    createAdToContainer(bottomAdContainer3, ads);
                }
            }
            if (adMap.containsKey("2")) {
                List<AdsEntry> ads = adMap.get("2");
                if (bottomAdContainer4 != null) {
                    createAdToContainer(bottomAdContainer4, ads);
                }
            }
        }
    }

    protected void createAdToContainer(ViewGroup container, final List<AdsEntry> adsEntries) {
        if (adsEntries != null && adsEntries.size() > 0) {
            // Clearing happens only when the list has entries, so a null or empty list keeps
            // whatever ads are already shown.
            container.removeAllViews();
            for (final AdsEntry adsEntry : adsEntries) {
                if (adsEntry.getAdItems() != null && adsEntry.getAdItems().size() > 0) {
                    // Only the first item of each entry is shown; an entry with a null or empty
                    // item list adds no view.
                    final AdsEntry.AdItem adItem = adsEntry.getAdItems().get(0);
                    ImageView ad = new ImageView(context);
                    ad.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Each ad fills the container width at a fixed 135 dp height, stretched by
                    // FIT_XY.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(this, 135));
                    Util.LoadThumebImage(ad, adItem.getPicture_url(), null);
                    container.addView(ad, params);
                    ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is reported to the server before navigation, and the web
                            // page opens only when the item has a non-empty link.
                            _newsHelper.getmContentCmsApi().onADClickNetRequest(adsEntry.getId(), adItem.getId(), RequestAdWareStyle.STYLE_CMS_CONTENT_DETAILS);
                            if (!TextUtils.isEmpty(adItem.getLink_url())) {
                                _newsHelper.gotoWebUrl(new ShareContent(), adItem.getLink_url());
                            }
                        }
                    });
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, _cmsId stays -1. With extras but no "index" key, Bundle.getLong returns
        // 0.
        Bundle bundle = getIntent().getExtras();
        // 获取bundle data相应的值
        if (bundle != null) {
            _cmsId = bundle.getLong("index");
        }
        // This local root shadows the contentView field; the field is given the list view a few
        // lines below.
        View contentView = getLayoutInflater().inflate(R.layout.abs_cms_view, null);
        act = this;
        context = this;
        upAnimation = AnimationUtils.loadAnimation(this, R.anim.add_score_anim);
        itememptyView = new EmptyView(this);
        _newsHelper = new NewsDetailHelper(this);
        _contentApi = _newsHelper.getmContentCmsApi();
        // isWifi becomes true only for the Wi-Fi type, and isConectNet becomes false only when
        // there is no connection at all.
        int type = NetworkUtil.getConnectivityStatus(context);
        isWifi = type == NetworkUtil.TYPE_WIFI ? true : false;
        if (type == NetworkUtil.TYPE_NOT_CONNECTED) {
            isConectNet = false;
        }
        // Registered here and removed in onDestroy, so the listener lives exactly as long as the
        // activity.
        NetworkChangeManager.getInstance().addOnNetworkChangeListener(_onNetworkChangeListener);
        animation = AnimationUtils.loadAnimation(context, R.anim.nn);
        portLayout = contentView.findViewById(R.id.portlayout_container);

        topListViewContainer = (FrameLayout) contentView.findViewById(R.id.top_list_view_layout);
        bottomListViewContainer = (FrameLayout) contentView.findViewById(R.id.bottom_list_view_layout);
        fullContainer = (FrameLayout) contentView.findViewById(R.id.full_list_view_layout);
        refreshLayout = contentView.findViewById(R.id.refresh_ptr_frame);
        // The default implementation is what assigns listView, which setListAdapter receives next.
        // The returned view is also what the refresh handler checks before a pull.
        View pullRefrshContentView = getPullRefreshContentView();
        this.contentView = pullRefrshContentView;
        // A null view is not added to the layout, and DefaultPtrHandler then refuses both refresh
        // and load-more.
        if (pullRefrshContentView != null) {
            ((FrameLayout) contentView.findViewById(R.id.refresh_container)).addView(pullRefrshContentView);
        }
        emptyLayoutContainer = contentView.findViewById(R.id.empty_layout);
        // The hooks run in this order before setContentView, so subclasses fill the containers
        // before the layout is attached.
        setListAdapter(listView);
        setEmptyLayout(emptyLayoutContainer);

        setTopView(topListViewContainer);
        setBottomView(bottomListViewContainer);
        setFullView(fullContainer);
        setContentView(contentView);
        // Must follow the findViewById for refreshLayout above; the PtrHandler it installs reads
        // the contentView field set earlier.
        setUpRefreshLayout();
    }

    private void setUpRefreshLayout() {
        refreshLayout.setLastUpdateTimeHeaderRelateObject(this);
        // LOAD_MORE limits the frame to the pull-up gesture from the list end.
        refreshLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        refreshLayout.setPtrHandler(getPtrHandler());
        // Resistance 1.7 slows the drag relative to the finger. The ratio 1.2 means the footer
        // must be dragged to 1.2 times its height before loading triggers.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // Loading starts on release rather than as soon as the threshold is passed, and the header
        // stays visible while loading runs.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Subclasses can return their own handler; the default forwards both gestures to
     * onRefreshBegin and onLoadMoreBegin.
     */
    protected PtrHandler getPtrHandler() {
        return new DefaultPtrHandler();
    }

    class DefaultPtrHandler extends PtrDefaultHandler2 {

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            AbsCmsActivity.this.onRefreshBegin(frame);
        }

        @Override
        public void onLoadMoreBegin(PtrFrameLayout frame) {
            AbsCmsActivity.this.onLoadMoreBegin(frame);
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            if (contentView == null) {
                return false;
            }
            // Tests the activity's contentView field rather than the content argument from the
            // frame, so the check is made on the list that was created.
            return checkContentCanBePulledDown(frame, AbsCmsActivity.this.contentView, header);
        }

        @Override
        public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
            if (contentView == null) {
                return false;
            }
            return checkContentCanBePulledUp(frame, contentView, header);
        }
    }

    /**
     * Creates the list that fills the refresh container and assigns it to listView as a side
     * effect. Overriders that skip this leave listView unset when setListAdapter runs.
     */
    public ScollListView getPullRefreshContentView() {
        listView = new ScollListView(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);
        // Height 0 and a null divider make the rows sit flush with no separator.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        return listView;
    }

    /**
     * Mode for the PullToRefreshListView variant: pull from the end only, matching the load-more
     * behaviour of the Ptr frame.
     */
    protected PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.PULL_FROM_END;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * Called by DefaultPtrHandler; empty here so each subclass decides what to load.
     */
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    public void onLoadMoreBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    public abstract void setListAdapter(ListView listView);

    /**
     * Shows exactly one of the normal layout and the full-screen container; for example, isFull
     * true hides portLayout and shows fullContainer.
     */
    protected void setPortLayoutContainer(boolean isFull) {
        portLayout.setVisibility(isFull ? View.GONE : View.VISIBLE);
        fullContainer.setVisibility(isFull ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty hooks called once from onCreate with the matching container; override them to add
     * views.
     */
    protected void setEmptyLayout(LinearLayout emptyLayoutContainer) {

    }

    protected void setTopView(FrameLayout topContainer) {

    }

    protected void setFullView(FrameLayout fullContainer) {

    }

    /**
     * Default bottom bar: it inflates the comment bar and keeps its views in protected fields. The
     * comment entry, comment button, favourite and share views send their clicks to this activity.
     * An override that skips this leaves those fields null.
     */
    protected void setBottomView(FrameLayout view) {
        getLayoutInflater();
        bottomlayout = LayoutInflater.from(context).inflate(R.layout.news_commend_bottom_custom, null);

        bottomcommendView = bottomlayout.findViewById(R.id.commend_view);
        bottomcommendView.setOnClickListener(this);

        bottomcommendNum = (TextView) bottomlayout.findViewById(R.id.bototm_commen_numbertxt);
        commendBtn = bottomlayout.findViewById(R.id.cvideo_bottom_commend);
        commendBtn.setOnClickListener(this);

        favorityBtn = (ImageView) bottomlayout.findViewById(R.id.cvideo_isfav_img);
        favorityBtn.setOnClickListener(this);

        shareBtn = (ImageView) bottomlayout.findViewById(R.id.cvido_share_img);
        shareBtn.setOnClickListener(this);

        view.addView(bottomlayout);
    }

    /**
     * Returns without calling the callback when the user is not logged in; otherwise sends 1 to
     * follow and 0 to unfollow.
     */
    public void addFollowed(long userId, boolean isSetAtt, DataRequest.DataCallback callback) {
        if (!AppUserManager.getInstance().checkLogin(context)) {
            return;//登录验证
        }
        _newsHelper.setNewAttentionUser(userId, isSetAtt == true ? 1 : 0, callback);
    }

    /**
     * The checkbox and its label always follow isAtt. The toast appears only when isClick is true,
     * so restoring state on load stays silent.
     */
    public void setAttteonCheckStatus(CheckBox checkBox, boolean isAtt, boolean isClick) {
        String mseg = isAtt ? "关注成功" : "已取消关注";
        checkBox.setChecked(isAtt);
        checkBox.setText(isAtt ? "已关注" : "+关注");
        if (isClick) {
            LSUtils.toastMsgFunction(context, mseg);
        }
    }

    /**
     * Same rule as the checkbox version: the icon always follows isAtt, and the toast is shown
     * only for a user click.
     */
    public void setAttteonTextStatus(ImageView textView, boolean isAtt, boolean isClick) {
        String mseg = "";
        if (isAtt) {
            textView.setImageResource(R.drawable.cvideo_att_select);
            mseg = "关注成功";
        } else {
            textView.setImageResource(R.drawable.cviddeo_info_att);
            mseg = "已取消关注";
        }
        if (isClick) {
            LSUtils.toastMsgFunction(context, mseg);
        }
    }

    /**
     * 收藏
     */
    public void addFavoritybtn(long cmsId, boolean isFav, DataRequest.DataCallback callback) {
        // When the user is not logged in, the request is not sent and the callback is never
        // called.
        if (!AppUserManager.getInstance().checkLogin(context)) {
            return;//登录验证
        }
        _contentApi.farityToptic(cmsId, isFav, callback);
    }

    /**
     * 点赞
     */
    public void addPraisebtn(long cmsId, boolean isFav, DataRequest.DataCallback callback) {
        if (!AppUserManager.getInstance().checkLogin(context)) {
            return;//登录验证
        }
        // isFav true sends a praise and false cancels it; neither call is made without a login.
        if (isFav) {
            _contentApi.pubContentPraise(cmsId, callback);
        } else {
            _contentApi.cancelCmsPraise(cmsId, callback);
        }
    }

    /**
     * 踩
     */
    public void addStrampbtn(long cmsId, DataRequest.DataCallback callback) {
        // No login means no request and no callback.
        if (!AppUserManager.getInstance().checkLogin(context)) {
            return;//登录验证
        }
        _contentApi.pubContentStamp(cmsId, callback);
    }

    /**
     * 提交评论
     */
    public void writeCommendbtn(View contentView, long cmsId, long parensId, final DataRequest.DataCallback callback) {
        // The content is checked before the login, so an empty comment gets a toast without a
        // login prompt. Once both checks pass, the comment is posted under parentId and the result
        // goes to callback. The listener returns false on every path.
        _newsHelper.showCommendDialog(contentView, cmsId, parensId, new NewsDetailHelper.ICommendDialogLbtnlister() {
            @Override
            public boolean onParams(long cmsId, long parentId, String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.toastNoContentCommendFunction(act);
                    return false;
                }
                if (!AppUserManager.getInstance().checkLogin(act)) {
                    return false;
                }
                _contentApi.createCmsCommend(cmsId, parentId, content, callback);
                return false;
            }
        });
    }

    /**
     * 分享
     */
    public void onShareWnd(View contentView, ContentCmsInfoEntry contentCmsInfoEntry) {
        if (contentCmsInfoEntry == null) {
            return;
        }
        ShareContent shareContent = new ShareContent();
        shareContent.title = contentCmsInfoEntry.getTitle();
        shareContent.disc = contentCmsInfoEntry.getSummary();
        shareContent.setId(contentCmsInfoEntry.getId());
        // Uses the first thumbnail URL, or an empty string when the list is null or empty.
        if (contentCmsInfoEntry.getThumbnail_urls() == null || contentCmsInfoEntry.getThumbnail_urls().size() == 0) {
            shareContent.thumb = "";
        } else {
            shareContent.thumb = contentCmsInfoEntry.getThumbnail_urls().get(0);

        }
        // The platform is chosen from the id of the clicked view passed in as contentView.
        onCmsShareUIWnd(contentView, shareContent);
    }

    public void onBottomShareWnd(View activityContentView, ContentCmsInfoEntry
            contentCmsInfoEntry, boolean isHideShareView) {
        if (contentCmsInfoEntry == null) {
            return;
        }
        ShareContent shareContent = new ShareContent();
        shareContent.title = contentCmsInfoEntry.getTitle();
        // An empty summary is replaced by the share_content string resource so the share text is
        // never blank.
        if (TextUtils.isEmpty(contentCmsInfoEntry.getSummary())) {
            shareContent.disc = getResources().getString(R.string.share_content);
        } else {
            shareContent.disc = contentCmsInfoEntry.getSummary();
        }
        shareContent.setId(contentCmsInfoEntry.getId());
        shareContent.setReqType(1);
        // For these two build variants, the thumbnail is a drawable saved to local storage.
        // Otherwise it is the first thumbnail URL, and it stays unset when there are none.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            shareContent.thumb = FileUtil.saveDrawableToLocal(this);
        } else {
            if (contentCmsInfoEntry.getThumbnail_urls() != null && !contentCmsInfoEntry.getThumbnail_urls().isEmpty()) {
                shareContent.thumb = contentCmsInfoEntry.getThumbnail_urls().get(0);
            }
        }
        shareContent.type = ShareContent.UrlType.WebPage;
        // When no url is set, it becomes the content share base URL followed by the id; for
        // example, id 42 gives the base followed by "42".
        if (TextUtils.isEmpty(shareContent.url)) {
            shareContent.url = AppApiManager.getInstance().getContentShareUrl() + shareContent.getId();
        }
        ReportModel mode = new ReportModel(ReportType.cms_content, contentCmsInfoEntry.getId(), contentCmsInfoEntry.getTitle());
        BlackNumSharePopupWindow shareDialog = new BlackNumSharePopupWindow(this, mode, shareContent, null);
        // With isHideShareView true, the popup opens without its share layout. The delete option
        // is always hidden.
        if (!isHideShareView) {
            shareDialog.showShareLayout();
        }
        shareDialog.setDeleteVisible(false);
        shareDialog.show(activityContentView);
    }

    public void onCmsShareUIWnd(View contentView, ShareContent shareContent) {
        if (shareContent == null) {
            return;
        }
        // Any id that is not listed falls through to QQ zone, so a view with an unrelated id still
        // shares there.
        int id = contentView.getId();
        if (id == R.id.share_qq) {//qq消息
            _newsHelper.onSharePlatfrom(SharePlatform.QQ, shareContent);
        } else if (id == R.id.share_wb) {//微博
            _newsHelper.onSharePlatfrom(SharePlatform.WeiBo, shareContent);
        } else if (id == R.id.share_wx) {//微信好友
            _newsHelper.onSharePlatfrom(SharePlatform.Wechat, shareContent);
        } else if (id == R.id.share_wxfriends) {//微信朋友圈
            _newsHelper.onSharePlatfrom(SharePlatform.Wechat_FRIENDS, shareContent);
        } else {//空间
            _newsHelper.onSharePlatfrom(SharePlatform.QQ_ZONE, shareContent);
        }
    }

    /**
     * Overwritten in onCreate from the current connectivity and later by the network listener.
     */
    boolean isWifi = true;

    /**
     * Holds the subscriptions started by updatePraiseList. Disposing them in onDestroy stops
     * results from reaching the UI of a destroyed activity.
     */
    private final CompositeDisposable _disposables = new CompositeDisposable();

    private NetworkChangeReceiver.OnNetworkChangeListener _onNetworkChangeListener = new NetworkChangeReceiver.OnNetworkChangeListener() {

        @Override
        public void onChange(int networkState) {
            // Any state other than Wi-Fi clears isWifi; only the disconnected state also clears
            // isConectNet.
            if (networkState != NetworkUtil.TYPE_WIFI) {
                Log.e("TAG", "Cvideo=====不是wifi+===");
                isWifi = false;
                if (networkState == NetworkUtil.TYPE_NOT_CONNECTED) {
                    isConectNet = false;
                }
            } else {
                Log.e("TAG", "Cvideo=====是wifi=====");
                isWifi = true;
            }
        }
    };

    /**
     * 加载点赞列表
     */
    public void updatePraiseList(final long cmsId, Consumer<List<ContentCmsInfoEntry.PraiseBean>> requestManagerDataCallback) {
        // The API call runs on an io thread, and the list is delivered to the consumer on the main
        // thread. Errors are only logged, so the consumer is not called on failure.
        _disposables.add(Observable.just(cmsId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Long, List<ContentCmsInfoEntry.PraiseBean>>() {
                    @Override
                    public List<ContentCmsInfoEntry.PraiseBean> apply(Long aLong) throws Exception {
                        List<ContentCmsInfoEntry.PraiseBean> praiseBeanList = _contentApi.getPraiseBeanList(cmsId);
                        // A null result becomes an empty list because RxJava 2 rejects null values
                        // from map; the consumer therefore always gets a list.
                        if (praiseBeanList == null) {
                            praiseBeanList = new ArrayList<>();
                        }
                        return praiseBeanList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestManagerDataCallback, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("updatePraiseList", "load praise list failed", throwable);
                    }
                }));
    }

    /**
     * Plays the animation with "+1" shown, then replaces it with the new count, e.g. number 8
     * shows "8" after 50 ms.
     */
    public void lbtnClickAnimal(final TextView textView, final long number) {
        textView.startAnimation(animation);
        textView.setText("+1");
        // new Handler() binds to the calling thread's Looper, so this must be called from the main
        // thread or another Looper thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setText(number + "");
            }
        }, 50);
    }


    /**
     * Returning false from the callback leaves each message to the Handler's own handleMessage.
     */
    public Handler myHander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    public void setFavStatus(ImageView favorityBtn, boolean isFav, boolean isClick) {
        String mseg = "";
        if (isFav) {
            favorityBtn.setImageDrawable(this.getResources().getDrawable(R.drawable.cvidoe_favirty_sel));
            mseg = "收藏成功";
        } else {
            favorityBtn.setImageDrawable(this.getResources().getDrawable(R.drawable.cvidoe_favirty_normal));
            mseg = "已取消收藏";
        }
        // On a user click, the toast is shown and an intent with this action is posted on RxBus so
        // other listeners can refresh; restoring state on load posts nothing.
        if (isClick) {
            LSUtils.toastMsgFunction(context, mseg);
            Intent intent = new Intent();
            intent.setAction("com.norrenia.core.common.uset.raltion");
            RxBus.getInstance().post(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate and cancels any praise list requests still
        // pending.
        NetworkChangeManager.getInstance().removeOnNetworkChangeListener(_onNetworkChangeListener);
        _disposables.dispose();
    }
}
