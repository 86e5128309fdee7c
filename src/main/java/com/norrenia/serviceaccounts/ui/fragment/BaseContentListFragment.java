package com.norrenia.serviceaccounts.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.contact.BaseContentContract;
import com.norrenia.serviceaccounts.manager.ContentDetailsNavigationManager;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.BaseListResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.presenter.BaseContentPresenter;
import com.norrenia.serviceaccounts.view.recycler.SimpleItemDecoration;
import com.norrenia.thirdloginandshare.share.ShareContent;

import javax.inject.Inject;

/**
 * 帖子列表（我的发布、搜索、收藏、话题）的公共部分：分页列表、条目操作（赞、收藏、回复、分享、关注、删除）。
 * 每页由子类的 presenter.getTopicList(page, size) 取得。
 */
public abstract class BaseContentListFragment<P extends BaseContentPresenter> extends RefreshFragment<P>
        implements BaseContentContract.View, OnOperationListener {

    @Inject
    HotContentAdapter mContentAdapter;
    @Inject
    ReplyViewManager mReplyViewManager;
    @Inject
    ShareManager mShareManager;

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
        mContentAdapter.setOperationListener(this);
        mContentAdapter.setItemClickListener((position, commend) -> ContentDetailsNavigationManager.navigationContentDetails(getContext(), commend));
        recyclerView.setAdapter(mContentAdapter);
    }

    @Override
    public void onRequestLoad(int pageSize, int pageNo) {
        mPresenter.getTopicList(pageNo, pageSize);
    }

    @Override
    public void getTopicListSucceed(int page, BaseListResponse<AllRecommendResponse.Commend> topics) {
        if (topics != null) {
            mContentAdapter.update(topics.getData(), page != 1);
        }
        onLoadComplete(topics != null && !topics.isDataEmpty());
    }

    @Override
    public void getTopicListSucceed(int page, BaseListResponse<AllRecommendResponse.Commend> topics, boolean isCache) {
        getTopicListSucceed(page, topics);
    }

    @Override
    public void onBatchQueryComplete() {
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(int position, int type) {
        if (type == TYPE_TITLE) {
            ContentDetailsNavigationManager.navigationContentDetails(getContext(), mContentAdapter.getItem(position));
        } else {
            mPresenter.checkOnclickEvent(type, position, mContentAdapter.getItem(position));
        }
    }

    @Override
    public void onTopicUpdate(AllRecommendResponse.Commend commend) {
        mContentAdapter.updateTopic(commend);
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
            AllRecommendResponse.Commend commend = mContentAdapter.getItem(mContentAdapter.findPositionById(topicId));
            if (commend != null && mPresenter.isNeedCheck(commend.getColumnId())) {
                ToastUtils.toastCommendWaitExmainFunction(getContext());
            } else {
                ToastUtils.toastMsgFunction(getContext(), "评论发表成功");
                mContentAdapter.updateReply(topicId);
            }
        }
    }

    @Override
    public void onReplyLikeOperationComplete(int position, long topicId, long replyId) {
        mContentAdapter.updateReplyLikeCount(position, topicId, replyId);
    }

    @Override
    public void onShare(long topicId, int position) {
        ShareContent shareContent = mShareManager.getTopicShareContent(mContentAdapter.getItem(position));
        if (shareContent != null) {
            mShareManager.shareNewUiWnd(getContext(), getView(), shareContent);
        }
    }

    @Override
    public void onFollowAuthorComplete(boolean isFollow, int position, long userId) {
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNotifyFollowAuthorChanged(long authorId) {
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReceivedRxEvent() {
        mRefreshLoader.autoRefresh();
    }

    @Override
    public void onDeleteSucceed(long topicId) {
        mContentAdapter.removeById(topicId);
    }

    @Override
    public void notifyTopicCollectComplete(int position, long topicId, boolean isCollect, NoBodyResponse response) {
        mContentAdapter.updateCollect(position, topicId);
    }

    @Override
    public void notifyTopicLikeComplete(int position, long topicId, boolean isLike, NoBodyResponse response) {
        mContentAdapter.updateTopicLikeCount(position, topicId);
    }
}
