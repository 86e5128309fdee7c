/*
 * Shows a paged list of top-level comments for one content item and routes like, reply, delete and
 * publish actions through the presenter. inject() reads the content id from the arguments and
 * registers this fragment as the injected adapter's operation listener, and initView attaches that
 * adapter to the bound RecyclerView. Page loads go from onRequestLoad to the presenter, and its
 * success callback clears the list on a refresh or appends to it otherwise. Reply text is typed in
 * a window from ReplyViewManager, which hands it back through onParams. A successful publish
 * closes that window and reloads page 1.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.core.utils.ScreenUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.core.widget.loading_dialog.ServiceLoadingDialog;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.adapter.RootCommentAdapter;
import com.norrenia.serviceaccounts.contact.RootCommentContract;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.manager.UserInfoManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.ReplyResponse;
import com.norrenia.serviceaccounts.net.response.SubReplyResponse;
import com.norrenia.serviceaccounts.presenter.RootCommentPresenter;
import com.norrenia.serviceaccounts.ui.activity.AnswerDetailActivity;
import com.norrenia.serviceaccounts.ui.activity.ContentDetailActivity;

import javax.inject.Inject;

public class RootCommentFragment extends RefreshFragment<RootCommentPresenter> implements RootCommentContract.View,
        OnOperationListener, ReplyViewManager.ICommendDialogListener {
    /**
     * Sort key sent with every page request; setOrder replaces it and starts a refresh.
     */
    private String order = "post_time";
    private long contentId;
    /**
     * Stays 0 until setColumnId is called; while it is 0, item taps open nothing and
     * onPingLunReply returns at once.
     */
    private long columnId;
    @Inject
    RootCommentAdapter adapter;
    @Inject
    ReplyViewManager replyViewManager;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    /**
     * Created on the first beforeRequest and reused for every later request.
     */
    private ServiceLoadingDialog loadingDialog;

    @Override
    public void beforeRequest() {
        super.beforeRequest();
        if (loadingDialog == null) {
            loadingDialog = new ServiceLoadingDialog();
        }
        loadingDialog.show(getChildFragmentManager(), "", 1000);
    }

    @Override
    public void afterRequest() {
        super.afterRequest();
        // The dialog exists only after beforeRequest has run once, hence the null check.
        if (loadingDialog != null)
            loadingDialog.dismissAllowingStateLoss();
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
        // mRefreshLoader is dereferenced here, so the superclass must have set it before this
        // setter or setOrder is called.
        mRefreshLoader.autoRefresh();
    }

    public void setOrder(String order) {
        this.order = order;
        mRefreshLoader.autoRefresh();
    }

    /**
     * Stores the id under "contentId", the key inject() reads back.
     */
    public static RootCommentFragment newInstance(long contentId) {
        Bundle bundle = new Bundle();
        bundle.putLong("contentId", contentId);
        RootCommentFragment rootCommentFragment = new RootCommentFragment();
        rootCommentFragment.setArguments(bundle);
        return rootCommentFragment;
    }

    @Override
    protected int findRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    protected void inject() {
        // Injection must come first, because adapter is null until this call and the listener
        // registration below uses it.
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
        adapter.setOnOperationListener(this);
        if (getArguments() != null) {
            // Without arguments contentId stays 0 and is still sent with every request.
            contentId = getArguments().getLong("contentId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_content;
    }

    @Override
    protected void initView(View contentView) {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerContent.setAdapter(adapter);
        recyclerContent.setItemAnimator(new DefaultItemAnimator());

        //Empty view
        View emptyPage = LayoutInflater.from(getContext()).inflate(R.layout.layout_service_empty, recyclerContent, false);
        // The empty page is half the screen tall; a 1920 px screen gives it 960 px.
        emptyPage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext()) / 2));
        adapter.setEmptyView(emptyPage);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ReplyResponse.Reply reply = (ReplyResponse.Reply) adapter1.getData().get(position);
            // A tap opens the answer detail only when columnId is positive, so it is ignored while
            // the column is unset.
            if (columnId > 0) {//detail
                AnswerDetailActivity.startAnswerDetailActivity(getActivity(), reply, contentId, columnId);
            }
        });
    }

    @Override
    public void onLikeOperationComplete(int position, long replyId) {
        adapter.updateLikeState(replyId);
        RxBusNotifyManager.notifyTopicChanged(contentId);
    }

    @Override
    public void onPublishReplyComplete(long replyId, long contentId, PublishReply reply) {
        // A replyId of -1 counts as failure: nothing changes and the reply window stays open.
        if (replyId != -1) {
            replyViewManager.closeWindow();
            // The presenter's check on the column picks the toast, either a wait-for-review notice
            // or the success message.
            if (mPresenter.isNeedCheck(columnId)) {
                ToastUtils.toastCommendWaitExmainFunction(getActivity());
            } else {
                ToastUtils.toastMsgFunction(getActivity(), "评论发表成功");
            }
            // The arguments are (pageCount, page), so this reloads page 1 with 20 items, the same
            // size every reload here uses.
            onRequestLoad(20, 1);
            // Uses the field this.contentId, because the parameter contentId shadows it.
            RxBusNotifyManager.notifyTopicChanged(this.contentId);
        }
    }

    @Override
    public void onPingLunReply(long replyId, long parentId) {
        // Without a column no reply window is offered.
        if (columnId == 0) return;
        // The permission result arrives in a callback, and the write window opens only when the
        // column grants ".post_reply".
        UserInfoManager.hasPermission(columnId, ".post_reply", isHas -> {
                if (!isHas) {
                    ToastUtils.toastMsgFunction(getActivity(), getString(R.string.string_disable_publish_reply));
                } else {
                    replyViewManager.showWriteMessageWindow(getActivity(), rootView, replyId, parentId, RootCommentFragment.this);
                }
        });
    }

    @Override
    public void onReport(int type, long replyId, long salerId) {

    }

    @Override
    public void onDeleteReply(long replyId, boolean isSub) {
        // isSub acts as the outcome flag here: true reloads page 1 and notifies listeners of the
        // topic, false shows a deletion-failure toast.
        if (isSub) {
            onRequestLoad(20, 1);
            RxBusNotifyManager.notifyTopicChanged(contentId);
        } else {
            ToastUtils.toastMsgFunction(getContext(), "删除评论失败");
        }
    }

    @Override
    public void onClick(int position, int type) {
        // Positions with no item are ignored.
        ReplyResponse.Reply reply = adapter.getItem(position);
        if (reply != null) {
            mPresenter.checkOnclickEvent(type, position, reply.getAttitude(), contentId, reply.getId());
        }
    }

    @Override
    public void onRequestLoad(int pageCount, int page) {
        // The presenter takes page before page size, the reverse of this method's parameter order.
        mPresenter.getRootComments(contentId, page, pageCount, order);
    }

    public void refreshData() {
        mRefreshLoader.autoRefresh();
    }

    @Override
    public void getRootCommentsSucceed(boolean isRefresh, ReplyResponse replyResponse) {
        // A refresh clears the old rows and tells the adapter before appending, so stale comments
        // do not stay above the new page; the host's reply count is updated only when it is a
        // ContentDetailActivity.
        if (isRefresh) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            if (getActivity() instanceof ContentDetailActivity) {
                ((ContentDetailActivity) getActivity()).setReplyCount(replyResponse.getTotal());
            }
        }
        adapter.addData(replyResponse.getData());
        onLoadComplete(true);
    }

    @Override
    public void onSubReplyUpdate(SubReplyResponse response) {
        adapter.onSubReplyUpdate(response);
    }

    @Override
    public void onSubReplyLikeUpdate(long itemId, int position) {
        adapter.updateLikeState(itemId);
    }

    @Override
    public void onNotifyRefreshRootReply(long replyId) {
        // Reloads page 1 only when the given id is one of the loaded top-level comments; the first
        // match is enough, so the loop returns there.
        if (CommonExtensionMethods.isValid(adapter.getData())) {
            for (ReplyResponse.Reply reply : adapter.getData()) {
                if (reply.getId() == replyId) {
                    onRequestLoad(20, 1);
                    return;
                }
            }
        }
    }

    @Override
    public boolean onParams(long commendId, long subCommendId, String content) {
        // Empty text is rejected with a toast and false is returned; true means the request was
        // handed to the presenter.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toastNoContentCommendFunction(getActivity());
            return false;
        } else {
            PublishReply reply = new PublishReply();
            // subCommendId becomes the reply target inside the request body, while commendId goes
            // to the presenter as a separate argument.
            reply.setReplyId(subCommendId);
            reply.setContent(content);
            mPresenter.publishReply(commendId, reply);
            return true;
        }
    }
}
