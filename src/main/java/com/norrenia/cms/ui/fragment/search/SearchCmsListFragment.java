/*
 * Shows paged search results for one keyword string in a list with pull-to-refresh and load-more.
 * onViewCreated reads the keywords and order from the arguments and creates the CmsSearchManager.
 * initData then wires the refresh and load-more listeners, the adapter and the item click, and
 * starts the first request. Every request goes through getData, which asks for page offset with 20
 * entries. offset is the state shared between the listeners and searchCallback, which puts results
 * into the adapter and ends the pending refresh or load-more.
 */
package com.norrenia.cms.ui.fragment.search;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.search.CmsSearchManager;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchCmsListFragment extends BaseFragment{

    @BindView(R2.id.search_cms_list)
    RecyclerView searchCmsList;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private RecommendAdapter adapter;

    /**
     * Page number passed to the search, starting at 1. Refresh sets it back to 1, load-more raises
     * it by one, and a failed load-more lowers it again.
     */
    private int offset = 1;
    ContentCmsApi _contentCmsApi ;
    protected NewsDetailHelper newsDatailHelper;
    boolean isCreated = false;

    /**
     * onViewCreated replaces this with the argument. Bundle.getString gives null when the key is
     * absent, so the empty default holds only when there are no arguments at all.
     */
    private String keyWords = "";

    /**
     * Stays 0 unless passed. The one-argument newInstance leaves the key out, and Bundle.getInt
     * then returns 0.
     */
    private int order = 0;

    private CmsSearchManager cmsSearchManager;

    public static SearchCmsListFragment newInstance(String keyWords){
        SearchCmsListFragment fragment = new SearchCmsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWords", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SearchCmsListFragment newInstance(String keyWords, int order){
        SearchCmsListFragment fragment = new SearchCmsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWords", keyWords);
        bundle.putInt("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        newsDatailHelper = new NewsDetailHelper(getContext());
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_cms_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null){
            keyWords = arguments.getString("keyWords");
            order = arguments.getInt("order");
        }

        // This must exist before initData runs, since initData ends with the first getData call,
        // which uses it.
        cmsSearchManager = new CmsSearchManager(getContext());

        initData();
    }


    public void initData(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the refresh reload from the first page. It also lets
                // searchCallback treat a failure at offset 1 as a failed refresh.
                offset = 1;
                getData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // offset rises before the request; onFail steps it back if the load-more fails.
                offset = offset + 1;
                getData();
            }
        });
        searchCmsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        searchCmsList.setItemAnimator(itemAnimator);



        adapter = new RecommendAdapter();
        // bindToRecyclerView also sets the adapter on the list. The empty layout shows while the
        // adapter has no items.
        adapter.bindToRecyclerView(searchCmsList);
        adapter.setEmptyView(R.layout.layout_search_empty, searchCmsList);
        // The cast holds only when each adapter item implements INavigationData. Otherwise the tap
        // throws ClassCastException.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            INavigationData item = (INavigationData) adapter1.getData().get(position);
            NavigationManager.navigation(mActivity, item);
        });


        // The first load runs with whatever offset holds, which is 1 on a fresh fragment.
        getData();

    }


    public void getData(){
        // The isLoadMore flag that searchCallback receives comes from CmsSearchManager, not from
        // this fragment.
        cmsSearchManager.searchContentData(keyWords, order, offset, 20, searchCallback);
    }


    private DataRequest.DataCallbackTag<List<ContentCmsEntry>> searchCallback = new DataRequest.DataCallbackTag<List<ContentCmsEntry>>() {
        @Override
        public void onSuccess(Object tag, boolean isLoadMore, List<ContentCmsEntry> contentCmsEntries) {

        }

        @Override
        public void onSuccess(boolean isLoadMore, List<ContentCmsEntry> contentCmsEntries) {
            Log.d("TAG", "onSuccess: "+contentCmsEntries);
            // A null list ends the pending action. A refresh just stops, while a load-more is
            // marked as having no more data, which stops further load-more attempts.
            if (contentCmsEntries == null){
                if (!isLoadMore){
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            // A refresh replaces the list and clears any no-more-data mark left by an earlier
            // load-more, so load-more works again. A load-more appends the page to the end.
            if (!isLoadMore){
                adapter.setNewData(contentCmsEntries);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.resetNoMoreData();
            } else {
                adapter.addData(contentCmsEntries);
                smartRefreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onFail(ApiException e) {
            // offset tells which action failed. At 1 it was the first load or a refresh. Above 1
            // it was a load-more, so offset steps back: a failed request for page 3 returns offset
            // to 2, and the next load-more asks for page 3 again.
            if (offset == 1){
                smartRefreshLayout.finishRefresh();
            } else {
                offset = offset - 1;
                smartRefreshLayout.finishLoadMore();
            }
        }
    };
}
