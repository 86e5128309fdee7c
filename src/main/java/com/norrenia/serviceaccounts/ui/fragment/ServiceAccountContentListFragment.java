/*
 * Shows one service-account column: a collapsing header with the column's details, follow button
 * and announcement, above a paged list of topics that can be sorted by post time or by reply
 * count. Column details and the announcement are requested once in onViewCreated. Topic pages are
 * requested through onRequestLoad with the current sort key and arrive in onGetTopicsSuccess. List
 * rows report clicks, replies and shares back through OnOperationListener; most actions go to the
 * presenter, whose callbacks then patch the adapter or the header. The column id and the back-bar
 * flag come from the fragment arguments, set by newInstance or startAccountListActivity.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.adapter.ServiceAccountContentListAdapter;
import com.norrenia.serviceaccounts.contact.ServiceAccountContentListContact;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.manager.ContentDetailsNavigationManager;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.presenter.ServiceAccountContentListPresenter;
import com.norrenia.serviceaccounts.utils.ExtensionMethods;
import com.norrenia.serviceaccounts.view.PublishEditView;
import com.norrenia.serviceaccounts.view.ServiceAccountPinnedBar;
import com.norrenia.serviceaccounts.view.TitleBar;
import com.norrenia.serviceaccounts.view.recycler.SimpleItemDecoration;
import com.norrenia.serviceaccounts.view.viewholder.ServiceAccountTitleHolder;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.google.android.material.appbar.AppBarLayout;

import javax.inject.Inject;

public class ServiceAccountContentListFragment extends RefreshFragment<ServiceAccountContentListPresenter> implements ServiceAccountContentListContact.View, AppBarLayout.OnOffsetChangedListener, OnOperationListener {
    /**
     * Argument key for the column id; onCreateView reads it and uses 0 when it is absent.
     */
    private static final String EXTRA_ID = "key_id";
    @BindView(R2.id.content_list)
    RecyclerView mRecyclerView;
    @Inject
    ServiceAccountContentListAdapter mAdapter;
    /**
     * Wraps mContentHeader; created in initView, and onOffsetChanged also uses it to measure the
     * collapse threshold.
     */
    private ServiceAccountTitleHolder mAccountTitleHolder;
    /**
     * Argument key for whether the title bar with a back button is shown; when it is absent the
     * value is true, so startAccountListActivity shows the bar and newInstance hides it.
     */
    private final static String EXTRA_SHOW_BACK = "extra_show_back";
    @BindView(R2.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.top_title)
    ServiceAccountPinnedBar mTopTitle;
    @BindView(R2.id.content_header)
    View mContentHeader;
    @Inject
    ReplyViewManager mReplyViewManager;
    @BindView(R2.id.publish_button)
    PublishEditView mPublishEditView;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @Inject
    ShareManager mShareManager;
    private long mColumnId;
    /**
     * Null until onGetColumnSuccess; both follow listeners check it before calling the presenter,
     * which is what lets onFollowComplete use it without a check.
     */
    private ColumnResponse mColumnResponse;
    /**
     * The refresh layout view, looked up in onViewCreated and passed to the reply window in
     * onReply as its anchor.
     */
    private View refresh;
    /**
     * Sort key sent with every topic page request; only the header's order chooser changes it.
     */
    private String contentOrder = "post_time";//排序
    private boolean mIsShowBack = true;

    @Override
    protected void inject() {
        // Fills the injected fields: mPresenter, mAdapter, mReplyViewManager and mShareManager.
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_account_list_layout;
    }

    @Override
    protected void initView(View view) {
        mAccountTitleHolder = new ServiceAccountTitleHolder(mContentHeader);
        // Requests the opposite of the column's current follow state, but only after the column
        // has loaded and the login check passes.
        mAccountTitleHolder.setOnFollowClickListener(v -> {
            if (mColumnResponse != null && LoginChecker.getInstance().checkLogin()) {
                mPresenter.followColumn(mColumnResponse.getId(), !mColumnResponse.isFollow());
            }
        });
        // Type 1 sorts by reply count and type 0 by post time; any other type keeps the current
        // order but still reloads the list.
        mAccountTitleHolder.setOnChooseTypeListener(type -> {
            if (type == 1) {
                contentOrder = "reply_count";
            } else if (type == 0) {
                contentOrder = "post_time";
            }
            mRefreshLoader.refreshNoAnimate();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(getContext());
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter.setOperationListener(this);
        // Tapping a row opens its detail page directly, without going through the presenter.
        mAdapter.setItemClickListener((position, response) -> ContentDetailsNavigationManager.navigationContentDetails(getContext(), response));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Both publish actions stop early when ExtensionMethods.checkNeedVerifyPhone returns true
        // for this column.
        mPublishEditView.setOnTextAndImageClickListener(v -> {
            if (ExtensionMethods.checkNeedVerifyPhone(mPublishEditView, mColumnId))
                return;
            publishImage();
        });
        mPublishEditView.setOnTextAndVideoClickListener(v -> {
            if (ExtensionMethods.checkNeedVerifyPhone(mPublishEditView, mColumnId))
                return;
            openCamera();
        });
        mPublishEditView.setColumnId(mColumnId);
        // Starts hidden; when the back bar is enabled, onOffsetChanged later switches the pinned
        // bar between VISIBLE and GONE as the header collapses.
        mTopTitle.setVisibility(View.INVISIBLE);
        if (mIsShowBack) {
            mTitleBar.setVisibility(View.VISIBLE);
            mTitleBar.setTitle("");
            mTitleBar.setOnBackClickListener(v -> getActivity().finish());
            mTitleBar.showOrHideMoreView(false);
            mTitleBar.setMoreImageResource(R.drawable.ic_white_share);
            mTitleBar.setBackImageResource(R.drawable.ic_back_white);
            mTopTitle.setOnFollowListener(v -> {
                if (mColumnResponse != null && LoginChecker.getInstance().checkLogin()) {
                    mPresenter.followColumn(mColumnResponse.getId(), !mColumnResponse.isFollow());
                }
            });
            mTopTitle.setBackListener(v -> getActivity().finish());
            // The offset listener is registered only in this branch, so without the back bar the
            // pinned bar stays invisible.
            mAppBarLayout.addOnOffsetChangedListener(this);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Both arguments are read before delegating because initView uses mColumnId and
        // mIsShowBack; the arguments bundle is dereferenced without a check, so it must be set.
        mColumnId = bundle.getLong(EXTRA_ID, 0);
        mIsShowBack = bundle.getBoolean(EXTRA_SHOW_BACK, true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Creates the fragment for embedding in another screen; the back bar is turned off, so the
     * header collapses without the pinned bar appearing.
     */
    public static Fragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_ID, id);
        bundle.putBoolean(EXTRA_SHOW_BACK, false);
        Fragment fragment = new ServiceAccountContentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Column details and the announcement are fetched once per created view; topic pages come
        // separately through onRequestLoad.
        mPresenter.getColumnById(mColumnId);
        mPresenter.getAnnouncementByColumnId(mColumnId);
        refresh = view.findViewById(findRefreshLayoutId());
    }

    /**
     * Opens the list in its own activity; EXTRA_SHOW_BACK is left out, so onCreateView falls back
     * to true and both the back bar and the pinned bar are used.
     */
    public static void startAccountListActivity(Context context, long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_ID, id);
        DefaultFragmentActivity.start(context, ServiceAccountContentListFragment.class.getName(), bundle);
    }

    private void openCamera() {
        ExtensionMethods.openCamera(getContext(), mColumnId);
    }

    private void publishImage() {
        // Passes the column id and type 0 to CommunityPubFileFragment, which is started in its own
        // activity.
        Intent intent = new Intent();
        intent.putExtra("id", mColumnId);
        intent.putExtra("type", 0);
        DefaultFragmentActivity.start(getContext(), CommunityPubFileFragment.class.getName(), intent);
    }

    @Override
    protected int findRefreshLayoutId() {
        return R.id.refresh_layout;
    }


    @Override
    public void onRequestLoad(int requestId, int page) {
        if (mPresenter != null) {
            // Each request carries contentOrder as it stands at that moment, so after the chooser
            // triggers a refresh, every later page follows the new order.
            mPresenter.getTopicList(mColumnId, page, requestId, contentOrder);
        }
    }

    @Override
    public void onGetTopicsSuccess(AllRecommendResponse response, int page) {
        if (response != null) {
            // Page 1 replaces the list and later pages append; for example, page 3 calls update
            // with true.
            mAdapter.update(response.getData(), page != 1);
        }
        // Passes true only when the response and its data are both non-null and the data is
        // non-empty; a null response or an empty page gives false.
        finishRequestLoad(response == null ? false : response.getData() == null ? false : response.getData().isEmpty() ? false : true);
    }

    @Override
    public void onGetColumnSuccess(ColumnResponse response) {
        if (response == null) {
            return;
        }
        mColumnResponse = response;
        // A column not yet in ColumnCacheManager is cached as invisible, and then every row is
        // rebound.
        if (ColumnCacheManager.findColumn(mColumnResponse.getId()) == null) {
            ColumnCacheManager.cacheInvisibleColumn(mColumnResponse);
            mAdapter.notifyDataSetChanged();
        }
        mAccountTitleHolder.setData(response);
        mTopTitle.setIcon(response.getColumnIconUrl());
        mTopTitle.setTitle(response.getName());
        mTopTitle.setFollowState(response.isFollow());
    }

    @Override
    public void requestTopicMessageComplete() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Shows the pinned bar once the header has scrolled up by at least its height minus the
        // content title height. For example, with a 600 px header and a 150 px title, an offset of
        // -450 shows the bar and -449 hides it; a zero or positive offset always hides it.
        if (verticalOffset < 0 && Math.abs(verticalOffset) >= (mAccountTitleHolder.getHeight() - mAccountTitleHolder.getContentTitleHeight())) {
            if (mTopTitle.getVisibility() != View.VISIBLE) {
                mTopTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTopTitle.getVisibility() != View.GONE) {
                mTopTitle.setVisibility(View.GONE);
            }
        }
    }

    //-------------------------------------点击事件回调-------------------------------------------------------


    @Override
    public void onClick(int position, int key) {
        // Key 0 opens the topic details; every other key is passed with the item to the presenter
        // to handle.
        if (key == 0) {
            ContentDetailsNavigationManager.navigationContentDetails(getContext(), mAdapter.getItem(position));
        } else {
            mPresenter.checkOnclickEvent(key, position, mAdapter.getItem(position));
        }
    }

    @Override
    public void onReply(long id, int position) {
        // Opens the reply window anchored on the refresh layout; empty text shows a toast and
        // publishes nothing, and the callback returns false in both cases.
        mReplyViewManager.showWriteMessageWindow(getContext(), refresh, id, -1, (mId, replyId, content) -> {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.toastNoContentCommendFunction(getContext());
                return false;
            }
            PublishReply mPublishReply = new PublishReply();
            mPublishReply.setReplyId(replyId);
            mPublishReply.setContent(content);
            mPresenter.publishReply(mId, mPublishReply);
            return false;
        });
    }

    @Override
    public void onReplyLikeOperationComplete(int position, long topicId, long replyId) {
        mAdapter.updateReplyLikeCount(position, topicId, replyId);
    }

    @Override
    public void onDeleteSucceed(long topicId) {
        mAdapter.removeById(topicId);
    }

    @Override
    public void onTopicUpdate(AllRecommendResponse.Commend mCommend) {
        mAdapter.updateTopic(mCommend);
    }

    @Override
    public void onShare(long id, int position) {
        // Nothing is shared when the share manager builds no content for the item.
        ShareContent mShareContent = mShareManager.getTopicShareContent(mAdapter.getItem(position));
        if (mShareContent != null) {
            mShareManager.shareNewUiWnd(getContext(), getActivity().getWindow().getDecorView(), mShareContent);
        }
    }


    @Override
    public void notifyTopicLikeComplete(int position, long id, boolean isLike, NoBodyResponse response) {
        mAdapter.updateTopicLikeCount(position, id);
    }

    @Override
    public void notifyTopicCollectComplete(int position, long id, boolean isCollection, NoBodyResponse response) {
        mAdapter.updateCollect(position, id);
    }

    @Override
    public void onFollowAuthorComplete(boolean isFollow, int position, long userId) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPublishReplyComplete(long mId, long replyId, PublishReply mPublishReply) {
        // A result with mId of -1 changes nothing. Otherwise the window closes; if the topic's
        // column needs review, only a review-wait toast is shown and the list is left as is, else
        // a success toast is shown and the reply is added through updateReply.
        if (mId != -1) {
            mReplyViewManager.closeWindow();
            AllRecommendResponse.Commend mCommend = mAdapter.getItem(mAdapter.findPositionById(replyId));
            if (mCommend != null) {
                if (mPresenter.isNeedCheck(mCommend.getColumnId())) {
                    ToastUtils.toastCommendWaitExmainFunction(getContext());
                    return;
                }
            }
            ToastUtils.toastMsgFunction(getContext(), "评论发表成功");
            mAdapter.updateReply(replyId, mPublishReply);
        }
    }


    @Override
    public void onFollowComplete(long columnId, boolean isSuccess, NoBodyResponse response) {
        if (isSuccess) {
            // The server call succeeded, so local state is flipped here instead of reloading; for
            // example, a followed column with 10 followers becomes unfollowed with 9. The header
            // and pinned bar are updated, then other listeners are notified through
            // RxBusNotifyManager.
            boolean isFollow = mColumnResponse.isFollow();
            if (isFollow) {
                mColumnResponse.setFollowCount(mColumnResponse.getFollowCount() - 1);
            } else {
                mColumnResponse.setFollowCount(mColumnResponse.getFollowCount() + 1);
            }
            mColumnResponse.setFollow(!isFollow);
            mAccountTitleHolder.updateFollow(mColumnResponse.isFollow());
            mAccountTitleHolder.updateFollowCount(mColumnResponse.getFollowCount());
            mTopTitle.setFollowState(mColumnResponse.isFollow());
            RxBusNotifyManager.notifyColumnChanged(columnId);
        }
    }

    @Override
    public void onGetAnnouncementComplete(AnnouncementResponse announcementResponse) {
        mAccountTitleHolder.setAnnouncement(announcementResponse);
    }


    @Override
    public void onReceivedRxEvent() {
        // An RxBus event triggers a full auto refresh of the topic list.
        mRefreshLoader.autoRefresh();
    }

    @Override
    public void onNotifyFollowAuthorChanged(long columnId) {
        // Rebinds every row, guarded against a null adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
