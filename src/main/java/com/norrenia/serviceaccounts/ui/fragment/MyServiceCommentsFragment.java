/*
 * Paged list of the user's own replies, built on the core refresh fragment. onRequestLoad records
 * the page and sends the presenter a page/size map, and getUserReply either replaces or extends
 * the adapter data. Tapping a row opens its thread. The delete button asks for confirmation, then
 * records the row position and asks the presenter to delete, and deleteSelfReply removes that row
 * on success.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ds.http.exception.ApiException;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.mvp.fragment.BaseRecyclerRefreshFragment;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.ConfirmDialog;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.adapter.MyServiceCommentsAdapter;
import com.norrenia.serviceaccounts.contact.MyServiceCommentsContract;
import com.norrenia.serviceaccounts.net.response.UserReplyBaseBean;
import com.norrenia.serviceaccounts.presenter.MyServiceCommentsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我在社区发表的评论：分页列表，点条目打开帖子，可删除自己的评论。
 */
public class MyServiceCommentsFragment extends BaseRecyclerRefreshFragment<MyServiceCommentsPresenter>
        implements MyServiceCommentsContract.View {

    private MyServiceCommentsAdapter adapter;
    /**
     * Last requested page; getUserReply reads it to tell a first page from later ones, so it is
     * set before the request is sent.
     */
    private int page = 1;
    /**
     * Set when a delete is confirmed and read when the delete result arrives.
     */
    private int deletePosition;

    @Override
    protected MyServiceCommentsPresenter getPresenter() {
        // The presenter is created directly here rather than injected.
        return new MyServiceCommentsPresenter();
    }

    @Override
    protected void initRecyclerContent() {
        adapter = new MyServiceCommentsAdapter(R.layout.item_my_comments, new ArrayList<>());
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContent.setAdapter(adapter);
        // A row tap opens the content details of the reply's thread_id.
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                RouteCenter.serviceAccountRouter().navigationContentDetails(getContext(), adapter.getItem(position).getThread_id()));
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.my_comments_delete) {
                ConfirmDialog dialog = new ConfirmDialog("确定删除此内容吗?");
                dialog.setOnDeleteSureClick(() -> {
                    deletePosition = position;
                    mPresenter.deleteSelfReply(adapter.getItem(position).getId());
                });
                // Shown with the top activity's fragment manager, taken from the app instance,
                // rather than this fragment's own.
                dialog.show(CoreApp.getInstance().getTopActivity().getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Here the parameters come in the order (page, size).
     */
    @Override
    public void onRequestLoad(int page, int size) {
        this.page = page;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        mPresenter.getUserReply(map);
    }

    @Override
    public void getUserReply(UserReplyBaseBean result) {
        // Page 1 always replaces the data, even with null; later pages append only when data is
        // present.
        if (page == 1) {
            adapter.setNewData(result.getData());
        } else if (result.getData() != null) {
            adapter.addData(result.getData());
        }
        // Passes false when the data is null or empty. Example: a third page with no items ends
        // further loading.
        onLoadComplete(result.getData() != null && !result.getData().isEmpty());
    }

    @Override
    public void onError(ApiException e) {
        // An error ends the load the same way as an empty page.
        onLoadComplete(false);
    }

    @Override
    public void deleteSelfReply(Boolean result) {
        // On success the row at deletePosition is removed; on failure the list is left unchanged
        // and only a toast is shown.
        if (result) {
            ToastUtils.toastMsgFunction(getContext(), "删除成功");
            adapter.remove(deletePosition);
        } else {
            ToastUtils.toastMsgFunction(getContext(), "删除失败");
        }
    }
}
