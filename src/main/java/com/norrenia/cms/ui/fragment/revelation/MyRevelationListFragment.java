/*
 * Shows the user's own revelations as a paged list with pull-to-refresh and load-more. The page
 * field is shared by both listeners, by getData and by the result callbacks. A refresh sets page
 * to 1, load-more raises it, and the callbacks read it to decide whether a result replaces or
 * extends list. Tapping an entry opens MyRevelationInfoFragment through the top-bar router,
 * passing the entry's id under the same "id" key that fragment reads.
 */
package com.norrenia.cms.ui.fragment.revelation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.MyRevelationContract;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.MyRevalationInfoBean;
import com.norrenia.cms.entity.MyRevalationListBean;
import com.norrenia.cms.presenter.MyRevelationPresenter;
import com.norrenia.cms.ui.adapter.revalation.MyRevelationAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRevelationListFragment extends BaseMvpFragment<MyRevelationPresenter> implements MyRevelationContract.View {

    @BindView(R2.id.my_comments_recycler)
    RecyclerView myCommentsRecycler;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private MyRevelationAdapter revalationAdapter;

    /**
     * 1-based page number of the most recent request.
     */
    private int page = 1;
    /**
     * Number of entries requested per page.
     */
    private int size = 10;
    /**
     * Backing list handed to revalationAdapter. It is cleared and appended in place, so the
     * adapter keeps seeing the same object.
     */
    private List<MyRevalationListBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_comments;
    }


    @Override
    protected MyRevelationPresenter getPresenter() {
        return new MyRevelationPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, and the page-1 result then replaces
                // list.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails it is moved back,
                // so the next load asks for the same page again.
                page += 1;
                getData();
            }
        });
        myCommentsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        revalationAdapter = new MyRevelationAdapter(R.layout.item_my_revelation, list);
        myCommentsRecycler.setAdapter(revalationAdapter);
        revalationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id goes under "id", the key MyRevelationInfoFragment reads, and that
                // fragment is routed by class name with a fixed title.
                bundle.putLong("id", list.get(position).getId());
                WhiteTopBarActRouter.routeAct(getContext(), MyRevelationInfoFragment.class.getName(),
                        "爆料详情", "", bundle);
            }
        });
        // The first load asks for page 1, the field's initial value.
        getData();
    }

    public void getData() {
        // The query sends size and page; the third load-more after startup asks for size 10, page
        // 4.
        Map<String, Object> map = new HashMap<>();
        map.put("size", size);
        map.put("page", page);
        mPresenter.getMyRevelation(map);
    }


    @Override
    public void getMyRevelation(MyRevalationListBean myRevalationListBean) {
        // A non-empty page 1 replaces list and calls resetNoMoreData, which re-enables load-more
        // after an earlier no-more-data state. A later non-empty page is appended. An empty page 1
        // leaves the old entries in place, while an empty later page marks the end so load-more
        // stops.
        if (myRevalationListBean != null && !myRevalationListBean.getData().isEmpty()) {
            if (page == 1) {
                list.clear();
                list.addAll(myRevalationListBean.getData());
                revalationAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.resetNoMoreData();
            } else {
                list.addAll(myRevalationListBean.getData());
                revalationAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        } else {
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Unused in the list; only the paged list callback is handled here.
     */
    @Override
    public void getComponentsDeatails(ComponentsBaseBean componentsDto) {

    }

    @Override
    public void onError(ApiException e) {
        // A failed refresh only ends the refresh spinner and keeps the current list.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            page -= 1;
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Unused here.
     */
    @Override
    public void getMyRevelationInfo(MyRevalationInfoBean myRevalationInfoBean) {

    }
}
