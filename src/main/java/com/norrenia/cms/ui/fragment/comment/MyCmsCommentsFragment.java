/*
 * Shows a paged list of comment entries that supports pull-to-refresh, load-more, opening an entry
 * and deleting it after confirmation. initData wires the refresh and load-more listeners, the
 * adapter over the shared list and the row handlers, then fetches the first page. getData sends
 * the current page and size to the presenter. The result comes back through getMyComments,
 * deleteMyComments or onError. Those callbacks use the page counter, the loadingMore flag and
 * deletePosition, set before the request, to decide whether to replace, append, remove or roll
 * back.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.MyCmsCommentsContract;
import com.norrenia.cms.presenter.MyCmsCommentsPresenter;
import com.norrenia.cms.ui.fragment.party_building.GoCmsUtils;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.adapter.MyCommentsAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.ConfirmDialog;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.cms.model.MyCommentsBaseBean;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCmsCommentsFragment extends BaseMvpFragment<MyCmsCommentsPresenter> implements MyCmsCommentsContract.View {

    @BindView(R2.id.my_comments_recycler)
    RecyclerView myCommentsRecycler;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private MyCommentsAdapter commentsAdapter;
    /**
     * Page size sent with every request; page is 1-based, and page 1 means the response replaces
     * the list while any higher page appends to it.
     */
    private int size = 10;
    private int page = 1;
    /**
     * The adapter is built over this same list object, so it is only changed in place (clear,
     * addAll, remove) and each change is followed by notifyDataSetChanged.
     */
    private List<CommendCmsEntry> list = new ArrayList<>();
    /**
     * Row index recorded when a delete is confirmed and read by deleteMyComments on success, since
     * that callback receives only an id and no position.
     */
    private int deletePosition;
    /**
     * True only between a load-more request and its response, which tells onError that page was
     * advanced and must be stepped back.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_comments;
    }


    @Override
    protected MyCmsCommentsPresenter getPresenter() {
        return new MyCmsCommentsPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }


    public void initData() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page, so the response clears and replaces the list instead of
                // appending to it.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; on failure onError rolls it back, so the next
                // load-more retries that page.
                loadingMore = true;
                page++;
                getData();
            }
        });
        myCommentsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        commentsAdapter = new MyCommentsAdapter(R.layout.item_my_comments, list);
        myCommentsRecycler.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly, which matches the adapter rows because both
                // share the same list.
                GoCmsUtils.goCotentInfo(list.get(position).getContent_id(), getContext());

            }
        });
        commentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button among a row's child views reacts; the request is sent
                // only after the user confirms in the dialog.
                if (view.getId() == R.id.my_comments_delete) {
                    ConfirmDialog dialog = new ConfirmDialog("确定删除此内容吗?");
                    dialog.setOnDeleteSureClick(() -> {
                        // The position is stored when the user confirms, just before the delete
                        // request goes out, so the success callback removes the row that was
                        // confirmed.
                        deletePosition = position;
                        mPresenter.deleteMyComments(list.get(position).getId());
                    });
                    // The dialog is shown through the top activity's fragment manager, taken from
                    // the app singleton.
                    dialog.show(CoreApp.getInstance().getTopActivity().getSupportFragmentManager(), "");
                }
            }
        });
        getData();
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        mPresenter.getMyComments(map);

    }

    @Override
    public void getMyComments(MyCommentsBaseBean commendationCmbBean) {
        loadingMore = false;
        // A null or empty result on page 1 empties the list. On a later page it tells the layout
        // there is no more data, so load-more stops, for example after page 1 gave 10 rows and
        // page 2 gave none.
        if (commendationCmbBean == null || commendationCmbBean.getData().isEmpty()) {
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
                list.clear();
                commentsAdapter.notifyDataSetChanged();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (page == 1) {
                list.clear();
                list.addAll(commendationCmbBean.getData());
                commentsAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                // Re-enables load-more after an earlier load hit the end, so a refresh starts
                // paging afresh.
                smartRefreshLayout.resetNoMoreData();
            } else {
                list.addAll(commendationCmbBean.getData());
                commentsAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void deleteMyComments(String id) {
        ToastUtils.toastMsgFunction(getContext(),"删除成功");
        // The row is removed by the stored index, not by matching the id.
        list.remove(deletePosition);
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiException e) {
        // A failed load-more rolls page back, so the next load-more asks for the same page again.
        // For example, page goes from 2 to 3, the request fails, and page returns to 2. A failed
        // first page only stops the refresh animation.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            if (loadingMore) {
                loadingMore = false;
                page--;
            }
            smartRefreshLayout.finishLoadMore();
        }

    }
}
