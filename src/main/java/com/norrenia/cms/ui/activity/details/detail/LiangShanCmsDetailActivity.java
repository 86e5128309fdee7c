/*
 * Shows one CMS content item: startAct puts the item id and a video flag in the intent, initView
 * reads them and asks the presenter for the details, and the presenter answers through
 * setDetailView and the other contract callbacks overridden here. setDetailView fills the title,
 * metadata, HTML body, attachments, recommendations and ads, then requests the first comment page;
 * later pages load when the scroll view reaches its bottom. cmsInfoEntry stays null until the
 * details arrive, so click handlers that need it return early before then. One CmsDetailVideo view
 * is moved between the top frame, the in-body frame and the full-screen frame as orientation,
 * scrolling and full-screen changes require. onDestroy reports the reading time and a visit-end
 * event.
 */
package com.norrenia.cms.ui.activity.details.detail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.details.ReadNewsWebHelper;
import com.norrenia.cms.business.details.WebMediaReplacelHelper;
import com.norrenia.cms.databinding.ActivityLiangshanCmsImageTextBinding;
import com.norrenia.cms.ui.adapter.collection.CmsCollectionAdapter;
import com.norrenia.cms.ui.adapter.comment.CmsDetailReplayRecyclerAdapter;
import com.norrenia.cms.ui.fragment.comment.CommendPageFragment;
import com.norrenia.cms.ui.fragment.web.NewsWebVoteFragment;
import com.norrenia.cms.widget.CmsDetailVideo;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.mvp.activity.BaseMvpActivity;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.uploadfile.FileUtil;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.core.utils.LSUtils;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.CmsErrorView;
import com.norrenia.core.widget.LoadingView;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.modulecommon.ad.IAdService;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.openimage.OpenImageUtils;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.ds.datacolleciton.DataCollectionManager;
import com.ds.datacolleciton.constant.Constants;
import com.just.agentweb.AgentWeb;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View half of CmsDetailContract: the CmsDetailPresenter built in getPresenter sends requests, and
 * the overridden callbacks below apply its results to mBinding.
 */
public class LiangShanCmsDetailActivity extends BaseMvpActivity<CmsDetailPresenter> implements CmsDetailContract.View {

    /**
     * Intent extra keys written by startAct and read back in initView, so the two must stay in
     * step.
     */
    public static String CMS_DETAIL_ID = "cms_detail_id";
    public static String CMS_DETAIL_TYPE = "cms_detail_type";
    /**
     * Request code used when opening the comment detail screen; onActivityResult matches on it to
     * decide whether to reload comments.
     */
    private static final int UPDATE_COMMEND_LIST = 6;
    /**
     * Stays -1 if the intent has no extras, and that -1 is still sent to the presenter in
     * initView.
     */
    long cmsId = -1;
    /**
     * 1-based comment page: incremented when the scroll view hits bottom, and reset to 1 after
     * posting a comment, a successful comment praise, or a changed result from the comment detail
     * screen.
     */
    int page = 1;
    protected ActivityLiangshanCmsImageTextBinding mBinding;

    private LoadingView loadingView;
    private CmsErrorView errorView;
    private CmsDetailReplayRecyclerAdapter mReplayAdapter;
    /**
     * The same list instance is handed to the adapter in initCommentList, so getCommendDataSuccess
     * edits it in place and then notifies the adapter.
     */
    private List<CommendCmsEntry> replayData = new ArrayList<>();
    private ContentCmsInfoEntry cmsInfoEntry;
    private boolean isPraise;
    private boolean isCollect;
    /**
     * True only when a non-video item's body lists exactly one video; it turns on the
     * scroll-driven moving of the player between frames.
     */
    private boolean isSuspend;
    /**
     * Parent the player had before it moved into the full-screen frame, so portrait mode or
     * setNoFullScreen can put it back there.
     */
    ViewGroup currentVideoContainer;
    /**
     * Read from the intent and also set true by setDetailView for a single embedded video; it
     * gates the player branch in setDetailView and the onPause, onDestroy and volume-key calls.
     */
    private boolean isVideo;
    /**
     * Open time in seconds since the epoch; -1 means no reading time is waiting to be reported.
     */
    private long startTime = -1;



    // 视频播放控件
    private CmsDetailVideo cmsDetailVideo;
    private AgentWeb mAgentWeb;
    private NewsDetailHelper newsHelper;
    private ReadNewsWebHelper readNewsWebHelper;
    private CmsCollectionAdapter recommendAdapter;
    /**
     * Guard held true only while setVideoInNest or setVideoInTop is moving the player, so a
     * re-entrant call during the move does nothing.
     */
    private boolean isInsert;

    /**
     * A non-activity Application context has no task of its own, so the new-task flag is added for
     * it; without the flag, startActivity from such a context throws.
     */
    public static void startAct(Context context, boolean isVideo, long cmsId) {
        Intent intent = new Intent(context, LiangShanCmsDetailActivity.class);
        intent.putExtra(CMS_DETAIL_ID, cmsId);
        intent.putExtra(CMS_DETAIL_TYPE, isVideo);
        if (context instanceof Application)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liangshan_cms_image_text;
    }

    /**
     * Sets the content view through data binding with the same layout getLayoutId returns;
     * mBinding must exist before initView touches any view.
     */
    @Override
    public boolean useDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_liangshan_cms_image_text);
        return true;
    }

    @Override
    protected CmsDetailPresenter getPresenter() {
        return new CmsDetailPresenter();
    }

    /**
     * Portrait hides and clears the full-screen frame and puts the player back into the remembered
     * container at 210dp high; landscape remembers the player's current parent and moves it into
     * the full-screen frame at full size. The status bar style follows: light in portrait, dark in
     * landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        QMUIStatusBarHelper.translucent(this);//设置状态栏透明
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBinding.cmsDetailBigVideoFl.setVisibility(View.GONE);
            mBinding.cmsDetailBigVideoFl.removeAllViews();
            if (currentVideoContainer != null) {
                currentVideoContainer.removeAllViews();
                currentVideoContainer.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(this, 210));
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            mBinding.cmsDetailBigVideoFl.setVisibility(View.VISIBLE);
            mBinding.cmsDetailBigVideoFl.removeAllViews();
            // Must be read before getNoParentVideoContainer detaches the player; after the detach
            // its parent is null.
            currentVideoContainer = (ViewGroup) cmsDetailVideo.getParent();
            mBinding.cmsDetailBigVideoFl.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // The full-screen button shows its landscape state only when the new orientation is
        // landscape.
        cmsDetailVideo.setVideoFullBtnUi(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The loading overlay is created and added to the container once, then reused on later calls,
     * and showing it hides any error view.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (loadingView == null) {
            loadingView = new LoadingView(this);
            mBinding.container.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        loadingView.setVisibility(View.VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        if (errorView == null) {
            errorView = new CmsErrorView(this);
            // Retry repeats the detail request with the current isVideo and cmsId, so a retry
            // after setDetailView changed isVideo uses the new value.
            errorView.setRetryClickListener(v -> presenter.getDetailData(isVideo,cmsId));
            mBinding.container.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides whichever overlays exist; either may still be null if never shown.
     */
    @Override
    public void showNormalView() {
        super.showNormalView();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        startTime = System.currentTimeMillis() / 1000;
        //播放器
        cmsDetailVideo = new CmsDetailVideo(this);
        //测量手机状态栏的高
        int statusBarHeight = 0;
        // Looks up the platform status_bar_height dimension; if it is not found the id is 0 and
        // the spacer gets zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Sizes the top spacer view to the status bar height so content starts below the
        // translucent status bar.
        RelativeLayout.LayoutParams relayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        mBinding.statuBar.setLayoutParams(relayoutparams);
        // Without extras, cmsId stays -1 and isVideo stays false, and the detail request below
        // still runs with those values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cmsId = bundle.getLong(CMS_DETAIL_ID);
            isVideo = bundle.getBoolean(CMS_DETAIL_TYPE);
        }
        newsHelper = new NewsDetailHelper(this);

        // Details are always requested; collect state only for a logged-in user, and its result
        // reaches changeCollect.
        presenter.getDetailData(isVideo,cmsId);
        if (AppUserManager.getInstance().isLogin()) {
            presenter.getCollectState(cmsId);
        }
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            mBinding.imgComment.setImageResource(R.drawable.luzhou_cms_comment);
            mBinding.imgPrise.setImageResource(R.drawable.luzhou_cms_detail_prise);
            mBinding.imgFavorite.setImageResource(R.drawable.luzhou_cms_detail_favorite);
            mBinding.imgShare.setImageResource(R.drawable.luzhou_cms_detail_share);
        }
        mBinding.ImgBack.setOnClickListener(v -> finish());
        // The more button opens the share/report window with delete hidden; getShareContent builds
        // the payload from cmsInfoEntry.
        mBinding.TopMore.setOnClickListener(v -> {
            if (cmsInfoEntry == null) {
                return;
            }
            ReportModel reportModel = new ReportModel(ReportType.cms_content, cmsInfoEntry.getId(), cmsInfoEntry.getTitle());
            BlackNumSharePopupWindow mShareFloatWindow = new BlackNumSharePopupWindow(this, reportModel, getShareContent(), null);
            mShareFloatWindow.setDeleteVisible(false);
            mShareFloatWindow.show(v);
        });
        // Same window as the more button, except showShareLayout is called before show.
        mBinding.imgShare.setOnClickListener(v -> {
            if (cmsInfoEntry == null) {
                return;
            }
            ReportModel reportModel = new ReportModel(ReportType.cms_content, cmsInfoEntry.getId(), cmsInfoEntry.getTitle());
            BlackNumSharePopupWindow mShareFloatWindow = new BlackNumSharePopupWindow(this, reportModel, getShareContent(), null);
            mShareFloatWindow.showShareLayout();
            mShareFloatWindow.setDeleteVisible(false);
            mShareFloatWindow.show(v);
        });

        // Refreshes recommendations, asking for the "video" kind when the loaded item is a video
        // and "default" otherwise.
        mBinding.tvRecommendOther.setOnClickListener(v -> presenter.updateRecommendData(cmsId, "video".equals(cmsInfoEntry.getType()) ? "video" : "default"));
        // The text field and the icon both open the same comment dialog; any exception it throws
        // is printed and the click is dropped.
        mBinding.tvComment.setOnClickListener(v -> {
            try {
                writeCommend();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mBinding.imgComment.setOnClickListener(v -> {
            try {
                writeCommend();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Sends the opposite of the current state; isCollect itself changes only when the
        // presenter reports success through changeCollect. The analytics status is the intended
        // new state: currently collected sends FALSE, not collected sends TRUE.
        mBinding.imgFavorite.setOnClickListener(v -> {
            if (cmsInfoEntry == null) {
                return;
            }
            if (!AppUserManager.getInstance().checkLogin(LiangShanCmsDetailActivity.this)) {
                return;
            }
            presenter.collect(cmsId, !isCollect);
            //数据收集
            DataCollectionManager.getDataCollection().collect(Constants.MODULE.CMS,
                    cmsId, cmsInfoEntry.getColumn_id(), cmsInfoEntry.getTitle(), isCollect ? Constants.STATUS.FALSE : Constants.STATUS.TRUE);
        });
        // Same toggle pattern as favorite: presenter gets !isPraise, and the flag and icon change
        // later in changeLikeSuccess.
        mBinding.imgPrise.setOnClickListener(v -> {
            if (cmsInfoEntry == null) {
                return;
            }
            if (!AppUserManager.getInstance().checkLogin(LiangShanCmsDetailActivity.this)) {
                return;
            }
            presenter.cmsContentPraise(cmsId, !isPraise);
            DataCollectionManager.getDataCollection().thumbsUp(Constants.MODULE.CMS, cmsId, cmsInfoEntry.getColumn_id(), cmsInfoEntry.getTitle(), isPraise ? Constants.STATUS.FALSE : Constants.STATUS.TRUE);
        });
        // The adapter must exist before any comment data arrives, and getCommendDataSuccess skips
        // updates while it is null.
        initCommentList(mBinding.commentList);
        //悬浮播放控制
        mBinding.nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //分页加载评论
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page++;
                    presenter.getCommendData(cmsId, page);
                }
                // Only for a single embedded video in portrait. Example with the in-body frame at
                // top 400 and no padding: scrolling down from 380 to 420 moves the player to the
                // top frame, and scrolling up from 390 to 350 moves it back into the body.
                if (isSuspend && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (scrollY > mBinding.cmsNestSmallVideoFl.getTop() + mBinding.cmsNestSmallVideoFl.getPaddingTop()) {
                        if (scrollY - oldScrollY > 0)
                            setVideoInTop();
                    } else if (scrollY - oldScrollY < 0)
                        setVideoInNest();
                }

            }
        });
    }
    //初始化语音点击
    private void initTTSRead(){
        //阅读文本句柄
        readNewsWebHelper = new ReadNewsWebHelper(this);
        // The helper reports whether it initialised; only a true result reveals the listen button.
        readNewsWebHelper.init(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean value) throws Exception {
                // Initialisation that reports false leaves the listener button hidden; the helper
                // is kept and destroyed in onDestroy. The button appears only after a true result.
                if(value) {
                    mBinding.TopListener.setVisibility(View.VISIBLE);
                }
            }
        });

        // Playing-state callbacks may come off the main thread, so the icon swap is posted to the
        // UI thread.
        readNewsWebHelper.setOnPlayingStateChangeListener(ttfPlaying -> runOnUiThread(() -> setTtfListenerGif(ttfPlaying)));
        // The first tap neither pauses nor resumes; it asks the page script to pass
        // document.body.innerText to the AndroidNative bridge, whose getWebInnerText feeds the
        // helper and starts reading.
        mBinding.TopListener.setOnClickListener(view -> {
            // 1: 播放中, 2: 已暂停
            if(readNewsWebHelper.getCurrentState() == 1){
                readNewsWebHelper.pauseVoice();
            }else if(readNewsWebHelper.getCurrentState() == 2){
                readNewsWebHelper.resumeVoice();
            }else {
                if (mAgentWeb != null) {
                    mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:window.AndroidNative.getWebInnerText(document.body.innerText)");
                }
            }
        });
    }

    /**
     * No-op when the player is already in the in-body frame or a move is in progress; unlike
     * setVideoInTop, it adds without clearing the frame first.
     */
    private void setVideoInNest() {

        if (mBinding.cmsNestSmallVideoFl.indexOfChild(cmsDetailVideo) == -1 && !isInsert) {
            isInsert = true;
            mBinding.cmsNestSmallVideoFl.setVisibility(View.VISIBLE);
            mBinding.cmsNestSmallVideoFl.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(this, 210));
            isInsert = false;
        }
    }

    /**
     * Clears the top frame before adding the player so only the player remains there, at 210dp
     * high.
     */
    private void setVideoInTop() {
        if (mBinding.cmsDetailSmallVideoFl.indexOfChild(cmsDetailVideo) == -1 && !isInsert) {
            isInsert = true;
            mBinding.cmsDetailSmallVideoFl.removeAllViews();
            mBinding.cmsDetailSmallVideoFl.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(this, 210));
            isInsert = false;
        }
    }

    /**
     * Detaches the player from its current parent before returning it, because addView throws if
     * the view still has a parent.
     */
    private View getNoParentVideoContainer() {
        ViewGroup vp = (ViewGroup) cmsDetailVideo.getParent();
        if (vp != null) {
            vp.removeView(cmsDetailVideo);
        }
        return cmsDetailVideo;
    }

    @Override
    public void setDetailView(ContentCmsInfoEntry data) {
        this.cmsInfoEntry = data;
        if (cmsInfoEntry == null)
            return;
        if (cmsInfoEntry != null) {
            visitNewsInfo(Constants.MODULE.CMS, cmsInfoEntry.getId(), cmsInfoEntry.getTitle(), cmsInfoEntry.getColumn_name(), true);
        }

        // Video items go straight into the top frame. Other items have their body JSON checked:
        // exactly one entry in "videos" switches the page to player mode, puts the scroll view
        // below topLine, strips "videos" from the body given to initWebView, and takes the play
        // URL from the first video group.
        if ("video".equals(data.getType())) {  //视频类型
            setVideoInTop();
        } else {
            try {
                // If the body is not JSON or has no "videos" array, getJSONArray throws, the
                // exception is printed and the item shows as a plain article.
                JSONObject jsonObject = new JSONObject(data.getBodyComponeds());
                JSONArray vedioArray = jsonObject.getJSONArray("videos");
                if (vedioArray.length() == 1) {
                    isSuspend = true;
                    mBinding.cmsDetailSmallVideoFl.bringToFront();
                    mBinding.cmsDetailSmallVideoFl.setClickable(true);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mBinding.nestScrollView.getLayoutParams();
                    //修改位置规则
                    layoutParams2.addRule(RelativeLayout.BELOW, R.id.topLine);
                    mBinding.nestScrollView.setLayoutParams(layoutParams2);
                    jsonObject.remove("videos");
                    data.setBodyComponeds(jsonObject.toString());
                    setVideoInNest();
                    isVideo = true;
                    if (CollectionUtil.isValid(data.getVideoGroups())) {
                        ContentCmsInfoEntry.VideosBean videosBean = data.getVideoGroups().get(0);
                        if (videosBean.getVersions() != null) {
                            data.setUrl(videosBean.getVersions().getUrl());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setTitleText(data.getTitle());

        // Publish time shows only for show modes 0 or 2, with three trailing tabs as spacing
        // before what follows.
        ContentsShowModeBean showModeBean = CoreApp.getInstance().showModeBean;
        String timeText = "";
        if (showModeBean.getContent_publish_time_show_mode() == 0
                || showModeBean.getContent_publish_time_show_mode() == 2) {
            timeText = CommonExtensionMethods.getTimeFormatText(data.getPublish_time()) + "\t\t\t";
        }
        String visitNumText = "";
        if (UtilHelp.isShowViewCount(1, data.getShowViewCount()))
            visitNumText += data.getView_count();
        String userNmeText = "";
        if (!TextUtils.isEmpty(data.getSource()))
            userNmeText += data.getSource();
        // Source line shows only for show modes 0 or 2 and is cleared otherwise; an item with no
        // source shows empty brackets.
        if (showModeBean.getContent_source_show_mode() == 0 || showModeBean.getContent_source_show_mode() == 2) {
            mBinding.liangshanInfoSource.setText("掌上凉山 "+ "(来源：" + userNmeText + ")");
        } else {
            mBinding.liangshanInfoSource.setText("");
        }
        mBinding.liangshanInfoTime.setText(timeText);

        //导读
        String guide = data.getSummary();
        //判断点赞
        Account user = AppUserManager.getInstance().getUser();
        List<ContentCmsInfoEntry.PraiseBean> praiseList = data.getPraiseBeanList();
        // Marks the item praised when any praise entry has the logged-in user's id, stopping at
        // the first match; with no match isPraise keeps its earlier value.
        if (user != null && user.getUser() != null && praiseList != null && praiseList.size() > 0) {
            for (ContentCmsInfoEntry.PraiseBean bean : praiseList) {
                if (bean.getUser_id() == user.getUser().getId()) {
                    setPraiseUi(true);
                    break;
                }

            }
        }
        // The summary shows only when it is not blank, prefixed with a coloured label parsed by
        // Html.fromHtml.
        if (guide != null && !TextUtils.isEmpty(guide.trim())) {
            guide = "<font color=\"#333333\">导读: </font>" + guide;
            mBinding.tvGuide.setVisibility(View.VISIBLE);
            mBinding.tvGuide.setText(Html.fromHtml(guide));
        }

        // Video items drop the loading overlay here; other items leave it until the web client's
        // onPageStarted.
        if ("video".equals(data.getType())) {
            showNormalView();
        }
        // The body, attachments, recommendations and ads are built from the same entry;
        // initRecommend also creates the adapter that later recommendation callbacks use.
        initWebView(data);
        initFiles(data);
        //推荐专题
        initRecommend(data.getRaletionList());
        //初始化广告
        initAD(data);
        // Counts above 99 show "99+", so 150 shows "99+" and 42 shows "42"; a count of 0 leaves
        // the text as it was.
        if (cmsInfoEntry.getLike_count() > 0) {
            if (cmsInfoEntry.getLike_count() > 99) {
                mBinding.priseNumbertxt.setText("99+");
            } else
                mBinding.priseNumbertxt.setText(Long.toString(cmsInfoEntry.getLike_count()));
        }
        //加载评论数据
        presenter.getCommendData(cmsId, page);
        // Orientation rule uses the first video group: width smaller than height, such as
        // 720x1280, means vertical full screen with rotation off; 1280x720 allows rotation and
        // turns vertical full screen off.
        if (isVideo){
            mBinding.cmsDetailSmallVideoFl.setVisibility(View.VISIBLE);
            if (data.getVideoGroups() != null && !data.getVideoGroups().isEmpty()) {
                if (data.getVideoGroups().get(0).getVersions().getWidth() < data.getVideoGroups().get(0).getVersions().getHeight()) {
                    cmsDetailVideo.setCanChange(false);
                    cmsDetailVideo.setVerticalFullScreen(true);
                } else {
                    cmsDetailVideo.setCanChange(true);
                    cmsDetailVideo.setVerticalFullScreen(false);
                }
            }
            cmsDetailVideo.setVideoData(data);
            // The full-screen button flips the requested orientation; the move into or out of the
            // big frame then happens in onConfigurationChanged.
            cmsDetailVideo.setOnVideoConfigurationChanged(() -> {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            });
            // For vertical full screen without rotation, 0 moves the player into the full-screen
            // frame in portrait, like the landscape branch of onConfigurationChanged, and any
            // other value restores it through setNoFullScreen.
            cmsDetailVideo.setOnVideoPortraitConfigurationChanged(configChange -> {
                if (configChange == 0) {
                    QMUIStatusBarHelper.translucent(this);
                    mBinding.cmsDetailBigVideoFl.setVisibility(View.VISIBLE);
                    mBinding.cmsDetailBigVideoFl.removeAllViews();
                    currentVideoContainer = (ViewGroup) cmsDetailVideo.getParent();
                    mBinding.cmsDetailBigVideoFl.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    QMUIStatusBarHelper.setStatusBarDarkMode(this);
                    cmsDetailVideo.setVideoFullBtnUi(true);
                }else{
                    setNoFullScreen();
                    cmsDetailVideo.setVideoFullBtnUi(false);
                }
            });
        }else {
            //只有不是芦州项目时，显示语音阅读
            if(AppBuildManager.getInstance().getBuildApk() != BuildApk.LUZHOU) {
                initTTSRead();
                mBinding.luzhouCenterImg.setVisibility(View.GONE);
            } else{
                mBinding.luzhouCenterImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the raw title, then after the first layout, once the TextView has a width, replaces it
     * with StringUtil.autoSplitText's result when that is not empty; the listener removes itself
     * so this runs once per call.
     */
    public void setTitleText(String oldText) {
        mBinding.TvTitle.setText(oldText);
        mBinding.TvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.TvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String text = StringUtil.autoSplitText(mBinding.TvTitle);
                if (!TextUtils.isEmpty(text))
                    mBinding.TvTitle.setText(text);
            }
        });
    }

    /**
     * Back first leaves landscape, then leaves vertical full screen when the player's switch state
     * is 0, and only otherwise closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (cmsDetailVideo.isVerticalFullScreen() && cmsDetailVideo.getSwitchState() == 0) {
            setNoFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Same steps as the portrait branch of onConfigurationChanged, used when full screen was
     * entered without rotating.
     */
    public void setNoFullScreen() {
        QMUIStatusBarHelper.translucent(this);
        mBinding.cmsDetailBigVideoFl.setVisibility(View.GONE);
        mBinding.cmsDetailBigVideoFl.removeAllViews();
        if (currentVideoContainer != null) {
            currentVideoContainer.removeAllViews();
            currentVideoContainer.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(this, 210));
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     *  附件
     * @param data
     */
    private void initFiles(ContentCmsInfoEntry data) {
        if (!CommonExtensionMethods.isValid(data.getFileGroups())) {
            return;
        }
        mBinding.linearAttachmentContainer.setVisibility(View.VISIBLE);
        mBinding.linearAttachmentContainer.removeAllViews();
        for (ContentCmsInfoEntry.FileBean file : data.getFileGroups()) {
            TextView textView = new TextView(this);
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black_33));
            int p16 = Util.dp2px(this, 16);
            textView.setPadding(p16, p16, p16, p16);
            textView.setBackground(ContextCompat.getDrawable(this, R.drawable.cms_flie_details_bg));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = p16;
            textView.setLayoutParams(layoutParams);
            mBinding.linearAttachmentContainer.addView(textView);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(file.getName()).append("(点击下载)", new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    CommonExtensionMethods.openUrlFromBrowse(LiangShanCmsDetailActivity.this, file.getUrl());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FF4C80EF"));
                    ds.setUnderlineText(false);
                }
            }, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spanBuilder);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 初始化广告
     *
     * @param data
     */
    protected void initAD(ContentCmsInfoEntry data) {
        Map<String, List<AdsEntry>> adMap = data.getAdMap();
        if (adMap != null && adMap.size() > 0) {
            if (adMap.containsKey("1"))
                setAd(adMap.get("1"), mBinding.imgAdTop);
            if (adMap.containsKey("3"))
                setAd(adMap.get("3"), mBinding.imgAdCenter);
            if (adMap.containsKey("4")) {
                List<AdsEntry> adsEntries = adMap.get("4");
            }
            if (adMap.containsKey("2"))
                setAd(adMap.get("2"), mBinding.imgAdBtm);
        }
    }

    /**
     * Uses only the first entry; an empty list or a missing entry or item leaves the image view
     * untouched. A click reports to the ad service and opens link_url in the web helper when it is
     * set.
     */
    private void setAd(List<AdsEntry> list, QMUIRadiusImageView2 imageView) {
        if (CollectionUtil.isEmpty(list) || list.get(0) == null || list.get(0).getAd() == null) {
            return;
        }
        AdsEntry adsEntry = list.get(0);
        final AdsEntry.AdItem adItem = adsEntry.getAd();
        if (adItem == null) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageManager.getImageLoader().loadImage(imageView, adItem.getPicture_url());
        imageView.setOnClickListener(v -> {
            IAdService adService = ModuleContext.getInstance().getServiceInstanceByType(IAdService.class);
            adService.onAdClick(adItem.getId(), adItem.getId(), RequestAdWareStyle.STYLE_CMS_CONTENT_DETAILS);
            if (!TextUtils.isEmpty(adItem.getLink_url())) {
                newsHelper.gotoWebUrl(new ShareContent(), adItem.getLink_url());
            }
        });
    }

    @Override
    public void getRecommendDataSuccess(List<ContentCmsEntry> recommendList) {
        mBinding.recommendContainer.setVisibility(CommonExtensionMethods.isValid(recommendList) ? View.VISIBLE : View.GONE);
        recommendAdapter.update(recommendList, false);
    }



    @Override
    public void sendCommentSuccess() {
        if (cmsInfoEntry != null) {
            if (cmsInfoEntry.getComment_mode() == 3) {
                ToastUtils.toastCommendWaitExmainFunction(this);
            } else
                LSUtils.toastMsgFunction(this, "发表评论成功");
        }
        page = 1;
        presenter.getCommendData(cmsId, page);
    }

    @Override
    public void collectChangeSuccess(boolean isCollect) {
        ToastUtils.toastMsgFunction(this, isCollect ? "收藏成功" : "已取消收藏");
        RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        changeCollect(isCollect);
    }

    @Override
    public void changeLikeSuccess(boolean like) {
        ToastUtils.toastMsgFunction(this, like ? "点赞成功" : "已取消点赞");
        RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        this.setPraiseUi(like);
        if (like)
            cmsInfoEntry.setLike_count(cmsInfoEntry.getLike_count() + 1);
        else
            cmsInfoEntry.setLike_count(cmsInfoEntry.getLike_count() - 1);
        if (cmsInfoEntry.getLike_count() > 0) {
            if (cmsInfoEntry.getLike_count() > 99) {
                mBinding.priseNumbertxt.setText("99+");
            } else
                mBinding.priseNumbertxt.setText(Long.toString(cmsInfoEntry.getLike_count()));
        }

    }

    @Override
    public void getCommendDataSuccess(boolean refresh, List<CommendCmsEntry> entries) {
        if (mReplayAdapter != null && entries != null && !entries.isEmpty()) {
            if (!refresh) {
                replayData.clear();
                replayData.addAll(entries);
                mReplayAdapter.notifyDataSetChanged();
            } else {
                replayData.addAll(entries);
                // Example: 20 items held and 10 appended gives a start of 20 and a count argument
                // of 10.
                mReplayAdapter.notifyItemRangeInserted(replayData.size() - entries.size(), entries.size());
            }
        }
        if (entries != null && entries.size() > 0)
            mBinding.commentEmptyImg.setVisibility(View.GONE);
        // The total comes from ColumnBasicListManager, not from this list, and is capped at "99+"
        // like the like count.
        if (ColumnBasicListManager.getInstance().getCmsCommendTotal() > 0) {
            if (ColumnBasicListManager.getInstance().getCmsCommendTotal() > 99) {
                mBinding.commentNumbertxt.setText("99+");
            } else
                mBinding.commentNumbertxt.setText(Long.toString(ColumnBasicListManager.getInstance().getCmsCommendTotal()));
        }
    }

    @Override
    public void setPraiseSuccess(boolean success, boolean isPraise) {
        if (success) {
            if (isPraise)
                ToastUtils.toastMsgFunction(this, "取消点赞");
            else
                ToastUtils.toastMsgFunction(this, "点赞成功");
            page = 1;
            presenter.getCommendData(cmsId, page);
        }
    }

    @Override
    public void getRecommendComponentSucceed() {
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSegmentListSucceed(List<ContentCmsInfoEntry.VideosBean> videosList) {
        mBinding.segmentList.setDataList(videosList);
        //切换分段播放
        mBinding.segmentList.setOnItemClickListener(entry -> {
            if (entry.getVersions() != null) {
                mBinding.cmsDetailSmallVideoFl.removeAllViews();
                mBinding.cmsDetailSmallVideoFl.addView(cmsDetailVideo);
                cmsDetailVideo.start(entry.getVersions().getUrl());
                if (entry.getVersions().getWidth() < entry.getVersions().getHeight()) {
                    cmsDetailVideo.setCanChange(false);
                    cmsDetailVideo.setVerticalFullScreen(true);
                } else {
                    cmsDetailVideo.setCanChange(true);
                    cmsDetailVideo.setVerticalFullScreen(false);
                }
                cmsDetailVideo.setPlaySegmentVideoUrl(entry.getVersions().getUrl());
            }
        });
    }

    @Override
    public void changeCollect(boolean isCollect) {
        this.isCollect = isCollect;
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (isCollect)
                mBinding.imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_favorite_select));
            else
                mBinding.imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_favorite));
        } else {
            if (isCollect) {
                mBinding.imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.liangshan_cvidoe_favirty_sel));
                mBinding.imgFavoriteText.setTextColor(getResources().getColor(R.color.public_purple_bkg));
            } else {
                mBinding.imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.icon_liangshan_cms_detail_favorite));
                mBinding.imgFavoriteText.setTextColor(Color.parseColor("#232323"));
            }
        }
    }

    /**
     * Stores the flag that the praise click toggles; non-LUZHOU builds also recolour the count
     * text.
     */
    private void setPraiseUi(boolean isPraise) {
        this.isPraise = isPraise;
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (isPraise)
                mBinding.imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_prise_select));
            else
                mBinding.imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_prise));
        } else {
            if (isPraise) {
                mBinding.imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.liangshan_commend_praise_select));
                mBinding.priseNumbertxt.setTextColor(getResources().getColor(R.color.public_purple_bkg));
            } else {
                mBinding.imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.icon_liangshan_cms_detail_prise));
                mBinding.priseNumbertxt.setTextColor(Color.parseColor("#232323"));
            }
        }
    }

    /**
     * Shows the animated icon while reading aloud and the static one otherwise.
     */
    private void setTtfListenerGif(boolean listenerGif) {
        int showRes = listenerGif ? R.drawable.icon_cms_listener_gif : R.drawable.icon_cms_listener;
        ImageManager.getImageLoader().loadImage(mBinding.TopListener, showRes);
    }

    /**
     * Creates a fresh adapter on each call; getRecommendDataSuccess and
     * getRecommendComponentSucceed use this adapter, so they expect setDetailView to have run.
     */
    private void initRecommend(List<ContentCmsEntry> list) {
        mBinding.recyclerRecommend.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new CmsCollectionAdapter(this);
        mBinding.recyclerRecommend.setAdapter(recommendAdapter);
        mBinding.recommendContainer.setVisibility(CommonExtensionMethods.isValid(list) ? View.VISIBLE : View.GONE);
        recommendAdapter.update(list, false);
    }

    public void writeCommend() {
        // The dialog callback refuses empty text with a toast and stops for logged-out users at
        // checkLogin; otherwise it closes the dialog, sends the comment and records it. It returns
        // false on every path.
        newsHelper.showCommendDialog(mBinding.imgComment, cmsId, -1, (pid, repId, content) -> {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.toastNoContentCommendFunction(LiangShanCmsDetailActivity.this);
                return false;
            }
            if (!AppUserManager.getInstance().checkLogin(LiangShanCmsDetailActivity.this))
                return false;
            newsHelper.closeCommendDialog();
            presenter.sendComment(cmsId, content);
            DataCollectionManager.getDataCollection().comment(Constants.MODULE.CMS, cmsInfoEntry.getId(), cmsInfoEntry.getColumn_id(), cmsInfoEntry.getTitle(), content);
            return false;
        });
    }

    /**
     * Fills the assets HTML template with the entry's data and loads it with loadDataWithBaseURL.
     * Images stay off until onPageStarted turns them on, the AndroidNative bridge is exposed to
     * page script, and downloads open in a browser.
     */
    private void initWebView(ContentCmsInfoEntry data) {
        WebMediaReplacelHelper webMediaHelper = new WebMediaReplacelHelper(this);
        webMediaHelper.set_geComtenInfo(data);
        String html = webMediaHelper.findReplaceString(webMediaHelper.readStringFromAssets());
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.webContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .closeIndicator()
                .addJavascriptInterface("AndroidNative", new JavascriptInterface(this))
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient())
                .createAgentWeb()
                .ready()
                .loadDataWithBaseURL(html);
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadsImagesAutomatically(false);
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                CommonExtensionMethods.openUrlFromBrowse(this, url));
    }

    /**
     * Built with the activity, so it exists before initView calls initWebView; its callbacks reach
     * mAgentWeb and the activity's views.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mAgentWeb.getWebCreator().getWebView().requestLayout();
            showNormalView();
            view.getSettings().setLoadsImagesAutomatically(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        // The request-based overload passes the URL string to the string overload so both share
        // one routing rule.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    try {
                        Bundle webBundle = new Bundle();
                        webBundle.putString("BaseAndroidWebFragment_web_url", url);
                        WhiteTopBarActRouter.routeAct(LiangShanCmsDetailActivity.this, NewsWebVoteFragment.class.getName(), "", "", webBundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * 分享内容
     *
     * @return
     */
    public ShareContent getShareContent() {
        ShareContent shareContent = new ShareContent();
        if (cmsInfoEntry == null)
            return shareContent;
        shareContent.title = cmsInfoEntry.getTitle();
        if (!TextUtils.isEmpty(shareContent.title))
            shareContent.title = shareContent.title.replaceAll("\n", "");
        if (!TextUtils.isEmpty(cmsInfoEntry.getShareRemark()))
            shareContent.disc = cmsInfoEntry.getShareRemark();
        else
            shareContent.disc = TextUtils.isEmpty(cmsInfoEntry.getSummary()) ? getResources().getString(R.string.share_content) : cmsInfoEntry.getSummary();
        shareContent.setId(cmsInfoEntry.getId());
        shareContent.setReqType(1);
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN
                || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN)
            shareContent.thumb = FileUtil.saveDrawableToLocal(this);
        else if (cmsInfoEntry.getThumbnail_urls() != null && !cmsInfoEntry.getThumbnail_urls().isEmpty())
            shareContent.thumb = cmsInfoEntry.getThumbnail_urls().get(0);

        shareContent.type = ShareContent.UrlType.WebPage;
        if (TextUtils.isEmpty(shareContent.url))
            shareContent.url = AppApiManager.getInstance().getContentShareUrl() + shareContent.getId();
        return shareContent;
    }

    /**
     * Exposed to page script as AndroidNative by initWebView; bridge methods run on a WebView
     * background thread, so imagePreview posts its UI work to the main thread.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String url, int index) {
            OpenImageUtils.openImage(context, url, index);
        }

        @android.webkit.JavascriptInterface
        public void getWebInnerText(String text) {
            readNewsWebHelper.setNewsText(text);
            readNewsWebHelper.readNewsPage();
        }

        /**
         * var data = {
         * current: '当前显示的图片地址',
         * urls: ['2', '3', '4']
         * };
         *
         * @param data
         */
        @android.webkit.JavascriptInterface
        public void imagePreview(String data) {
            if (data == null || TextUtils.isEmpty(data)) {
                return;
            }
            data = checkString(data);
            try {
                JSONObject jsonObject = JsonCreater.jsonParseString(data);
                if (jsonObject != null) {
                    JSONArray urls = jsonObject.optJSONArray("urls");
                    String current = jsonObject.optString("current");
                    if (TextUtils.isEmpty(current) || urls == null || urls.length() == 0) {
                        return;
                    }

                    int index = 0;
                    String objects = "";
                    for (int i = 0; i < urls.length(); i++) {
                        // If current appears more than once, the last matching position wins.
                        if (TextUtils.equals(current, urls.get(i).toString())) {
                            index = i;
                        }
                        // Drops everything from "?w=" onward so the viewer gets each URL without
                        // that suffix.
                        if (urls.get(i).toString().contains("?w=")) {
                            objects += urls.get(i).toString().split("\\?w=")[0];
                        } else objects += urls.get(i).toString();

                        if (i != urls.length() - 1) {
                            objects += ",";
                        }
                    }

                    String finalObject = objects;
                    int finalIndex = index;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OpenImageUtils.openImage(context, finalObject, finalIndex);
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Cuts off any text before the first brace so the JSON parser gets an object; input with
         * no brace comes back unchanged.
         */
        private String checkString(String content) {
            int index = content.indexOf("{");
            if (index != -1) {
                return content.substring(index);
            }
            return content;
        }
    }

    /**
     * 初始化评论列表
     *
     * @param rvList
     */
    public void initCommentList(RecyclerView rvList) {
        this.mReplayAdapter = new CmsDetailReplayRecyclerAdapter(R.layout.new_commend_replay_item, replayData);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mReplayAdapter);
        rvList.setNestedScrollingEnabled(false);
        mReplayAdapter.setCallback((flag, holder) -> {
            CommendCmsEntry entry = holder.getObject();
            if (entry == null)
                return;
            // 0: 评论详情, 11: 删除评论, 3: 评论点赞
            switch (flag) {
                case 0:
                    Intent intent = new Intent(LiangShanCmsDetailActivity.this, DefaultFragmentActivity.class);
                    intent.putExtra("com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_name", CommendPageFragment.class.getName());
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mBinding.TvTitle.getText().toString());
                    bundle.putLong("itemId", cmsId);
                    bundle.putSerializable("cmscmd", entry);
                    // A comment tapped before details load sends -1 as the column id.
                    bundle.putLong("columnId", cmsInfoEntry != null ? cmsInfoEntry.getColumn_id() : -1);
                    bundle.putLong("subId", entry.getId());
                    bundle.putLong("praiseNumer", entry.getLike_count());
                    bundle.putLong("commendNumber", entry.getSub_comment_count());
                    bundle.putBoolean("isPraiseFlag", entry.getAttitude_state() == 1);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, UPDATE_COMMEND_LIST);
                    break;
                case 11:
                    new NewsDetailHelper(LiangShanCmsDetailActivity.this).getmContentCmsApi().deleteCmsCommend(entry.getId(), 0, new LiangShanCommentDeletedCallback(this));
                    break;
                case 3:
                    presenter.setPraise(entry.getId(), holder.getTag(), entry.getAttitude_state() == 1);
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result carrying isChange true reloads comments from page 1.
        if (requestCode == UPDATE_COMMEND_LIST) {
            if (data == null)
                return;
            if (data.getBooleanExtra("isChange", false)) {
                page = 1;
                presenter.getCommendData(cmsId, 1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Only video pages pause the player.
        super.onPause();
        if (isVideo) {
            cmsDetailVideo.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if(readNewsWebHelper != null)
            readNewsWebHelper.destroy();
        if (isVideo) {
            cmsDetailVideo.onDestroy();
        }
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mBinding.container.removeAllViews();
        }
        if (mBinding != null)
            mBinding.unbind();
        if (cmsInfoEntry != null && !TextUtils.isEmpty(AppUserManager.getInstance().getCurrentToken()) && startTime != -1) {
            presenter.getContentsRead(cmsInfoEntry.getId(), System.currentTimeMillis() / 1000 - startTime, cmsInfoEntry.getType().equals("video") ? 2 : 1);
            // Cleared so the reading time is reported once.
            startTime = -1;
        }
        if (cmsInfoEntry != null) {
            visitNewsInfo(Constants.MODULE.CMS, cmsInfoEntry.getId(), cmsInfoEntry.getTitle(), cmsInfoEntry.getColumn_name(), false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && isVideo) {
            cmsDetailVideo.onVolumeUp();
        }
        return super.onKeyDown(keyCode, event);
    }
}
