/*
 * Shows one paged ranking list for a column id, with the type ("todayRank" or "totalRank") fixed
 * at creation. initData fills ten placeholder rows, attaches the adapter and asks for page 1.
 * Pull-to-refresh resets page to 1 and load-more increments it; both go through getListData to the
 * presenter. Results come back in the two get...RankListDetails callbacks or onError, which read
 * the shared page field to decide whether to replace or append rows. The first callback or error
 * removes the placeholders.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.PartyBuildingRankingContract;
import com.norrenia.cms.entity.PartyRankDetailsBean;
import com.norrenia.cms.presenter.PartyBuildingRankingPresenter;
import com.norrenia.cms.ui.adapter.party_building.PartyRankingListAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyBuildingRankingListFragment extends BaseMvpFragment<PartyBuildingRankingPresenter> implements PartyBuildingRankingContract.View {
    @BindView(R2.id.party_ranking_list)
    RecyclerView partyRankingList;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based; the callbacks treat a response as a refresh when this is 1 and as an appended
     * page otherwise.
     */
    private int page = 1;
    private int size = 10;
    private PartyRankingListAdapter listAdapter;
    /**
     * Owned here and handed to the adapter, which reads it in place; every change is followed by
     * notifyDataSetChanged.
     */
    private List<PartyRankDetailsBean> list = new ArrayList<>();
    private long columnId;
    private String type;
    /**
     * Set true by initData and cleared the first time clearPlaceholders runs.
     */
    private boolean showingPlaceholders;

    @Override
    protected int getLayoutId() {
        return R.layout.party_ranking_list_fragment;
    }

    @Override
    protected PartyBuildingRankingPresenter getPresenter() {
        return new PartyBuildingRankingPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getLong("columnId", 0);
            type = bundle.getString("type");
        }
        initData();
    }

    public static PartyBuildingRankingListFragment newInstance(long columnId, String type) {
        Bundle bundle = new Bundle();
        bundle.putLong("columnId", columnId);
        bundle.putString("type", type);
        PartyBuildingRankingListFragment fragment = new PartyBuildingRankingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting again at page 1 makes the callback replace the list rather than append
                // to it.
                page = 1;
                getListData(page);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request and is rolled back on error, so a failed
                // load-more retries that page on the next try.
                page++;
                getListData(page);
            }
        });
    }

    public void initData() {
        // Fills ten name-only placeholder rows so the list has content until the first response
        // or error clears them.
        for (int i = 0; i < 10; i++) {
            PartyRankDetailsBean bean = new PartyRankDetailsBean();
            bean.setNick_name("名字" + i);
            list.add(bean);
        }
        showingPlaceholders = true;
        partyRankingList.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PartyRankingListAdapter(R.layout.party_ranking_list_item, list);
        partyRankingList.setAdapter(listAdapter);

        page = 1;
        // First real request; its response, or its error, replaces the placeholder rows.
        getListData(page);
    }

    public void getListData(int page) {
        // A columnId of 0 means no column argument was given; no request is sent, and the
        // placeholder rows are cleared.
        if (columnId == 0) {
            clearPlaceholders();
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("size", size);
        // Any type other than "totalRank", including "todayRank", takes the today request.
        if (type.equals("totalRank")) {
            mPresenter.getPartyTotalRankListDetails(columnId, paramsMap);
        } else {
            mPresenter.getPartyTodayRankListDetails(columnId, paramsMap);
        }

    }

    @Override
    public void getPartyTotalRankListDetails(List<PartyRankDetailsBean> partyRankDetailsBean) {
        // For example, a non-empty page 1 replaces all rows, while a non-empty page 3 is added
        // after the existing rows. An empty page 1 only ends the refresh and keeps the current
        // rows. An empty later page marks that there is no more data.
        clearPlaceholders();
        if (partyRankDetailsBean != null && !partyRankDetailsBean.isEmpty()) {
            if (page == 1) {
                list.clear();
                list.addAll(partyRankDetailsBean);
                listAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                // Turns load-more back on after an earlier empty page marked the list as finished.
                smartRefreshLayout.resetNoMoreData();
            } else {
                list.addAll(partyRankDetailsBean);
                listAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        } else {
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            }
        }
    }

    @Override
    public void getPartyTodayRankListDetails(List<PartyRankDetailsBean> partyRankDetailsBean) {
        // Same handling as the total-rank callback, applied to the today request.
        clearPlaceholders();
        if (partyRankDetailsBean != null && !partyRankDetailsBean.isEmpty()) {
            if (page == 1) {
                list.clear();
                list.addAll(partyRankDetailsBean);
                listAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.resetNoMoreData();
            } else {
                list.addAll(partyRankDetailsBean);
                listAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        } else {
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            }
        }

    }

    @Override
    public void onError(ApiException e) {
        clearPlaceholders();
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // Only load-more failures step back; a failed refresh leaves page at 1.
            page--;
        }
    }

    /**
     * Runs once, so later responses never clear real rows through this path.
     */
    private void clearPlaceholders() {
        if (showingPlaceholders) {
            showingPlaceholders = false;
            list.clear();
            listAdapter.notifyDataSetChanged();
        }
    }
}
