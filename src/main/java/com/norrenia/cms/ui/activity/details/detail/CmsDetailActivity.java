/*
 * Shows one CMS content item, an article or a video, by asking the presenter for its details,
 * rendering the body as HTML in an AgentWeb view and wiring the bottom bar for comments, likes,
 * favorites and sharing. initView reads the id and the video flag from the extras that startAct
 * writes, requests the detail data, and results come back through the View callbacks such as
 * setDetailView, getCommendDataSuccess, changeCollect and changeLikeSuccess. Many branches depend
 * on the BuildApk value, which changes icons, the metadata layout, text zoom, read-aloud and how
 * guest likes are stored. A single CmsDetailVideo instance is moved between the top frame, the
 * in-body frame and the full-screen frame, always detached from its current parent first. The two
 * RxBus subscriptions made during initView, the read-aloud helper, the video and the web view are
 * all released in onDestroy.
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
import com.norrenia.cms.databinding.ActivityCmsImageTextBinding;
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
import com.norrenia.core.exception.DsError;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.network.callback.BaseRequestCallback;
import com.norrenia.core.network.model.BaseEntry;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.core.utils.LSUtils;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ThreadDispatchUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.CmsErrorView;
import com.norrenia.core.widget.FrontCheckPopupWindow;
import com.norrenia.core.widget.LoadingView;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.core.widget.share.CenterShareContainerUI;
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
import com.norrenia.thirdloginandshare.ShareCallBackEvent;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.ds.datacolleciton.DataCollectionManager;
import com.ds.datacolleciton.constant.Constants;
import com.just.agentweb.AgentWeb;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most callbacks below read cmsInfoEntry, which setDetailView stores, so they only act fully once
 * the detail data has arrived.
 */
@Deprecated
public class CmsDetailActivity extends BaseMvpActivity<CmsDetailPresenter> implements CmsDetailContract.View {
    /**
     * Extra keys written by startAct and read back in initView: the id is stored as a long and the
     * type as a boolean, where true opens the content as a video.
     */
    public static String CMS_DETAIL_ID = "cms_detail_id";
    public static String CMS_DETAIL_TYPE = "cms_detail_type";
    /**
     * Request code for the reply page opened from a comment; onActivityResult reloads the comments
     * from page 1 when that page returns isChange set to true.
     */
    private static final int UPDATE_COMMEND_LIST = 6;
    protected ActivityCmsImageTextBinding mBinding;
    /**
     * Subscription to share results on RxBus, disposed in onDestroy together with loginSub.
     */
    private Disposable shareSubscription;

    /**
     * A context that is an Application has no task of its own, so the intent gets
     * FLAG_ACTIVITY_NEW_TASK in that case; an Activity context starts the screen in its own task.
     */
    public static void startAct(Context context, boolean isVideo, long id) {
        Intent intent = new Intent(context, CmsDetailActivity.class);
        intent.putExtra(CMS_DETAIL_ID, id);
        intent.putExtra(CMS_DETAIL_TYPE, isVideo);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Stays -1 when the intent carries no extras; every presenter request below uses this id.
     */
    long cmsId = -1;
    /**
     * One-based comment page: incremented when the scroll view reaches the bottom, and reset to 1
     * before every full reload of the comment list.
     */
    int page = 1;
    /**
     * Set from the extras, and also set to true by setDetailView when an article body holds
     * exactly one video that is lifted into the floating player.
     */
    boolean isVideo;
    private NewsDetailHelper newsHelper;
    private LoadingView loadingView;
    private CmsErrorView errorView;

    /**
     * The single player view of this screen; every container change goes through
     * getNoParentVideoContainer so the same instance is never added to two parents.
     */
    private CmsDetailVideo cmsDetailVideo;
    /**
     * Parent the video had before it entered full screen; the portrait branch of
     * onConfigurationChanged and setNoFullScreen put the video back here at 210dp height.
     */
    ViewGroup currentVideoContainer;
    /**
     * Guard checked by setVideoInNest and setVideoInTop before they move the video.
     */
    private boolean isInsert;
    private ContentCmsInfoEntry cmsInfoEntry;
    /**
     * True only after setDetailView found exactly one video in an article body on a build where
     * checkSuspend allows it; it enables the scroll listener that moves the video between the body
     * and the top.
     */
    private boolean isSuspend;
    ///抽屉
    FrontCheckPopupWindow frontCheckPopupWindow;
    /**
     * Mirror of the like and favorite icons; the tap handlers send the opposite of these values as
     * the requested new state.
     */
    private boolean isPraise;
    private boolean isCollect;
    private CmsDetailReplayRecyclerAdapter mReplayAdapter;
    /**
     * Backing list handed to the comment adapter in initCommentList; getCommendDataSuccess mutates
     * this same list and then notifies the adapter.
     */
    private List<CommendCmsEntry> replayData = new ArrayList<>();
    private CmsCollectionAdapter recommendAdapter;
    AgentWeb mAgentWeb;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cms_image_text;
    }

    /**
     * Sets the content view through data binding and keeps the binding; every view access in this
     * class goes through mBinding.
     */
    @Override
    public boolean useDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_cms_image_text);
        return true;
    }

    @Override
    protected CmsDetailPresenter getPresenter() {
        return new CmsDetailPresenter();
    }

    /**
     * Subscription to login and praise-update intents on RxBus, disposed in onDestroy.
     */
    private Disposable loginSub;

    /**
     * Portrait hides the full-screen frame and returns the video to the container it came from at
     * 210dp; landscape records the current parent, then moves the video into the full-screen frame
     * at full size. The status bar text is switched to light mode in portrait and dark mode in
     * landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        QMUIStatusBarHelper.translucent(this);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            mBinding.cmsDetailBigVideoFl.setVisibility(View.GONE);
            mBinding.cmsDetailBigVideoFl.removeAllViews();
            // currentVideoContainer is only set by a landscape switch or by vertical full screen,
            // so it can still be null here and the video then stays detached.
            if(currentVideoContainer!=null) {
                currentVideoContainer.removeAllViews();
                currentVideoContainer.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(this, 210));
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {//横屏
            mBinding.cmsDetailBigVideoFl.setVisibility(View.VISIBLE);
            mBinding.cmsDetailBigVideoFl.removeAllViews();
            // The parent must be read before getNoParentVideoContainer detaches the video,
            // otherwise there would be no container to return to.
            currentVideoContainer = (ViewGroup) cmsDetailVideo.getParent();
            mBinding.cmsDetailBigVideoFl.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        cmsDetailVideo.setVideoFullBtnUi(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The loading view is created and added to the container once; later calls only toggle
        // visibility, and any error view is hidden so the two never show together.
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
        // Created lazily like the loading view; its retry button repeats the same detail request
        // with the current isVideo flag and cmsId.
        if (errorView == null) {
            errorView = new CmsErrorView(this);
            errorView.setRetryClickListener((View v) -> {
                presenter.getDetailData(isVideo, cmsId);
            });
            mBinding.container.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
    }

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

    /**
     * Opening time in seconds; -1 means the reading time has already been reported or was never
     * started.
     */
    private long startTime=-1;

    @Override
    protected void initView() {
        super.initView();
        // Seconds since the epoch; onDestroy subtracts this from the current time, so a screen
        // opened at 1000 and closed at 1045 reports 45 seconds read.
        startTime = System.currentTimeMillis() / 1000;
        cmsDetailVideo = new CmsDetailVideo(this);
        int statusBarHeight = 0;
        // The system status bar height is looked up as a dimen resource; when it is not found the
        // id is 0, the height stays 0 and the spacer view collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        mBinding.statuBar.setLayoutParams(params);
        Bundle bundle = getIntent().getExtras();
        // Without extras, cmsId stays -1 and isVideo stays false, and the detail request is still
        // sent with those values.
        if (bundle != null) {
            cmsId = bundle.getLong(CMS_DETAIL_ID);
            isVideo = bundle.getBoolean(CMS_DETAIL_TYPE);
        }
        newsHelper = new NewsDetailHelper(this);
        presenter.getDetailData(isVideo, cmsId);
        // The favorite state is only requested for a logged-in user; for guests the icon keeps its
        // unselected default.
        if (AppUserManager.getInstance().isLogin()) {
            presenter.getCollectState(cmsId);
        }
        // LUZHOU swaps in its own icons and restores the saved web text zoom, defaulting to 100
        // and writing the value back so the preference exists afterwards.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            mBinding.imgComment.setImageResource(R.drawable.luzhou_cms_comment);
            mBinding.imgPrise.setImageResource(R.drawable.luzhou_cms_detail_prise);
            mBinding.imgFavorite.setImageResource(R.drawable.luzhou_cms_detail_favorite);
            mBinding.imgShare.setImageResource(R.drawable.luzhou_cms_detail_share);
            mAgentWebTextZoom = SPUtils.get("AgentWebTextZoom", 100);
            SPUtils.put("AgentWebTextZoom", mAgentWebTextZoom);
        } else if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGDU) {
            // LIANGDU insets the top video frame by 16dp on the left and right.
            int padding = Util.dp2px(this, 16);
            mBinding.cmsDetailSmallVideoFl.setPadding(padding, 0, padding, 0);
        }
        mBinding.ImgBack.setOnClickListener(v -> finish());
        // Nothing happens until the detail has loaded; the fourth argument to the popup is true
        // only on LUZHOU builds.
        mBinding.TopMore.setOnClickListener(v -> {
            if (cmsInfoEntry == null) return;
            boolean isLogin = AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU;
            ReportModel reportModel = new ReportModel(ReportType.cms_content, cmsInfoEntry.getId(), cmsInfoEntry.getTitle());
            BlackNumSharePopupWindow blackNumSharePopupWindow = new BlackNumSharePopupWindow(CmsDetailActivity.this, true, isLogin, true,
                    cmsInfoEntry.getTitle(), cmsInfoEntry.getThumb(),
                    cmsInfoEntry.getPublish_time(), cmsInfoEntry.getId(), reportModel, getShareContent(), null);
            blackNumSharePopupWindow.setDeleteVisible(false);
            blackNumSharePopupWindow.setOnRefreshClickListenter(() -> {
            });
            blackNumSharePopupWindow.setOnFrontBottonClickListenter(() -> {
                // The font popup starts from the stored zoom; the larger and smaller handlers are
                // only attached on LUZHOU and only once the web view exists.
                frontCheckPopupWindow = new FrontCheckPopupWindow(this, mAgentWebTextZoom);
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    frontCheckPopupWindow.showTextSizeButton(mAgentWebTextZoom);
                    if (mAgentWeb != null) {
                        frontCheckPopupWindow.setOnTextLarge(() -> {
                            // Each step re-reads the WebView's current zoom and adds 10; only
                            // results within 100 to 140 are applied and saved, so from 130 one
                            // step gives 140, while from 140 the next gives 150 and is refused
                            // with a toast.
                            mAgentWebTextZoom = mAgentWeb.getAgentWebSettings().getWebSettings().getTextZoom();
                            mAgentWebTextZoom += 10;
                            if (mAgentWebTextZoom >= 100 && mAgentWebTextZoom <= 140) {
                                mAgentWeb.getAgentWebSettings().getWebSettings().setTextZoom(mAgentWebTextZoom);
                            } else {
                                ToastUtils.toastMsgFunction(this, "已经是最大字号");
                                return;
                            }
                            SPUtils.put("AgentWebTextZoom", mAgentWebTextZoom);

                        });
                        frontCheckPopupWindow.setOnTextSmall(() -> {
                            // Same rule in the other direction: from 110 one step gives 100 and is
                            // applied, from 100 the next gives 90 and is refused with a toast.
                            mAgentWebTextZoom = mAgentWeb.getAgentWebSettings().getWebSettings().getTextZoom();
                            mAgentWebTextZoom -= 10;
                            if (mAgentWebTextZoom >= 100 && mAgentWebTextZoom <= 140) {
                                mAgentWeb.getAgentWebSettings().getWebSettings().setTextZoom(mAgentWebTextZoom);
                            } else {
                                ToastUtils.toastMsgFunction(this, "已经是最小字号");
                                return;
                            }
                            SPUtils.put("AgentWebTextZoom", mAgentWebTextZoom);
                        });
                    }
                }
                frontCheckPopupWindow.show(v);
            });
            blackNumSharePopupWindow.show(v);
        });
        // The share button opens the same popup class already switched to its share layout, and it
        // also does nothing before the detail has loaded.
        mBinding.imgShare.setOnClickListener(v -> {
            if (cmsInfoEntry == null) return;
            ReportModel reportModel = new ReportModel(ReportType.cms_content, cmsInfoEntry.getId(), cmsInfoEntry.getTitle());
            BlackNumSharePopupWindow blackNumSharePopupWindow = new BlackNumSharePopupWindow(this, true, cmsInfoEntry.getTitle(),
                    cmsInfoEntry.getThumb(), cmsInfoEntry.getPublish_time(), cmsInfoEntry.getId(), reportModel, getShareContent(), null);
            blackNumSharePopupWindow.showShareLayout();
            blackNumSharePopupWindow.setDeleteVisible(false);
            blackNumSharePopupWindow.show(v);
        });
        mBinding.tvRecommendOther.setOnClickListener(v -> {
            // Asks the presenter for another batch of related items, using the type "video" for
            // video content and "default" for everything else; the result arrives in
            // getRecommendDataSuccess.
            presenter.updateRecommendData(cmsId, !"video".equals(cmsInfoEntry.getType()) ? "default" : "video");
        });
        // The text field and the comment icon both open the comment dialog; any exception is
        // printed and the tap is otherwise ignored.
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
        mBinding.imgFavorite.setOnClickListener(v -> {
            // Requires loaded detail and a logged-in user; the presenter receives the toggled
            // value and the icon only changes when collectChangeSuccess reports back.
            if (cmsInfoEntry == null) return;
            if (!AppUserManager.getInstance().checkLogin(this)) return;
            presenter.collect(cmsId, !isCollect);
            // The event records the state the tap asks for, not the current one, so the opposite
            // of isCollect is sent.
            DataCollectionManager.getDataCollection().collect(Constants.MODULE.CMS,
                    cmsId,
                    cmsInfoEntry.getColumn_id(), cmsInfoEntry.getTitle(), !isCollect ? Constants.STATUS.TRUE : Constants.STATUS.FALSE);
        });
        mBinding.imgPrise.setOnClickListener(v -> {
            if (cmsInfoEntry == null) return;
            // A LUZHOU guest like is kept only in local preferences under the content id as key,
            // and the shown count is the server count plus one while liked. For example, 7 server
            // likes show 8 after liking and 7 again after unliking; more than 99 shows 99+.
            if ((AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) && !AppUserManager.getInstance().isLogin()) {
                if (!SPUtils.get(cmsInfoEntry.getId() + "", false)) {
                    SPUtils.put(cmsInfoEntry.getId() + "", true);
                    setPraiseUi(true);
                    if (cmsInfoEntry.getLike_count() + 1 > 99) {
                        mBinding.priseNumbertxt.setText("99+");
                    } else {
                        mBinding.priseNumbertxt.setText((cmsInfoEntry.getLike_count() + 1) + "");
                    }
                } else {
                    SPUtils.put(cmsInfoEntry.getId() + "", false);
                    setPraiseUi(false);
                    // On unlike the server count is shown as is, and a count of 0 hides the
                    // number.
                    if (cmsInfoEntry.getLike_count() > 0) {
                        if (cmsInfoEntry.getLike_count() > 99) {
                            mBinding.priseNumbertxt.setText("99+");
                        } else {
                            mBinding.priseNumbertxt.setText(cmsInfoEntry.getLike_count() + "");
                        }
                        mBinding.priseNumbertxt.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.priseNumbertxt.setVisibility(View.GONE);
                    }
                }
            } else {
                // Logged-in users, and every build other than LUZHOU, go through the server;
                // changeLikeSuccess updates the icon and count afterwards.
                if (!AppUserManager.getInstance().checkLogin(this)) return;
                presenter.cmsContentPraise(cmsId, (!isPraise));
                DataCollectionManager.getDataCollection().thumbsUp(Constants.MODULE.CMS,
                        cmsId,
                        cmsInfoEntry.getColumn_id(), cmsInfoEntry.getTitle(), (!isPraise) ? Constants.STATUS.TRUE : Constants.STATUS.FALSE);
            }
        });
        // The comment list must exist before setDetailView requests the first comment page, since
        // getCommendDataSuccess only fills the adapter when it is set.
        initCommentList(mBinding.commentList);
        mBinding.nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                NestedScrollView view = v;
                // The scroll range is the content height minus the viewport height; for content of
                // 3000px in a 1800px view, reaching scrollY 1200 requests the next comment page.
                int measuredHeight = view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight();
                if (scrollY == measuredHeight) {//滚动到底
                    page++;
                    presenter.getCommendData(cmsId, page);
                }
                // Only in portrait and only when a body video was lifted out: scrolling down past
                // the in-body frame's top plus its top padding pins the video to the top frame,
                // and scrolling back up above that point returns it to the body.
                if (isSuspend && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (scrollY > (mBinding.cmsNestSmallVideoFl.getTop() + mBinding.cmsNestSmallVideoFl.getPaddingTop())) {
                        if (scrollY - oldScrollY > 0) {
                            setVideoInTop();
                        }
                    } else {
                        if (scrollY - oldScrollY < 0) {
                            setVideoInNest();
                        }
                    }
                }
            }
        });
        // Plays the full video URL in the top frame and resets the segment selection to 0, which
        // also removes the segment id from share links. A portrait source, with width smaller than
        // height, uses vertical full screen and disables rotation.
        mBinding.completeVideoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(cmsInfoEntry.getUrl())) {
                    mBinding.cmsDetailSmallVideoFl.removeAllViews();
                    mBinding.cmsDetailSmallVideoFl.addView(cmsDetailVideo);
                    if (cmsInfoEntry.getVideoGroups() != null && !cmsInfoEntry.getVideoGroups().isEmpty()) {
                        if (cmsInfoEntry.getVideoGroups().get(0).getVersions().getWidth() < cmsInfoEntry.getVideoGroups().get(0).getVersions().getHeight()) {
                            cmsDetailVideo.setCanChange(false);
                            cmsDetailVideo.setVerticalFullScreen(true);
                        } else {
                            cmsDetailVideo.setCanChange(true);
                            cmsDetailVideo.setVerticalFullScreen(false);
                        }
                    }
                    cmsDetailVideo.start(cmsInfoEntry.getUrl());
                    cmsDetailVideo.setPlaySegmentVideoUrl("");
                    segmentId = 0;
                    mBinding.segmentList.setItemPlay(segmentId);
                    setTitleText(cmsInfoEntry.getTitle());
                } else {
                    ToastUtils.toastMsgFunction(CmsDetailActivity.this, "暂无完整版视频");
                }

            }
        });
        initRegister();
    }

    private void initRegister() {
        // After each share result, LUZHOU refreshes the title text of an open font popup 100 ms
        // later.
        shareSubscription = RxBus.getInstance().toObserverable(ShareCallBackEvent.class).subscribe(o -> {
            if (o != null) {
                ThreadDispatchUtil.dispatch_after(() -> {
                    if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && frontCheckPopupWindow != null) {
                        frontCheckPopupWindow.setTitleText();
                    }
                }, 100);
            }
        });
        // Login broadcasts from the bus are handled on the main thread. On LUZHOU, login re-applies
        // the like state and reloads comments from page 1, because guest likes are kept locally
        // and differ from the server's.
        loginSub = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(intent -> {
            if (intent != null && TextUtils.equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION", intent.getAction())) {
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    setPraiseData();
                    page = 1;
                    presenter.getCommendData(cmsId, page);
                }
            } else if (TextUtils.equals("com.ds.app.util.IntentConstants_UPDTA_PRAISE", intent.getAction())) {
                //更新评论  游客
                mReplayAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Created by initTTSRead, which only runs on builds other than LUZHOU, so this can be null;
     * onDestroy checks for that.
     */
    private ReadNewsWebHelper readNewsWebHelper;

    /**
     * Sets up the read-aloud helper. When it reports ready, the page's body text is pulled through
     * the JavaScript bridge. When it reports not ready, nothing more happens; the helper is kept
     * and destroyed in onDestroy.
     */
    private void initTTSRead() {
        readNewsWebHelper = new ReadNewsWebHelper(this);///语音助手
        readNewsWebHelper.init(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:window.AndroidNative.getWebInnerText(document.body.innerText)");
                }
            }
        });
        // Playing-state changes may come from another thread, so the icon swap is posted to the UI
        // thread.
        readNewsWebHelper.setOnPlayingStateChangeListener(cmsId -> runOnUiThread(() -> setTtfListenerGif(cmsId)));
        mBinding.TopListener.setOnClickListener(v -> {
            // State 1 leads to pause and state 2 to resume; any other state starts reading the
            // page, but only once the web view exists.
            if (readNewsWebHelper.getCurrentState() == 1) {
                readNewsWebHelper.pauseVoice();
            } else if (readNewsWebHelper.getCurrentState() == 2) {
                readNewsWebHelper.resumeVoice();
            } else {
                if (mAgentWeb != null) {
                    readNewsWebHelper.readNewsPage();
                }
            }
        });
    }

    /**
     * 把视频放入正文中的视频容器
     */
    private void setVideoInNest() {
        // Skipped when the video is already a child of the in-body frame;
        // getNoParentVideoContainer detaches it from the top frame first, because Android refuses
        // to add a view that still has a parent.
        if (mBinding.cmsNestSmallVideoFl.indexOfChild(cmsDetailVideo) == -1 && !isInsert) {
            isInsert = true;
            mBinding.cmsNestSmallVideoFl.setVisibility(View.VISIBLE);
            mBinding.cmsNestSmallVideoFl.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(this, 210));
            isInsert = false;
        }
    }

    /**
     * 把视频放入顶部的视频容器
     */
    private void setVideoInTop() {
        // Unlike the in-body frame, the top frame is cleared first, so only the video remains in
        // it.
        if (mBinding.cmsDetailSmallVideoFl.indexOfChild(cmsDetailVideo) == -1 && !isInsert) {
            isInsert = true;
            mBinding.cmsDetailSmallVideoFl.removeAllViews();
            mBinding.cmsDetailSmallVideoFl.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(this, 210));
            isInsert = false;
        }
    }

    /**
     * Detaches the shared player from whatever container holds it and returns it ready to be added
     * elsewhere; every move of the video in this class goes through here.
     */
    private View getNoParentVideoContainer() {
        ViewGroup vp = (ViewGroup) (cmsDetailVideo.getParent());
        if (null != vp) {
            vp.removeView(cmsDetailVideo);
        }
        return cmsDetailVideo;
    }

    /**
     * The floating in-body video is turned off for LUZHOU, LIANGDU and QIANNAN and allowed for
     * every other build.
     */
    private boolean checkSuspend() {
        BuildApk buildApk = AppBuildManager.getInstance().getBuildApk();
        return !(buildApk == BuildApk.LUZHOU || buildApk == BuildApk.LIANGDU || buildApk == BuildApk.QIANNAN);
    }

    @Override
    public void setDetailView(ContentCmsInfoEntry infoEntry) {
        // The entry is stored before the null check, so a null result also clears any earlier
        // entry and leaves the page as it was.
        cmsInfoEntry = infoEntry;
        if (cmsInfoEntry == null) return;
        if (infoEntry != null) {
            visitNewsInfo(Constants.MODULE.CMS, infoEntry.getId(), infoEntry.getTitle(), infoEntry.getColumn_name(), true);
        }
        // Video content plays in the top frame. An article with exactly one body video on an
        // allowed build gets the floating player: the top frame is raised and made clickable, the
        // scroll view is placed below the top bar, and the video is placed in the body frame.
        if ("video".equals(infoEntry.getType())) {
            setVideoInTop();
        } else if (checkSuspend()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(infoEntry.getBodyComponeds());
                JSONArray jsonArray = jsonObject.getJSONArray("videos");
                if (jsonArray.length() == 1) {
                    isSuspend = true;
                    mBinding.cmsDetailSmallVideoFl.bringToFront();
                    mBinding.cmsDetailSmallVideoFl.setClickable(true);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.nestScrollView.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, R.id.topBar);
                    mBinding.nestScrollView.setLayoutParams(params);
                    // The videos key is removed from the body components before initWebView hands
                    // this entry to the HTML helper, and the URL is taken from the first video
                    // group's version.
                    jsonObject.remove("videos");
                    infoEntry.setBodyComponeds(jsonObject.toString());
                    setVideoInNest();
                    isVideo = true;
                    if (CollectionUtil.isValid(infoEntry.getVideoGroups())) {
                        ContentCmsInfoEntry.VideosBean videosBean = infoEntry.getVideoGroups().get(0);
                        if (videosBean.getVersions() != null) {
                            infoEntry.setUrl(videosBean.getVersions().getUrl());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setTitleText(infoEntry.getTitle());

        ContentsShowModeBean showModeBean = CoreApp.getInstance().showModeBean;
        // Publish time, view count and source each appear only when their show mode is 0 or 2; a
        // view mode of -1 defers to the item's own flag. The time is followed by three tabs as a
        // spacer.
        int i = showModeBean.getContent_publish_time_show_mode();
        String time = "";
        if (i == 0 || i == 2) {
            time = CommonExtensionMethods.getTimeFormatText(infoEntry.getPublish_time()) + "\t\t\t";
        }
        String views = "";
        if (showModeBean.getContent_view_show_mode() == 0 || showModeBean.getContent_view_show_mode() == 2) {
            views = CommonExtensionMethods.formatCount(infoEntry.getView_count()) + "浏览";
        } else if (showModeBean.getContent_view_show_mode() == -1) {
            if (UtilHelp.isShowViewCount(1, infoEntry.getShowViewCount())) {
                views = CommonExtensionMethods.formatCount(infoEntry.getView_count()) + "浏览";
            }
        }
        String source = "";
        if (showModeBean.getContent_source_show_mode() == 0 || showModeBean.getContent_source_show_mode() == 2) {
            if (!TextUtils.isEmpty(infoEntry.getSource())) {
                source = infoEntry.getSource() + "\t\t\t";
            }
        }
        // LUZHOU builds labelled source and time lines, an author avatar tagged with the author
        // id, a bottom line with author, editor and view count, and an inline share bar.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            String sourceFormat = "";
            if (!TextUtils.isEmpty(source)) {
                sourceFormat = "来源: " + source;
            }
            String timeformat = "";
            if (!TextUtils.isEmpty(time)) {
                String publishTime = CommonExtensionMethods.getTimeFormatTwo(infoEntry.getPublish_time()) + "\t\t\t";
                timeformat = "发布时间: " + publishTime;
            }
            mBinding.TvInfo.setText(String.format("%s%s", sourceFormat, timeformat));
            mBinding.tvBottomInfo.setVisibility(View.VISIBLE);
            mBinding.autherThumb.setVisibility(View.VISIBLE);
            Util.LoadImageErrorUrl(mBinding.autherThumb, infoEntry.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
            mBinding.autherThumb.setTag(R.id.cirbutton_user_id, infoEntry.getAuthor_id());
            String auther = "";
            String hoster = "";
            if (!TextUtils.isEmpty(infoEntry.getAuthor_nickname())) {
                auther = "编辑: \t" + infoEntry.getAuthor_nickname() + "\t\t\t";
            }
            if (!TextUtils.isEmpty(infoEntry.getEditor_nickname())) {
                hoster = "责任编辑: \t" + infoEntry.getEditor_nickname() + "\t\t\t";
            }
            // When the author and editor ids match, the editor part is left out of the bottom
            // line.
            if (infoEntry.getAuthor_id() == infoEntry.getEditor_id()) {
                mBinding.tvBottomInfo.setText(String.format("%s%s", auther, views));
            } else {
                mBinding.tvBottomInfo.setText(String.format("%s%s%s", auther, hoster, views));
            }

            CenterShareContainerUI centerShareContainerUI = new CenterShareContainerUI(this);
            centerShareContainerUI.setShareContent(new String[]{"海报分享", "微信好友", "朋友圈", "QQ好友", "QQ空间"}, getShareContent(), cmsInfoEntry);
            mBinding.centerShareLl.addView(centerShareContainerUI);
        } else {
            mBinding.TvInfo.setText(String.format("%s%s%s", source, time, views));
        }
        String simpleDesc = infoEntry.getSummary();
        // A blank or null summary leaves the guide line hidden; otherwise it is rendered from HTML
        // with a grey label in front.
        if (simpleDesc != null && !TextUtils.isEmpty(simpleDesc.trim())) {
            String guideFormat = "<font color=\"#333333\">导读: </font>" + simpleDesc;
            mBinding.tvGuide.setVisibility(View.VISIBLE);
            mBinding.tvGuide.setText(Html.fromHtml(guideFormat));
        }
        // Video content shows its page now; articles wait for the WebViewClient to reveal the page
        // once the body starts or finishes loading.
        if ("video".equals(infoEntry.getType())) {
            showNormalView();
        }
        initWebView(infoEntry);
        initFiles(infoEntry);
        initRecommend(infoEntry.getRaletionList());
        initAD(infoEntry);
        // setPraiseData reads cmsInfoEntry, so it can only run here after the entry is stored, and
        // the first comment page is requested with the current page number.
        setPraiseData();
        presenter.getCommendData(cmsId, page);
        if (isVideo) {
            mBinding.cmsDetailSmallVideoFl.setVisibility(View.VISIBLE);
            if (infoEntry.getVideoGroups() != null && !infoEntry.getVideoGroups().isEmpty()) {
                if (infoEntry.getVideoGroups().get(0).getVersions().getWidth() < infoEntry.getVideoGroups().get(0).getVersions().getHeight()) {
                    cmsDetailVideo.setCanChange(false);
                    cmsDetailVideo.setVerticalFullScreen(true);
                } else {
                    cmsDetailVideo.setCanChange(true);
                    cmsDetailVideo.setVerticalFullScreen(false);
                }
            }

            cmsDetailVideo.setVideoData(infoEntry);
            // The player's full-screen button flips the requested orientation, and
            // onConfigurationChanged then moves the video.
            cmsDetailVideo.setOnVideoConfigurationChanged(() -> {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
            // State 0 enters vertical full screen inside this activity without rotating, moving
            // the video into the full-screen frame; any other state returns it through
            // setNoFullScreen.
            cmsDetailVideo.setOnVideoPortraitConfigurationChanged((currentState) -> {
                if (currentState == 0) {
                    QMUIStatusBarHelper.translucent(this);
                    mBinding.cmsDetailBigVideoFl.setVisibility(View.VISIBLE);
                    mBinding.cmsDetailBigVideoFl.removeAllViews();
                    currentVideoContainer = (ViewGroup) cmsDetailVideo.getParent();
                    mBinding.cmsDetailBigVideoFl.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    QMUIStatusBarHelper.setStatusBarDarkMode(this);
                    cmsDetailVideo.setVideoFullBtnUi(true);
                } else {
                    setNoFullScreen();
                    cmsDetailVideo.setVideoFullBtnUi(false);
                }
            });
        }

        // Read-aloud is set up only outside LUZHOU, and the LUZHOU center image is shown only on
        // LUZHOU.
        if (AppBuildManager.getInstance().getBuildApk() != BuildApk.LUZHOU) {
            initTTSRead();
            mBinding.luzhouCenterImg.setVisibility(View.GONE);
        } else {
            mBinding.luzhouCenterImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * After the next layout, StringUtil.autoSplitText re-splits the title text to fit the view;
     * the listener removes itself first so it runs once for each call.
     */
    public void setTitleText(String title) {
        mBinding.TvTitle.setText(title);
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            mBinding.TvTitle.setTextSize(20);
        }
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

    @Override
    public void onBackPressed() {
        // Back first leaves landscape, then leaves vertical full screen when the switch state is
        // 0, and only then closes the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (cmsDetailVideo.isVerticalFullScreen() && cmsDetailVideo.getSwitchState() == 0) {
            setNoFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Same restore as the portrait branch of onConfigurationChanged, used when vertical full
     * screen ends without a rotation.
     */
    public void setNoFullScreen() {
        QMUIStatusBarHelper.translucent(this);
        mBinding.cmsDetailBigVideoFl.setVisibility(View.GONE);
        mBinding.cmsDetailBigVideoFl.removeAllViews();
        if(currentVideoContainer!=null) {
            currentVideoContainer.removeAllViews();
            currentVideoContainer.addView(getNoParentVideoContainer(), ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(this, 210));
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    private void initFiles(ContentCmsInfoEntry entry) {
        // With no files the attachment container stays hidden; otherwise it is rebuilt with one
        // padded line per file.
        if (!CommonExtensionMethods.isValid(entry.getFileGroups())) return;
        mBinding.linearAttachmentContainer.setVisibility(View.VISIBLE);
        mBinding.linearAttachmentContainer.removeAllViews();
        for (ContentCmsInfoEntry.FileBean fileBean : entry.getFileGroups()) {
            TextView textView = new TextView(this);
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black_33));
            int padding = Util.dp2px(this, 16);
            textView.setPadding(padding, padding, padding, padding);
            textView.setBackground(ContextCompat.getDrawable(this, R.drawable.cms_flie_details_bg));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding;
            textView.setLayoutParams(params);
            mBinding.linearAttachmentContainer.addView(textView);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // Only the appended suffix carries the clickable span, which opens the file URL in a
            // browser; LinkMovementMethod is needed for the span to receive taps.
            spannableString.append(fileBean.getName()).append("(点击下载)", new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    CommonExtensionMethods.openUrlFromBrowse(CmsDetailActivity.this, fileBean.getUrl());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FF4C80EF"));    //设置文件颜色
                    ds.setUnderlineText(false);
                }
            }, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    protected void initAD(ContentCmsInfoEntry entry) {
        Map<String, List<AdsEntry>> mapAdEntries = entry.getAdMap();
        // Ad slots are keyed by strings: "1" fills the top image, "3" the center image and "2" the
        // bottom image.
        if (mapAdEntries != null && mapAdEntries.size() > 0) {
            if (mapAdEntries.containsKey("1")) {
                setAd(mapAdEntries.get("1"), mBinding.imgAdTop);
            }
            if (mapAdEntries.containsKey("3")) {
                setAd(mapAdEntries.get("3"), mBinding.imgAdCenter);
            }
            if (mapAdEntries.containsKey("4")) {
                List<AdsEntry> adsEntries = mapAdEntries.get("4");
            }
            if (mapAdEntries.containsKey("2")) {
                setAd(mapAdEntries.get("2"), mBinding.imgAdBtm);
            }
        }
    }

    private void setAd(List<AdsEntry> adsEntries, QMUIRadiusImageView2 view) {
        // Only the first entry of a slot is used; a click reports the ad to the ad service and
        // then opens its link when there is one.
        if (!CollectionUtil.isEmpty(adsEntries) && adsEntries.get(0) != null && adsEntries.get(0).getAd() != null) {
            AdsEntry.AdItem ad = adsEntries.get(0).getAd();
            if (ad != null) {
                view.setVisibility(View.VISIBLE);
                ImageManager.getImageLoader().loadImage(view, ad.getPicture_url());
                view.setOnClickListener(v -> {
                    ModuleContext.getInstance().getServiceInstanceByType(IAdService.class)
                            .onAdClick(ad.getId(), ad.getId(), RequestAdWareStyle.STYLE_CMS_CONTENT_DETAILS);
                    if (!TextUtils.isEmpty(ad.getLink_url())) {
                        newsHelper.gotoWebUrl(new ShareContent(), ad.getLink_url());
                    }
                });
            }
        }
    }

    @Override
    public void getRecommendDataSuccess(List<ContentCmsEntry> data) {
        // The container is shown only when the list is valid; the adapter is updated either way.
        mBinding.recommendContainer.setVisibility(CommonExtensionMethods.isValid(data) ? View.VISIBLE : View.GONE);
        recommendAdapter.update(data, false);
    }

    @Override
    public void sendCommentSuccess() {
        if (cmsInfoEntry != null) {
            // Comment mode 3 gets its own toast, all other modes a plain success toast; the list
            // is then reloaded from page 1 so the new comment can appear.
            if (cmsInfoEntry.getComment_mode() == 3) {
                ToastUtils.toastCommendWaitExmainFunction(this);
            } else {
                LSUtils.toastMsgFunction(this, "发表评论成功");
            }
        }
        page = 1;
        presenter.getCommendData(cmsId, page);
    }

    @Override
    public void collectChangeSuccess(boolean collect) {
        // The relation-change intent is posted on RxBus before the icon is updated.
        ToastUtils.toastMsgFunction(this, collect ? "收藏成功" : "已取消收藏");
        RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        changeCollect(collect);
    }

    @Override
    public void changeLikeSuccess(boolean isCancel) {
        // A true argument marks the item liked and raises the local count by one; false lowers it
        // by one. The shown number follows the same 99+ cap and hides at 0.
        ToastUtils.toastMsgFunction(this, isCancel ? "点赞成功" : "已取消点赞");
        RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        setPraiseUi(isCancel);
        if (isCancel) {
            cmsInfoEntry.setLike_count(cmsInfoEntry.getLike_count() + 1);
        } else {
            cmsInfoEntry.setLike_count(cmsInfoEntry.getLike_count() - 1);
        }
        if (cmsInfoEntry.getLike_count() > 0) {
            if (cmsInfoEntry.getLike_count() > 99) {
                mBinding.priseNumbertxt.setText("99+");
            } else {
                mBinding.priseNumbertxt.setText(cmsInfoEntry.getLike_count() + "");
            }
            mBinding.priseNumbertxt.setVisibility(View.VISIBLE);
        } else {
            mBinding.priseNumbertxt.setVisibility(View.GONE);
        }

    }

    /**
     * Empty or null pages change nothing, so reaching the end keeps the list as it is. A first
     * page replaces the data. Later pages append and insert the range that follows the old end.
     */
    @Override
    public void getCommendDataSuccess(boolean isLoadMore, List<CommendCmsEntry> data) {
        if (null != mReplayAdapter) {
            if (data != null && !data.isEmpty()) {
                if (!isLoadMore) {
                    replayData.clear();
                    replayData.addAll(data);
                    mReplayAdapter.notifyDataSetChanged();
                } else {
                    replayData.addAll(data);
                    // The start of the inserted range is the old size; with 20 comments and 10 new
                    // ones it is 30 minus 10, so items 20 to 29 are inserted.
                    int originData = replayData.size() - data.size();
                    mReplayAdapter.notifyItemRangeInserted(originData, data.size());
                }
            }
        }
        // The empty image is only ever hidden here, once a page with comments arrives.
        if (data != null && data.size() > 0) {
            mBinding.commentEmptyImg.setVisibility(View.GONE);
        }
        // The badge uses the total held by ColumnBasicListManager, not the size of the loaded
        // list, and is capped at 99+ and hidden at 0.
        if (ColumnBasicListManager.getInstance().getCmsCommendTotal() > 0) {
            if (ColumnBasicListManager.getInstance().getCmsCommendTotal() > 99) {
                mBinding.commentNumbertxt.setText("99+");
            } else {
                mBinding.commentNumbertxt.setText(ColumnBasicListManager.getInstance().getCmsCommendTotal() + "");
            }
            mBinding.commentNumbertxt.setVisibility(View.VISIBLE);
        } else {
            mBinding.commentNumbertxt.setVisibility(View.GONE);
        }

    }

    @Override
    public void setPraiseSuccess(boolean isSucess, boolean isCancel) {
        // A successful comment like or unlike reloads the comment list from page 1; a failure
        // changes nothing.
        if (isSucess) {
            if (isCancel) {
                ToastUtils.toastMsgFunction(this, "取消点赞");
            } else {
                ToastUtils.toastMsgFunction(this, "点赞成功");
            }
            page = 1;
            presenter.getCommendData(cmsId, page);
        }

    }

    @Override
    public void getRecommendComponentSucceed() {
        if (null != recommendAdapter) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSegmentListSucceed(List<ContentCmsInfoEntry.VideosBean> data) {
        // On LUZHOU the complete-video button appears only when there are segments.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (CommonExtensionMethods.isValid(data)) {
                mBinding.completeVideoTv.setVisibility(View.VISIBLE);
            } else {
                mBinding.completeVideoTv.setVisibility(View.GONE);
            }
        }
        mBinding.segmentList.setDataList(data);
        // Tapping a segment with a version plays its URL in the top frame, sets the orientation
        // rules from its size, and stores its id so share links point at that segment.
        mBinding.segmentList.setOnItemClickListener(v -> {
            if (v.getVersions() != null) {
                mBinding.cmsDetailSmallVideoFl.removeAllViews();
                mBinding.cmsDetailSmallVideoFl.addView(cmsDetailVideo);
                cmsDetailVideo.start(v.getVersions().getUrl());
                if (v.getVersions().getWidth() < v.getVersions().getHeight()) {
                    cmsDetailVideo.setCanChange(false);
                    cmsDetailVideo.setVerticalFullScreen(true);
                } else {
                    cmsDetailVideo.setCanChange(true);
                    cmsDetailVideo.setVerticalFullScreen(false);
                }
                cmsDetailVideo.setPlaySegmentVideoUrl(v.getVersions().getUrl());
                segmentId = v.getId();
                setTitleText(v.getTitle());
            }
        });

    }


    /**
     * 0 means the full video is selected; getShareContent adds the segment to the LUZHOU share URL
     * when this is not 0.
     */
    private long segmentId = 0;

    /**
     * 设置收藏按钮状态
     *
     * @param isCollect
     */
    @Override
    public void changeCollect(boolean isCollect) {
        // Stored first because the favorite tap sends the opposite of this value.
        this.isCollect = isCollect;
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (isCollect) {
                mBinding.imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_favorite_select));
            } else {
                mBinding.imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_favorite));
            }
        } else {
            if (isCollect) {
                mBinding.imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.icon_cms_detail_favorite_select));
            } else {
                mBinding.imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.icon_cms_detail_favorite));
            }
        }
    }

    /**
     * 设置点赞效果
     */
    private void setPraiseData() {
        // The icon is reset to unliked first. A logged-in user counts as liked when their user id
        // is in the entry's praise list; a LUZHOU guest counts as liked when the local flag for
        // the content id is set.
        Account user = AppUserManager.getInstance().getUser();
        List<ContentCmsInfoEntry.PraiseBean> praise = cmsInfoEntry.getPraiseBeanList();
        setPraiseUi(false);
        if (user != null && user.getUser() != null && praise != null && praise.size() > 0) {
            for (ContentCmsInfoEntry.PraiseBean bean : praise) {
                if (bean.getUser_id() == user.getUser().getId()) {
                    setPraiseUi(true);
                    break;
                }
            }
        } else {
            if ((AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) && !AppUserManager.getInstance().isLogin()) {
                if (SPUtils.get(cmsInfoEntry.getId() + "", false)) {
                    setPraiseUi(true);
                }
            }
        }
        if (cmsInfoEntry.getLike_count() > 0) {
            if (cmsInfoEntry.getLike_count() > 99) {
                mBinding.priseNumbertxt.setText("99+");
            } else {
                // For a LUZHOU guest who liked locally, one is added to the server count, so 5 is
                // shown as 6; counts above 99 show 99+ without that addition.
                mBinding.priseNumbertxt.setText(cmsInfoEntry.getLike_count() + "");
                if ((AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) && !AppUserManager.getInstance().isLogin()) {
                    if (SPUtils.get(cmsInfoEntry.getId() + "", false)) {
                        mBinding.priseNumbertxt.setText((cmsInfoEntry.getLike_count() + 1) + "");
                    }
                }
            }
            mBinding.priseNumbertxt.setVisibility(View.VISIBLE);
        } else {
            mBinding.priseNumbertxt.setVisibility(View.GONE);
        }

    }

    private void setPraiseUi(boolean isPraise) {
        // The stored flag is read by the like tap to decide which state to request.
        this.isPraise = isPraise;
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (isPraise) {
                mBinding.imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_prise_select));
            } else {
                mBinding.imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_prise));
            }
        } else {
            if (isPraise) {
                mBinding.imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.icon_cms_detail_prise_select));
            } else {
                mBinding.imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.icon_cms_detail_prise));
            }
        }
    }

    /**
     * Shared between initView, the font popup and initWebView, which applies it when the web view
     * is created.
     */
    int mAgentWebTextZoom = 100;

    /**
     * 设置语音
     *
     * @param isPlay
     */
    private void setTtfListenerGif(boolean isPlay) {
        // The animated icon is shown while the read-aloud is playing, the static one otherwise.
        int imgId = isPlay ? R.drawable.icon_cms_listener_gif : R.drawable.icon_cms_listener;
        ImageManager.getImageLoader().loadImage(mBinding.TopListener, imgId);
    }


    private void initRecommend(List<ContentCmsEntry> relations) {
        // The adapter is created on every call, so getRecommendDataSuccess and
        // getRecommendComponentSucceed work on the adapter from the latest setDetailView.
        mBinding.recyclerRecommend.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new CmsCollectionAdapter(this);
        mBinding.recyclerRecommend.setAdapter(recommendAdapter);
        mBinding.recommendContainer.setVisibility(CommonExtensionMethods.isValid(relations) ? View.VISIBLE : View.GONE);
        recommendAdapter.update(relations, false);
    }

    public void writeCommend() {
        // Empty text gives a toast and a missing login goes to the login check; otherwise the
        // dialog is closed, the comment is sent and a comment event is recorded. Every path
        // returns false.
        newsHelper.showCommendDialog(mBinding.imgComment, cmsId, -1, (replyId, parentId, commendText) -> {
            if (TextUtils.isEmpty(commendText)) {
                ToastUtils.toastNoContentCommendFunction(this);
                return false;
            }
            if (!AppUserManager.getInstance().checkLogin(this)) {
                return false;
            }
            newsHelper.closeCommendDialog();
            presenter.sendComment(cmsId, commendText);
            DataCollectionManager.getDataCollection().comment(Constants.MODULE.CMS,
                    cmsInfoEntry.getId(), cmsInfoEntry.getColumn_id(), cmsInfoEntry.getTitle(), commendText);
            return false;
        });
    }

    private void initWebView(ContentCmsInfoEntry entry) {

        // The page HTML is an asset template with this entry's data replaced in, loaded with
        // loadDataWithBaseURL rather than from a URL.
        WebMediaReplacelHelper webMediaReplacelHelper = new WebMediaReplacelHelper(this);
        webMediaReplacelHelper.set_geComtenInfo(entry);
        String html = webMediaReplacelHelper.readStringFromAssets();
        html = (webMediaReplacelHelper.findReplaceString(html));


        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mBinding.webContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams,第一个参数和第二个参数应该对应。
                .closeIndicator()//关闭进度条
                .addJavascriptInterface("AndroidNative", new JavascriptInterface(this))
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient())
                .createAgentWeb()
                .ready().loadDataWithBaseURL(html);
        // Images stay off until onPageStarted turns them on; JavaScript is enabled so the
        // AndroidNative bridge and the read-aloud and font calls can work.
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadsImagesAutomatically(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setTextZoom(mAgentWebTextZoom);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        // Downloads started by the page are handed to an external browser.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            CommonExtensionMethods.openUrlFromBrowse(this,url);
        });


    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mAgentWeb.getWebCreator().getWebView().requestLayout();
            // Outside LUZHOU the content is revealed as soon as loading starts; LUZHOU waits for
            // onPageFinished, where the page font is set first.
            if (AppBuildManager.getInstance().getBuildApk() != BuildApk.LUZHOU) {
                showNormalView();
            }
            view.getSettings().setLoadsImagesAutomatically(true);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                view.loadUrl("javascript:setDefaultFont('FZBIAOYSK.ttf')");
                showNormalView();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads end in the string version, so every link is handled the same way.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every non-empty URL is consumed: http and https links open in an in-app web page,
            // any other scheme is sent as a browsable intent with the component and selector
            // cleared; failures are printed and the WebView still does not navigate.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("BaseAndroidWebFragment_web_url", url);
                        WhiteTopBarActRouter.routeAct(CmsDetailActivity.this, NewsWebVoteFragment.class.getName(), "", "", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    };

    /**
     * Exposed to page scripts as AndroidNative. Android calls these methods on a background
     * thread, so UI work is posted with runOnUiThread.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String picurl, int id) {
            OpenImageUtils.openImage(context, picurl, id);
        }

        @android.webkit.JavascriptInterface
        public void getWebInnerText(String text) {
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(text)) {
                    mBinding.TopListener.setVisibility(View.VISIBLE);
                }
            });
            readNewsWebHelper.setNewsText(text);
        }

        @android.webkit.JavascriptInterface
        public void _onMediaPlay(String id) {
            // The id is not used; each call posts the same pause intent on RxBus.
            RxBus.getInstance().post(new Intent("AUDIO_PLAYING_PAUSE"));
        }

        @android.webkit.JavascriptInterface
        public void imagePreview(String imageUrl) {
            // Expects JSON with a "urls" array and a "current" string, possibly after a prefix;
            // nothing opens when current is empty or the array is missing or empty.
            if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
                return;
            }
            String newStr = checkString(imageUrl);
            try {
                JSONObject jsonObject = JsonCreater.jsonParseString(newStr);
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.optJSONArray("urls");
                    final String currentCover = jsonObject.optString("current");
                    if (TextUtils.isEmpty(currentCover) || jsonArray == null || jsonArray.length() == 0) {
                        return;
                    }

                    String objects = "";
                    int i = 0;

                    for (int index = 0; index < jsonArray.length(); index++) {
                        // The match is made before the "?w=" suffix is removed, and the last match
                        // wins. With urls ["a.jpg?w=300", "b.jpg"] and current "b.jpg", the viewer
                        // gets "a.jpg,b.jpg" and index 1.
                        if (TextUtils.equals(currentCover, jsonArray.get(index).toString())) {
                            i = index;
                        }
                        if (jsonArray.get(index).toString().contains("?w=")) {
                            objects += jsonArray.get(index).toString().split("\\?w=")[0];
                        } else {
                            objects += jsonArray.get(index).toString();
                        }
                        if (index != jsonArray.length() - 1) {
                            objects += ",";
                        }
                    }

                    final String finalObjects = objects;
                    final int finalI = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OpenImageUtils.openImage(context, finalObjects, finalI, cmsInfoEntry.getTitle());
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
         * Drops everything before the first opening brace; a string with no brace is returned
         * unchanged.
         */
        private String checkString(String data) {
            int start = data.indexOf("{");
            if (start != -1) {
                data = data.substring(start);
            }
            return data;
        }
    }

    public ShareContent getShareContent() {
        ShareContent shareContent = new ShareContent();
        // Without loaded detail the share content stays empty.
        if (cmsInfoEntry == null) return shareContent;
        // The title is read from the view, so any line breaks inserted by setTitleText are removed
        // for sharing.
        shareContent.title = mBinding.TvTitle.getText().toString();
        if (!TextUtils.isEmpty(shareContent.title))
            shareContent.title = shareContent.title.replaceAll("\n", "");
        // The description prefers the share remark, then the summary, and falls back to the app's
        // default share text.
        if (!TextUtils.isEmpty(cmsInfoEntry.getShareRemark())) {
            shareContent.disc = cmsInfoEntry.getShareRemark();
        } else if (TextUtils.isEmpty(cmsInfoEntry.getSummary())) {
            shareContent.disc = getResources().getString(R.string.share_content);
        } else {
            shareContent.disc = cmsInfoEntry.getSummary();
        }
        shareContent.setId(cmsInfoEntry.getId());
        shareContent.setReqType(1);
        // LIANGSHAN and LUXIAN share a locally saved drawable as the thumbnail; other builds use
        // the first thumbnail URL when there is one.
        if ((AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN) || (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN)) {
            shareContent.thumb = FileUtil.saveDrawableToLocal(this);
        } else {
            if ((cmsInfoEntry.getThumbnail_urls() != null) && (!cmsInfoEntry.getThumbnail_urls().isEmpty())) {
                shareContent.thumb = cmsInfoEntry.getThumbnail_urls().get(0);
            }
        }
        shareContent.type = ShareContent.UrlType.WebPage;
        // The link is the content share base plus the id; LUZHOU adds ?segmentId= when a segment
        // is playing, for example id 42 and segment 7 give the base, then 42?segmentId=7.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (segmentId != 0) {
                shareContent.url = (AppApiManager.getInstance().getContentShareUrl() + shareContent.getId()) + "?segmentId=" + segmentId;
            } else if (TextUtils.isEmpty(shareContent.url)) {
                shareContent.url = AppApiManager.getInstance().getContentShareUrl() + shareContent.getId();
            }
        } else {
            if (TextUtils.isEmpty(shareContent.url)) {
                shareContent.url = AppApiManager.getInstance().getContentShareUrl() + shareContent.getId();
            }
        }
        return shareContent;
    }

    public void initCommentList(RecyclerView commendList) {
        mReplayAdapter = new CmsDetailReplayRecyclerAdapter(R.layout.new_commend_replay_item, replayData);
        commendList.setLayoutManager(new LinearLayoutManager(this));
        commendList.setAdapter(mReplayAdapter);
        // Nested scrolling is turned off so the outer NestedScrollView does all scrolling and its
        // bottom check loads more comments.
        commendList.setNestedScrollingEnabled(false);
        mReplayAdapter.setCallback((action, data) -> {
            CommendCmsEntry object = data.getObject();
            if (object == null) return;
            switch (action) {
                // Action 0 opens the reply page for that comment and waits for its result under
                // UPDATE_COMMEND_LIST.
                case 0://回复某个人
                    Intent intent = new Intent(this, DefaultFragmentActivity.class);
                    intent.putExtra("com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_name", CommendPageFragment.class.getName());
                    intent.putExtras(CommendPageFragment.getBundle(cmsInfoEntry.getTitle(), cmsInfoEntry.getId(), cmsInfoEntry.getColumn_id(), object));
                    startActivityForResult(intent, UPDATE_COMMEND_LIST);
                    break;
                case 3:
                    View tag = data.getTag();
                    boolean isPraised = object.getAttitude_state() == 1;
                    // A LUZHOU guest's comment like is toggled in local preferences under the
                    // comment id and the list redrawn; everyone else goes to the presenter with
                    // the current attitude state.
                    if ((AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) && !AppUserManager.getInstance().isLogin()) {
                        if (!SPUtils.get(object.getId() + "", false)) {
                            SPUtils.put(object.getId() + "", true);
                        } else {
                            SPUtils.put(object.getId() + "", false);
                        }
                        //更新评论  游客
                        mReplayAdapter.notifyDataSetChanged();
                        return;
                    }
                    presenter.setPraise(object.getId(), tag, isPraised);
                    break;
                case 11:
                    // Action 11 deletes the comment through a fresh NewsDetailHelper and reloads
                    // page 1 on success; a failure shows the error message.
                    new NewsDetailHelper(this).getmContentCmsApi().deleteCmsCommend(object.getId(), 0, new BaseRequestCallback<BaseEntry>() {
                        @Override
                        public void onSuccess(BaseEntry baseEntry) {
                            ToastUtils.toastDeleteSuccessFunction(CmsDetailActivity.this);
                            page = 1;
                            presenter.getCommendData(cmsId, page);
                        }

                        @Override
                        public void onFailure(DsError error) {
                            ToastUtils.toastDeleteFailFunction(CmsDetailActivity.this, error.getMessage());
                        }
                    });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UPDATE_COMMEND_LIST) {
            // A result with no data is ignored; a result with isChange reloads comments from the
            // first page.
            if (data == null) {
                return;
            } else {
                if (data.getBooleanExtra("isChange", false)) {
                    page = 1;
                    presenter.getCommendData(cmsId, 1);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only video content pauses the player; articles leave it alone.
        if (isVideo) {
            cmsDetailVideo.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (readNewsWebHelper != null) {
            readNewsWebHelper.destroy();
        }
        if (shareSubscription != null) {
            shareSubscription.dispose();
        }
        if (loginSub != null) {
            loginSub.dispose();
        }
        if (isVideo) {
            cmsDetailVideo.onDestroy();
        }

        // Destroys the web view and clears the container before the binding is released.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mBinding.container.removeAllViews();
        }
        if (mBinding != null) {
            mBinding.unbind();
        }
        // Reading time is reported once, only with a user token and an unreported start time, with
        // type 2 for video and 1 otherwise; the visit event closes with false, matching the true
        // sent in setDetailView.
        if (cmsInfoEntry != null && !TextUtils.isEmpty(AppUserManager.getInstance().getCurrentToken()) && startTime != -1) {
            presenter.getContentsRead(cmsInfoEntry.getId(), System.currentTimeMillis() / 1000 - startTime, cmsInfoEntry.getType().equals("video") ? 2 : 1);
            startTime = -1;
        }
        if (cmsInfoEntry != null) {
            visitNewsInfo(Constants.MODULE.CMS, cmsInfoEntry.getId(), cmsInfoEntry.getTitle(), cmsInfoEntry.getColumn_name(), false);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume up is forwarded to the player for video content and still passed to the
            // superclass, so the normal volume handling also runs.
            if (isVideo) {
                cmsDetailVideo.onVolumeUp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
