/*
 * Lists the user's own comments page by page in a refreshable list, opens the commented video on
 * tap, and deletes a comment after confirmation. The base class asks for pages through
 * onRequestLoad, and the presenter answers with getMyComments or onError. A confirmed delete is
 * answered with deleteComment. The shared list backs the adapter, so each change to it is followed
 * by a notify call.
 */
package com.norrenia.procamera.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.mvp.fragment.BaseRecyclerRefreshFragment;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.ConfirmDialog;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.cms.model.MyCommentsBaseBean;
import com.norrenia.procamera.R;
import com.norrenia.procamera.ui.adapter.MyPaikeCommentsAdapter;
import com.norrenia.procamera.ui.contract.MyPaikeCommentsContract;
import com.norrenia.procamera.ui.presenter.MyPaikeCommentsPresenter;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的拍客评论：分页列出自己发的评论，点一条打开所评的视频，可删除。
 */
public class MyPaikeCommentsFragment extends BaseRecyclerRefreshFragment<MyPaikeCommentsPresenter> implements MyPaikeCommentsContract.View {

    /**
     * Backing list given to the adapter; it is changed in place and never replaced.
     */
    private final List<CommendCmsEntry> list = new ArrayList<>();
    private MyPaikeCommentsAdapter commentsAdapter;
    /**
     * Last requested page; getMyComments reads it to decide whether a reply replaces the rows or
     * appends to them.
     */
    private int page = 1;
    /**
     * Row index recorded when a delete is confirmed, used once the server reply arrives.
     */
    private int deletePosition;

    @Override
    protected MyPaikeCommentsPresenter getPresenter() {
        return new MyPaikeCommentsPresenter();
    }

    @Override
    protected void initRecyclerContent() {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        commentsAdapter = new MyPaikeCommentsAdapter(R.layout.item_my_comments, list);
        recyclerContent.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The video page is opened by the comment's content id, not by the comment id.
            bundle.putLong("content_id", list.get(position).getContent_id());
            DefaultFragmentActivity.start(getContext(), FullVideoFragment.class.getName(), bundle);
        });
        commentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.my_comments_delete) {
                ConfirmDialog dialog = new ConfirmDialog("确定删除此内容吗?");
                dialog.setOnDeleteSureClick(() -> {
                    // Stored before the request so deleteComment can remove the same row when the
                    // reply comes back.
                    deletePosition = position;
                    mPresenter.deleteComment(list.get(position).getContent_id(), list.get(position).getId());
                });
                dialog.show(getChildFragmentManager(), "");
            }
        });
    }

    @Override
    public void onRequestLoad(int page, int size) {
        // Saved so the reply can tell a refresh (page 1) from loading more.
        this.page = page;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        mPresenter.getMyComments(map);
    }

    @Override
    public void getMyComments(MyCommentsBaseBean bean) {
        // Page 1 replaces the list and later pages append, e.g. page 2's items go after page 1's.
        if (page == 1) {
            list.clear();
        }
        // A null reply or null data still completes the load below, and shows the empty layout if
        // nothing was loaded before.
        if (bean != null && bean.getData() != null) {
            list.addAll(bean.getData());
        }
        commentsAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        onLoadComplete(true);
    }

    @Override
    public void deleteComment(String message) {
        ToastUtils.toastMsgFunction(getContext(), "删除成功");
        list.remove(deletePosition);
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiException e) {
        // Ends the refresh or load as failed; the rows already shown stay.
        onLoadComplete(false);
    }
}
