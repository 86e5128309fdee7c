/*
 * Shows the replies under one root reply in a refreshable list, and lets the user like, reply to
 * and delete them. The fragment has to be created through newInstance, because inject reads the
 * root reply, topic id and column id back from the arguments. initView, onRequestLoad and the
 * publish and delete callbacks all use the root reply's id. The presenter reports back through the
 * onGetSubReplyList, onLikeOperationComplete, onPublishReplyComplete and onDeleteReply callbacks.
 * Network calls show a loading dialog between beforeRequest and afterRequest.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.loading_dialog.ServiceLoadingDialog;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.adapter.SubCommentAdapter;
import com.norrenia.serviceaccounts.contact.SubCommentContract;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.manager.UserInfoManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.ReplyResponse;
import com.norrenia.serviceaccounts.net.response.SubReply;
import com.norrenia.serviceaccounts.net.response.SubReplyResponse;
import com.norrenia.serviceaccounts.presenter.SubCommentPresenter;
import com.norrenia.serviceaccounts.ui.activity.AnswerDetailActivity;

public class SubCommentFragment extends RefreshFragment<SubCommentPresenter>
        implements SubCommentContract.View, OnOperationListener, ReplyViewManager.ICommendDialogListener {

    @BindView(R2.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Assigned in initView, so it is null before the view is built.
     */
    SubCommentAdapter adapter;

    private ReplyResponse.Reply mReply;

    private long mTopicId;
    private long mColumnId;
    /**
     * Created on the first request and reused for every later one.
     */
    private ServiceLoadingDialog loadingDialog;
    ReplyViewManager mReplyViewManager = new ReplyViewManager();


    @Override
    public void beforeRequest() {
        super.beforeRequest();
        if (loadingDialog == null) {
            loadingDialog = new ServiceLoadingDialog();
        }
        // The second argument is an empty tag, and 1000L is passed through to the dialog
        // unchanged.
        loadingDialog.show(getChildFragmentManager(), "", 1000L);
    }

    @Override
    public void afterRequest() {
        super.afterRequest();
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the fragment's state has
            // been saved.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The three values are stored under the keys that inject reads. A fragment built without this
     * method keeps mTopicId and mColumnId at 0, and mReply stays null.
     */
    public static SubCommentFragment newInstance(long columnId, long topicId, ReplyResponse.Reply reply) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AnswerDetailActivity.KEY_REPLY_ENTITY, reply);
        bundle.putLong("key_topic_id", topicId);
        bundle.putLong("key_column_id", columnId);
        SubCommentFragment commentFragment = new SubCommentFragment();
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    public void onReport(int type, long parentCommentId, long commendId) {
    }

    @Override
    public void onClick(int type, int position) {
        SubReply comment = adapter.getData().get(type);
        mPresenter.checkOnclickEvent(position, type, comment.getAttitude(), 0L, comment.getId());
    }

    ////////////////////////////////// API data callback /////////////////////////////////////////

    @Override
    public void onGetSubReplyList(SubReplyResponse response, int pageSize, int pageNum) {
        if (pageSize == 1) {
            if (getActivity() instanceof AnswerDetailActivity) {
                ((AnswerDetailActivity) getActivity()).setReplyCount(response.getTotal());
            }
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // New items are appended to whatever the adapter already holds, then the load is reported
        // as successful.
        adapter.addData(response.getData());
        onLoadComplete(true);
    }

    @Override
    public void onLikeOperationComplete(int position, long commendId) {//点赞成功--刷新数据
        // The adapter finds the liked reply by its id, not by list position.
        adapter.updateLikeState(commendId);
    }

    @Override
    public void onPublishReplyComplete(long columnId, long topicId, PublishReply detail) {
        // A columnId of -1 skips all follow-up, including closing the write window.
        if (columnId != -1L) {
            mReplyViewManager.closeWindow();
            // When the column needs review, only a pending-review toast shows. Otherwise a success
            // toast shows and the first page of 20 is reloaded.
            if (mPresenter.isNeedCheck(mColumnId)) {
                ToastUtils.toastCommendWaitExmainFunction(getActivity());
            } else {
                ToastUtils.toastMsgFunction(getActivity(), "评论发表成功");
                onRequestLoad(20, 1);
            }
            // Both branches notify listeners that the root reply and the topic changed, so other
            // screens can refresh their counts.
            RxBusNotifyManager.notifyRefreshRootReply(mReply.getId());
            RxBusNotifyManager.notifyTopicChanged(mTopicId);
        }
    }

    @Override
    public void onPingLunReply(long position, long replyId) {
        // The permission check answers through a callback, so the write window opens only after
        // the check returns true.
        UserInfoManager.hasPermission(mColumnId, ".post_reply",
                aBoolean -> {
                    if (!aBoolean) {
                        ToastUtils.toastMsgFunction(getActivity(), getString(R.string.string_disable_publish_reply));
                    } else {
                        // The window is attached to the activity's decor view. The fragment is
                        // passed as the listener, and the text then returns through onParams.
                        mReplyViewManager.showWriteMessageWindow(getActivity(), getActivity().getWindow().getDecorView(), mTopicId, replyId, this);
                    }
                });
    }

    @Override
    public void onDeleteReply(long id, boolean success) {
        if (success) {
            // After a delete succeeds, the first page of 20 is reloaded and the same two change
            // notifications are sent as after publishing.
            onRequestLoad(20, 1);
            RxBusNotifyManager.notifyRefreshRootReply(mReply.getId());
            RxBusNotifyManager.notifyTopicChanged(mTopicId);
        } else {
            ToastUtils.toastMsgFunction(getActivity(), "删除评论失败");
        }
    }

    @Override
    public boolean onParams(long topicId, long replyId, String params) {
        // Empty or null text shows a toast and returns false without sending anything. Otherwise
        // the text is sent as a reply to replyId and true is returned.
        if (TextUtils.isEmpty(params)) {
            ToastUtils.toastNoContentCommendFunction(getActivity());
            return false;
        } else {
            PublishReply content = new PublishReply();
            content.setReplyId(replyId);
            content.setContent(params);
            mPresenter.publishReply(topicId, content);
            return true;
        }
    }

    @Override
    protected int findRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    protected void inject() {
        // The presenter is built directly here rather than taken from a component, and reading the
        // arguments happens in this same step.
        mPresenter = new SubCommentPresenter();
        if (getArguments() != null) {
            mReply = getArguments().getParcelable(AnswerDetailActivity.KEY_REPLY_ENTITY);
            // -1 is the fallback when a key is absent but a Bundle exists.
            mTopicId = getArguments().getLong("key_topic_id", -1L);
            mColumnId = getArguments().getLong("key_column_id", -1L);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_content;
    }

    @Override
    protected void initView(View view) {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the root reply's id and this fragment as its operation listener, so
        // clicks and replies come back to the methods above.
        recyclerContent.setAdapter(adapter = new SubCommentAdapter(mReply.getId(), this));
        // The empty layout is shown when the adapter has no items.
        adapter.setEmptyView(R.layout.layout_service_empty, recyclerContent);
    }

    @Override
    public void onRequestLoad(int pageSize, int pageNum) {
        // The presenter takes pageNum before pageSize, which is the reverse of this method's
        // parameter order.
        this.mPresenter.getSubReplyList(mReply.getId(), pageNum, pageSize);
    }

    public void refreshData() {
        // Starts the refresh loader's pull-to-refresh from code.
        this.mRefreshLoader.autoRefresh();
    }
}
