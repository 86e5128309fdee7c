/*
 * Searches items of source "paike" by keyword and shows them in a two-column grid with
 * pull-to-refresh and load-more. Loading takes two server calls. requestData asks the presenter
 * for search hits. getSearchData turns the hits into a comma-joined id list and asks for full
 * content. getSearchContentList merges each hit's title into ContentModel rows and either replaces
 * or appends the grid data. The page counter is shared by the refresh and load-more listeners,
 * both callbacks and onError, so every callback reads the page that was requested.
 */
package com.norrenia.procamera.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.modulecommon.search.model.SearchItemInfo;
import com.norrenia.modulecommon.search.model.SearchResult;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.entity.ContentModel;
import com.norrenia.procamera.ui.activity.PagerActivity;
import com.norrenia.procamera.ui.adapter.PaikeIndexGridAdapter;
import com.norrenia.procamera.ui.contract.SearchPaikeContract;
import com.norrenia.procamera.ui.presenter.SearchPaikePresenter;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPaikeFragment extends BaseMvpFragment<SearchPaikePresenter> implements SearchPaikeContract.View {
    @BindView(R2.id.search_index_recycle)
    RecyclerView searchIndexRecycle;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.search_paike_empty_layout)
    RelativeLayout searchPaikeEmptyLayout;

    /**
     * One-based page being loaded. Load-more raises it before the request, refresh resets it to 1,
     * and onError lowers it again when a later page fails.
     */
    private int page = 1;
    private int size = 20;
    private String item_source = "paike";
    private PaikeIndexGridAdapter gridAdapter;
    /**
     * Chooses staggered or uniform grid layout. It is replaced from the arguments in
     * onViewCreated, where a missing key gives false.
     */
    public boolean isStaggered = true;
    /**
     * Passed to PagerActivity as the theme id for items opened from search results.
     */
    public static final long COLLECTION_PAIKE_ID = -2001;
    private String keyWords = "";
    private int sort = 0;


    public static SearchPaikeFragment newInstance(boolean isStaggered) {
        Bundle args = new Bundle();
        args.putBoolean("isStaggered", isStaggered);
        SearchPaikeFragment fragment = new SearchPaikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The one-argument newInstance stores no "keyWords" or "sort". The fragment then searches with
     * a null keyword and sort 0.
     */
    public static SearchPaikeFragment newInstance(boolean isStaggered, String keyWords, int sort) {
        Bundle args = new Bundle();
        args.putBoolean("isStaggered", isStaggered);
        args.putString("keyWords", keyWords);
        args.putInt("sort", sort);
        SearchPaikeFragment fragment = new SearchPaikeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.paike_search_index_fragment;
    }

    @Override
    protected SearchPaikePresenter getPresenter() {
        return new SearchPaikePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isStaggered = args.getBoolean("isStaggered", false);
            keyWords = args.getString("keyWords");
            // Arguments must be read before initData, because initData builds the layout manager
            // and fires the first request.
            sort=args.getInt("sort");
        }
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page; getSearchContentList then replaces
                // the grid data instead of appending.
                page = 1;
                requestData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestData();
            }
        });

    }

    private void initData() {
        if (isStaggered) {
            StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE stops the staggered manager from moving items between columns to
            // fill gaps after scrolling.
            staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            searchIndexRecycle.setLayoutManager(staggeredLayoutManager);
        } else {
            searchIndexRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        gridAdapter = new PaikeIndexGridAdapter(getActivity(), true, isStaggered);
        searchIndexRecycle.setAdapter(gridAdapter);
        gridAdapter.setCallBack(new PaikeIndexGridAdapter.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(int position) {
                // The click position is checked against the adapter's current list, so a stale or
                // -1 position opens nothing.
                if (position != -1 && position < gridAdapter.getData().size()) {
                    ContentModel contentModel = gridAdapter.getData().get(position);
                    if (contentModel == null) {
                        return;
                    }
                    // Items whose state is 2 only show a toast and are never opened.
                    if (contentModel.getState() == 2) {
                        Toast.makeText(getActivity(), "未通过", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PagerActivity.class);
                    intent.putExtra("activity_type", 0);
                    intent.putExtra("activity_theme_id", COLLECTION_PAIKE_ID);
                    intent.putExtra("activity_theme_name", contentModel.getActivity_name());
                    intent.putExtra("activity_click_posititon", position);
                    // The whole current list and the clicked index are handed over so the pager
                    // can start at the tapped item. The adapter's list must be Serializable at
                    // runtime for this cast to succeed.
                    intent.putExtra("activity_list", (Serializable) gridAdapter.getData());
                    getActivity().startActivity(intent);

                }
            }
        });
        page = 1;
        requestData();

    }


    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyWords);
        params.put("source", "paike");
        params.put("type", "");
        params.put("page", page);
        // Page size is always sent as 20 here; the size field is not read.
        params.put("size", 20);
        //临沂版本固定使用排序方式 1
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LINYI){
            // The override is written back to the field, so it also holds for every later page.
            sort=1;
        }
        params.put("order", sort);
        params.put("start", 0);
        params.put("stop", 0);
        // The answer arrives in getSearchData on success or in onError on failure.
        mPresenter.getSearchData(params);
    }

    @Override
    public void getSearchData(SearchResult data) {
        // A null result list ends paging. On a later page it marks that there is no more data. On
        // the first page it only stops the spinner and shows the empty view if the grid is already
        // empty.
        if (data.getData() != null) {
            List<Long> ids = new ArrayList<>();
            HashMap<Long, SearchItemInfo> itemHashMap = new HashMap<>();
            for (SearchItemInfo info : data.getData()) {
                ids.add(info.getId());
                itemHashMap.put(info.getId(), info);
            }
            if (ids.isEmpty()) {
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    // An empty first page clears the old results; an empty later page keeps them
                    // and turns off load-more.
                    gridAdapter.update(null, false);
                    searchPaikeEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();

                }
                checkIsShowEmptyView();

            } else {
                // Joins ids in search order. For example, ids 5, 9 and 12 give "5,9,12".
                String idss = "";
                for (int i = 0; i < ids.size(); i++) {
                    if (i == 0) {
                        idss = idss + ids.get(i);
                    } else {
                        idss = idss + "," + ids.get(i);
                    }
                }
                // The refresh or load-more spinner keeps running until getSearchContentList or
                // onError finishes it. The map is passed along so titles can be joined back by id.
                mPresenter.getSearchContentList(itemHashMap, idss);

            }

        } else {
            if (page > 1) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.finishRefresh();
                checkIsShowEmptyView();

            }

        }
    }

    @Override
    public void getSearchContentList(HashMap<Long, SearchItemInfo> itemHashMap, List<ContentModeInfo> contentModeInfos) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            // Resets the no-more-data state that an earlier search may have set, so load-more
            // works again after a refresh.
            smartRefreshLayout.resetNoMoreData();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        List<ContentModel> mData = new ArrayList<>();
        for (ContentModeInfo dataBean : contentModeInfos) {
            ContentModel contentModel = new ContentModel();
            contentModel.setId(dataBean.getId());
            contentModel.setAuthor_id(dataBean.getAuthor_id());
            contentModel.setAuthor_id(dataBean.getAuthor_id());
            contentModel.setAuthor_name(dataBean.getAuthor_name());
            contentModel.setCreation_time(dataBean.getCreation_time());
            contentModel.setShare_count(dataBean.getShare_count());
            contentModel.setComment_count(dataBean.getComment_count());
            contentModel.setActivity_id(dataBean.getActivity_id());
            contentModel.setAuthor_nickname(dataBean.getAuthor_nickname());
            contentModel.setAuthor_avatar_url(dataBean.getAuthor_avatar_url());
            contentModel.setActivity_name(dataBean.getActivity_name());
            // Precondition: every returned content id must be in the map from getSearchData. If
            // one is missing, get returns null and getTitle fails.
            contentModel.setTitle(itemHashMap.get(dataBean.getId()).getTitle());
            contentModel.setView_count(dataBean.getView_count());
            contentModel.setLike_count(dataBean.getLike_count());
            contentModel.setCover_url(dataBean.getCover_url());
            contentModel.setFlag_icon_url(dataBean.getFlag_icon_url());
            contentModel.setStatus(dataBean.getStatus());
            mData.add(contentModel);
        }
        // Page 1 replaces the grid contents; any later page appends to them.
        gridAdapter.update(mData, page > 1);
        checkIsShowEmptyView();
    }

    private void checkIsShowEmptyView() {
        // A null or empty adapter list counts as empty.
        if (gridAdapter.getData() != null && !gridAdapter.getData().isEmpty()) {
            searchPaikeEmptyLayout.setVisibility(View.GONE);
        } else {
            searchPaikeEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ApiException error) {
        // Runs before the page roll-back, so it stops the spinner that matches the request that
        // failed.
        onComplate();
        if (page > 1) {
            // Undoes the load-more increment so the next attempt asks for the same page. For
            // example, if page 3 fails, page goes back to 2, and the next load-more asks for 3
            // again.
            page--;
        }

    }

    public void onComplate() {
        // Page 1 means the request came from a refresh or the first load, so the refresh spinner
        // is the one to stop.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
