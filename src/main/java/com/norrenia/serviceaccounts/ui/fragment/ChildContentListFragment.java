package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.adapter.ServiceAccountContentListAdapter;
import com.norrenia.serviceaccounts.contact.ChildContentListContract;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.manager.ContentDetailsNavigationManager;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.presenter.ChildContentListPresenter;
import com.norrenia.serviceaccounts.view.recycler.SimpleItemDecoration;
import com.norrenia.thirdloginandshare.share.ShareContent;

import javax.inject.Inject;

/**
 * 父栏目页（NestContentListActivity）里一个子栏目的帖子列表，按发布时间排序。
 */
public class ChildContentListFragment extends RefreshFragment<ChildContentListPresenter>
        implements ChildContentListContract.View, OnOperationListener {

    private static final String EXTRA_ID = "key_id";

    @Inject
    ServiceAccountContentListAdapter mAdapter;
    @Inject
    ShareManager mShareManager;
    @Inject
    ReplyViewManager mReplyViewManager;

    private long mColumnId;

    public static ChildContentListFragment newInstance(long columnId) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_ID, columnId);
        ChildContentListFragment fragment = new ChildContentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject() {
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
        mColumnId = getArguments().getLong(EXTRA_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_content;
    }

    @Override
    protected int findRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SimpleItemDecoration(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOperationListener(this);
        mAdapter.setItemClickListener((position, commend) -> ContentDetailsNavigationManager.navigationContentDetails(getContext(), commend));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRequestLoad(int pageSize, int pageNo) {
        mPresenter.getTopicList(mColumnId, pageNo, pageSize, "post_time");
    }

    @Override
    public void onGetTopicsSuccess(AllRecommendResponse topics, int page) {
        if (topics != null) {
            mAdapter.update(topics.getData(), page != 1);
        }
        finishRequestLoad(topics != null && !topics.isDataEmpty());
    }

    @Override
    public void requestTopicMessageComplete() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(int position, int type) {
        if (type == TYPE_TITLE) {
            ContentDetailsNavigationManager.navigationContentDetails(getContext(), mAdapter.getItem(position));
        } else {
            mPresenter.checkOnclickEvent(type, position, mAdapter.getItem(position));
        }
    }

    @Override
    public void onTopicUpdate(AllRecommendResponse.Commend commend) {
        mAdapter.updateTopic(commend);
    }

    @Override
    public void onReply(long topicId, int position) {
        mReplyViewManager.showWriteMessageWindow(getContext(), getView(), topicId, -1, (id, replyId, content) -> {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.toastNoContentCommendFunction(getContext());
                return false;
            }
            PublishReply reply = new PublishReply();
            reply.setReplyId(replyId);
            reply.setContent(content);
            mPresenter.publishReply(id, reply);
            return false;
        });
    }

    @Override
    public void onPublishReplyComplete(long replyId, long topicId, PublishReply reply) {
        if (replyId != -1) {
            mReplyViewManager.closeWindow();
            if (mPresenter.isNeedCheck(mColumnId)) {
                ToastUtils.toastCommendWaitExmainFunction(getContext());
            } else {
                ToastUtils.toastMsgFunction(getContext(), "评论发表成功");
                mAdapter.updateReply(topicId);
            }
        }
    }

    @Override
    public void onReplyLikeOperationComplete(int position, long topicId, long replyId) {
        mAdapter.updateReplyLikeCount(position, topicId, replyId);
    }

    @Override
    public void onShare(long topicId, int position) {
        ShareContent shareContent = mShareManager.getTopicShareContent(mAdapter.getItem(position));
        if (shareContent != null) {
            mShareManager.shareNewUiWnd(getContext(), getView(), shareContent);
        }
    }

    @Override
    public void onFollowAuthorComplete(boolean isFollow, int position, long userId) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNotifyFollowAuthorChanged(long authorId) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReceivedRxEvent() {
        mRefreshLoader.autoRefresh();
    }

    @Override
    public void onDeleteSucceed(long topicId) {
        mAdapter.removeById(topicId);
    }

    @Override
    public void notifyTopicCollectComplete(int position, long topicId, boolean isCollect, NoBodyResponse response) {
        mAdapter.updateCollect(position, topicId);
    }

    @Override
    public void notifyTopicLikeComplete(int position, long topicId, boolean isLike, NoBodyResponse response) {
        mAdapter.updateTopicLikeCount(position, topicId);
    }
}
