/*
 * Shows a content detail page built from a fixed sequence of block views stacked in a consecutive
 * scroller, then fills them once the presenter delivers the entry. initView reads the id and video
 * flag from the intent extras, builds and attaches the blocks, and requests the data.
 * setDetailView pushes the entry into the header, the bottom bar and every block that implements
 * ICmsContentView. Loading and error overlays are added lazily to the root container and toggled
 * by the view callbacks, and the web block's page start hides them. On destroy, the time spent on
 * the page is reported once.
 */
package com.norrenia.cms.ui.activity.details.detail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

import com.norrenia.cms.R;
import com.norrenia.cms.widget.CmsDetailVideo;
import com.norrenia.cms.widget.SegmentListView;
import com.norrenia.cms.widget.cmsdetails.CmsBottomInfoView;
import com.norrenia.cms.widget.cmsdetails.CmsCenterShareView;
import com.norrenia.cms.widget.cmsdetails.CmsCommentView;
import com.norrenia.cms.widget.cmsdetails.CmsContentAdBottom;
import com.norrenia.cms.widget.cmsdetails.CmsContentAdCenter;
import com.norrenia.cms.widget.cmsdetails.CmsContentAdTop;
import com.norrenia.cms.widget.cmsdetails.CmsContentAttachment;
import com.norrenia.cms.widget.cmsdetails.CmsContentBottomView;
import com.norrenia.cms.widget.cmsdetails.CmsContentHeader;
import com.norrenia.cms.widget.cmsdetails.CmsContentInfo;
import com.norrenia.cms.widget.cmsdetails.CmsContentRecommend;
import com.norrenia.cms.widget.cmsdetails.CmsContentWeb;
import com.norrenia.cms.widget.cmsdetails.ICmsContentView;
import com.norrenia.core.base.mvp.activity.BaseMvpActivity;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.app_config.BuildApkCheckManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CmsErrorView;
import com.norrenia.core.widget.LoadingView;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.ds.datacolleciton.constant.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class NewCmsDetailsActivity extends BaseMvpActivity<NewCmsDetailsPresenter> implements NewCmsDetailsContract.View, CmsContentWeb.WebListener, SegmentListView.OnItemClickListener, CmsCommentView.CommentListener, OnLoadMoreListener {
    /**
     * Extra keys read back in initView; startAct writes both of them.
     */
    public static String CMS_DETAIL_ID = "cms_detail_id";
    public static String CMS_DETAIL_TYPE = "cms_detail_type";

    /**
     * Order in which blocks are stacked in the scroller; the player comes first, so its sticky
     * slot sits above all other content.
     */
    BlockType[] blockTypes = {BlockType.video, BlockType.AdTop, BlockType.info, BlockType.segment, BlockType.web, BlockType.attachment, BlockType.AdCenter, BlockType.recommendList, BlockType.AdBottom, BlockType.commentList};

    ConstraintLayout container;
    CmsContentHeader contentHeader;
    SmartRefreshLayout refreshLayout;
    ConsecutiveScrollerLayout contentBody;
    CmsContentBottomView contentBottom;
    FrameLayout bigVideoFl;
    CmsErrorView errorView;
    LoadingView loadingView;
    long cmsId;
    boolean isVideo;

    CmsContentWeb contentWeb;
    CmsCommentView cmsCommentView;
    CmsDetailVideo detailVideo;
    private ContentCmsInfoEntry cmsInfoEntry;

    /**
     * Opening time in milliseconds; -1 means no read report is pending, which keeps onDestroy from
     * reporting more than once.
     */
    long startTime = -1;

    public static void startAct(Context context, boolean isVideo, long cmsId) {
        Intent intent = new Intent(context, NewCmsDetailsActivity.class);
        intent.putExtra(CMS_DETAIL_ID, cmsId);
        intent.putExtra(CMS_DETAIL_TYPE, isVideo);
        // Starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android throws.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void setDetailView(ContentCmsInfoEntry entry) {
        if (entry != null) {
            // Kept so onDestroy can send the closing visit record for the same entry.
            this.cmsInfoEntry = entry;

            // Opening visit record (true); onDestroy sends the matching record with false.
            visitNewsInfo(Constants.MODULE.CMS, entry.getId(), entry.getTitle(), entry.getColumn_name(), true);

            contentHeader.setContentEntry(entry);

            contentBottom.setContentEntry(entry);

            // 非视频稿件仅含一个视频时，把播放器移到正文前面
            if (!"video".equals(entry.getType()) && entry.getVideoGroups() != null && entry.getVideoGroups().size() == 1) {
                // 视频逻辑屏蔽
                if (BuildApkCheckManager.checkCmsVideoSuspend()) {

                    // Removing the player first and then inserting it at the web block's index
                    // places it directly above the web body. Example: with children video(0),
                    // AdTop(1), info(2), segment(3), web(4), the removal moves web to index 3, and
                    // the player is inserted there, giving AdTop, info, segment, video, web.
                    if (detailVideo != null) {
                        contentBody.removeView(detailVideo);
                        int webIndex = contentBody.indexOfChild(contentWeb);
                        if (webIndex != -1)
                            contentBody.addView(detailVideo, webIndex);

                    }

                }

            }

            // Every block that implements ICmsContentView gets the same entry, including a player
            // that was just moved.
            for (int i = 0; i < contentBody.getChildCount(); i++) {
                View view = contentBody.getChildAt(i);
                if (view instanceof ICmsContentView)
                    ((ICmsContentView) view).setContentEntry(entry);
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cms_new_details;
    }

    @Override
    protected void initView() {
        super.initView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cmsId = bundle.getLong(CMS_DETAIL_ID);
            isVideo = bundle.getBoolean(CMS_DETAIL_TYPE);
        }

        // Starts the reading timer used by onDestroy.
        startTime = System.currentTimeMillis();

        container = findViewById(R.id.container);
        contentHeader = findViewById(R.id.content_header);
        // The header follows the activity lifecycle, as do any blocks below that implement
        // LifecycleObserver.
        getLifecycle().addObserver(contentHeader);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        contentBody = (ConsecutiveScrollerLayout) findViewById(R.id.content_body);
        contentBottom = (CmsContentBottomView) findViewById(R.id.content_bottom);

        bigVideoFl = (FrameLayout) findViewById(R.id.cmsDetailBigVideoFl);

        // Pull-to-refresh is off; only load-more is used, to page comments through onLoadMore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        // The listener receives the view that becomes sticky (newView) and the one that stops
        // (oldView). A stuck view loses its margins so it spans the full width. When sticking ends
        // with no replacement, 30 px left and right margins are restored, because setMargins takes
        // pixels.
        contentBody.setOnStickyChangeListener((oldView, newView) -> {
            if (newView != null) {
                ConsecutiveScrollerLayout.LayoutParams params = (ConsecutiveScrollerLayout.LayoutParams) newView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                newView.setLayoutParams(params);
            } else if (oldView != null) {
                ConsecutiveScrollerLayout.LayoutParams params = (ConsecutiveScrollerLayout.LayoutParams) oldView.getLayoutParams();
                params.setMargins(30, 0, 30, 0);
                oldView.setLayoutParams(params);
            }

        });

        for (BlockType type : blockTypes) {
            View view = createContentView(type);
            if (view != null) {
                if (view instanceof LifecycleObserver) {
                    getLifecycle().addObserver((LifecycleObserver) view);
                }
                if (view instanceof CmsDetailVideo) {
                    // The player height is fixed at 210 dp, converted to pixels, and the player is
                    // marked sticky so it stays pinned while the rest scrolls. Other blocks fill
                    // the width and wrap their height.
                    int k = Util.dp2px(this, 210);
                    ConsecutiveScrollerLayout.LayoutParams params = new ConsecutiveScrollerLayout.LayoutParams(ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT, k);
                    params.isSticky = true;
                    contentBody.addView(view, params);
                } else {
                    contentBody.addView(view, ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT, ConsecutiveScrollerLayout.LayoutParams.WRAP_CONTENT);
                }
            }

        }


        // Requested only after all blocks exist, so setDetailView can find them among
        // contentBody's children.
        presenter.getDetailData(isVideo, cmsId);
    }

    @Override
    protected NewCmsDetailsPresenter getPresenter() {
        return new NewCmsDetailsPresenter();
    }

    /**
     * 根据块类型生成view
     */
    private View createContentView(BlockType type) {
        View view = null;
        switch (type) {
            case video:
                // These assignments also keep references to the player, web and comment blocks for
                // back-key handling, segment clicks and load-more.
                view = detailVideo = new CmsDetailVideo(this);
                // On the LIANGDU build, the player on a non-video page gets 16 dp of horizontal
                // padding.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGDU && !isVideo) {
                    int padding = Util.dp2px(this, 16);
                    detailVideo.setPadding(padding, 0, padding, 0);
                }
                break;
            case web:
                view = contentWeb = new CmsContentWeb(this);
                contentWeb.setWebListener(this);
                break;
            case recommendList:
                view = new CmsContentRecommend(this);
                break;
            case commentList:
                view = cmsCommentView = new CmsCommentView((this));
                cmsCommentView.setCommentListener(this);
                break;
            case attachment:
                view = new CmsContentAttachment(this);
                break;
            case AdTop:
                view = new CmsContentAdTop(this);
                break;
            case AdBottom:
                view = new CmsContentAdBottom(this);
                break;
            case AdCenter:
                view = new CmsContentAdCenter(this);
                break;
            case segment:
                view = new SegmentListView(this);
                ((SegmentListView) view).setOnItemClickListener(this);
                break;
            case info:
                view = new CmsContentInfo(this);
                break;
            case bottomInfo:
                view = new CmsBottomInfoView(this);
                break;
            case centerShare:
                view = new CmsCenterShareView(this);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onPageStart(String url) {
        // A web page starting to load means data has arrived, so the loading and error overlays
        // are hidden here; setDetailView does not hide them.
        showNormalView();
    }

    @Override
    public void onPageFinished(String body) {

        if (contentHeader != null) {
            contentHeader.setBodyString(body);
        }

    }

    @Override
    public void onItemClick(ContentCmsInfoEntry.VideosBean video) {
        if (detailVideo != null) {
            // Plays the tapped segment's URL in the shared player.
            detailVideo.start(video.getVersions().getUrl());
        }
    }

    @Override
    public void commentNoMoreData() {
        // Once comments are exhausted, load-more is disabled for the rest of the page's life.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void getCommentDataSucceed() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without a comment block there is nothing to page, so the load-more footer is closed at
        // once.
        if (cmsCommentView != null) {
            cmsCommentView.loadMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        // The error view is created only once and added full size (-1 is MATCH_PARENT) to the
        // root. Retry re-requests with the same id and type, and later calls only toggle
        // visibility.
        if (errorView == null) {
            errorView = new CmsErrorView(this);
            errorView.setRetryClickListener(view -> {
                presenter.getDetailData(isVideo, cmsId);
            });
            container.addView(errorView, -1, -1);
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

    @Override
    public void showLoading() {
        super.showLoading();
        // Same lazy pattern as the error view: created and added once, then only shown or hidden.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
            container.addView(loadingView, -1, -1);
        }
        loadingView.setVisibility(View.VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key order: leave fullscreen video first, then let the web block consume the key.
        // The default back behaviour runs only when neither handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && detailVideo != null && detailVideo.exitFullScreen()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && contentWeb != null && contentWeb.onKeyDown()) {
            return true;
        }
        if (super.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {

        // Reported only for a signed-in user (non-empty token). The duration is in whole seconds,
        // so a page opened 95,400 ms earlier sends 95. The type is 1 for non-video pages and 2 for
        // video pages.
        if (!TextUtils.isEmpty(AppUserManager.getInstance().getCurrentToken()) && startTime != -1) {
            int locationType = 1;
            if (isVideo) {
                locationType = 2;
            }
            presenter.getContentsRead(cmsId, (System.currentTimeMillis() - startTime) / 1000, locationType);
            // Reset so the report cannot be sent twice.
            startTime = -1;
        }

        if (cmsInfoEntry != null) {
            // Closing visit record, sent only if an entry was loaded.
            visitNewsInfo(Constants.MODULE.CMS, cmsInfoEntry.getId(), cmsInfoEntry.getTitle(), cmsInfoEntry.getColumn_name(), false);
        }

        super.onDestroy();
    }
}
