/*
 * Shared base for topic-list fragments built on RefreshFragment. It sets up the recycler with the
 * subclass's adapter and acts as that adapter's operation listener. Title taps and row clicks open
 * the detail screen, and every other action type goes to the presenter's checkOnclickEvent. The
 * presenter's completion callbacks then update the adapter in place. Replies are written in the
 * reply window, and after publishing, isReplyNeedCheck picks either a wait-for-review toast or an
 * immediate update of the reply count. A received event reloads the list through the inherited
 * refresh loader.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.adapter.ServiceAccountMessageAdapter;
import com.norrenia.serviceaccounts.contact.TopicOperationContact;
import com.norrenia.serviceaccounts.manager.ContentDetailsNavigationManager;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.presenter.TopicOperationPresenter;
import com.norrenia.serviceaccounts.view.recycler.SimpleItemDecoration;
import com.norrenia.thirdloginandshare.share.ShareContent;

import javax.inject.Inject;

/**
 * 帖子列表的公共部分：layout_refresh_content 里的分页列表与条目操作（赞、收藏、回复、分享、关注、删除）。
 * 子类给出列表的 adapter、取页与回调。
 */
public abstract class TopicListFragment<P extends TopicOperationPresenter<?>> extends RefreshFragment<P>
        implements TopicOperationContact.View, OnOperationListener {

    /**
     * Package-private so that the subclass injectors in this package can assign it.
     */
    @Inject
    ShareManager mShareManager;
    /**
     * Package-private for the same reason; the subclass injectors set it.
     */
    @Inject
    ReplyViewManager mReplyViewManager;

    /**
     * The subclasses shown return their injected adapter field, so every call here refers to the
     * one adapter attached in initView.
     */
    protected abstract ServiceAccountMessageAdapter getContentAdapter();

    /**
     * 回复发表后是否要等审核
     */
    protected abstract boolean isReplyNeedCheck(long topicId);

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_content;
    }

    @Override
    protected int findRefreshLayoutId() {
        // Id of the refresh view inside layout_refresh_content.
        return R.id.refresh_layout;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SimpleItemDecoration(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        getContentAdapter().setOperationListener(this);
        // Two paths open details: this row click gets the item directly, while onClick with
        // TYPE_TITLE looks the item up by position.
        getContentAdapter().setItemClickListener((position, commend) -> ContentDetailsNavigationManager.navigationContentDetails(getContext(), commend));
        recyclerView.setAdapter(getContentAdapter());
    }

    @Override
    public void onClick(int position, int type) {
        if (type == TYPE_TITLE) {
            ContentDetailsNavigationManager.navigationContentDetails(getContext(), getContentAdapter().getItem(position));
        } else {
            // The presenter gets the type, the position and the item, and answers through the
            // completion callbacks below.
            mPresenter.checkOnclickEvent(type, position, getContentAdapter().getItem(position));
        }
    }

    @Override
    public void onTopicUpdate(AllRecommendResponse.Commend commend) {
        getContentAdapter().updateTopic(commend);
    }

    @Override
    public void onReply(long topicId, int position) {
        // The window calls back with an id, a reply id and the text; publishReply uses that
        // returned id rather than topicId.
        mReplyViewManager.showWriteMessageWindow(getContext(), getView(), topicId, -1, (id, replyId, content) -> {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.toastNoContentCommendFunction(getContext());
                // Both branches return false. The window is closed only in onPublishReplyComplete,
                // after a successful publish.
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
        // When replyId is -1 nothing happens: the window stays open and no toast is shown.
        if (replyId != -1) {
            mReplyViewManager.closeWindow();
            // Example: if the column needs review, the user sees the waiting toast and the row's
            // reply count is not changed.
            if (isReplyNeedCheck(topicId)) {
                ToastUtils.toastCommendWaitExmainFunction(getContext());
            } else {
                ToastUtils.toastMsgFunction(getContext(), "评论发表成功");
                getContentAdapter().updateReply(topicId);
            }
        }
    }

    @Override
    public void onReplyLikeOperationComplete(int position, long topicId, long replyId) {
        getContentAdapter().updateReplyLikeCount(position, topicId, replyId);
    }

    @Override
    public void onShare(long topicId, int position) {
        // The share content is built from the item at position; topicId is not used.
        ShareContent shareContent = mShareManager.getTopicShareContent(getContentAdapter().getItem(position));
        // A null share content opens no share window.
        if (shareContent != null) {
            mShareManager.shareNewUiWnd(getContext(), getView(), shareContent);
        }
    }

    @Override
    public void onFollowAuthorComplete(boolean isFollow, int position, long userId) {
        // Redraws the whole list; the position and userId are not used.
        getContentAdapter().notifyDataSetChanged();
    }

    @Override
    public void onNotifyFollowAuthorChanged(long authorId) {
        getContentAdapter().notifyDataSetChanged();
    }

    @Override
    public void onReceivedRxEvent() {
        // Reloads the list through the refresh loader inherited from the refresh base.
        mRefreshLoader.autoRefresh();
    }

    @Override
    public void onDeleteSucceed(long topicId) {
        // Removes the row by topic id, since no position is passed for a delete.
        getContentAdapter().removeById(topicId);
    }

    @Override
    public void notifyTopicCollectComplete(int position, long topicId, boolean isCollect, NoBodyResponse response) {
        // The collect flag and the response are not used; the adapter updates the row from
        // position and id.
        getContentAdapter().updateCollect(position, topicId);
    }

    @Override
    public void notifyTopicLikeComplete(int position, long topicId, boolean isLike, NoBodyResponse response) {
        // As with collect, only the position and id reach the adapter.
        getContentAdapter().updateTopicLikeCount(position, topicId);
    }
}
