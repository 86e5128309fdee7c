/*
 * Two-column staggered grid of a column's content with pull-down refresh and load-more. Every load
 * goes through loadPage, which requests one page. The page field changes only after a request
 * succeeds, and the request number decides whether results replace or are appended. Success and
 * failure both end the refresh indicator and re-check for an empty list.
 */
package com.norrenia.cms.ui.fragment.waterfallflow;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.ui.adapter.waterfallflow.CmsStaggeredGridAdapter;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.pullrefresh.BasePullRefreshFragment;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 瀑布流栏目：栏目内容两列交错排开，下拉刷新、上拉翻页。
 */
public class WaterfallFlowFragment extends BasePullRefreshFragment {

    private static final int PAGE_SIZE = 20;

    private long columnId;
    private int page = 1;
    private CmsStaggeredGridAdapter adapter;

    public static WaterfallFlowFragment newInstance(long columnId) {
        Bundle bundle = new Bundle();
        bundle.putLong("columnId", columnId);
        WaterfallFlowFragment fragment = new WaterfallFlowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getPullRefreshContentView() {
        // The column id is read while the content view is built, so it is set before onViewCreated
        // starts the first load.
        columnId = getArguments().getLong("columnId");
        RecyclerView recyclerView = new RecyclerView(context);
        // Two columns in vertical orientation give the staggered grid layout.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CmsStaggeredGridAdapter(context);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPage(1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadPage(1);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // Load-more asks for the page after the last one that succeeded. For example, if page 2
        // has loaded, it requests 3.
        loadPage(page + 1);
    }

    private void loadPage(int requestPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", requestPage);
        params.put("size", PAGE_SIZE);
        CmsApi.getInstance().getContents(columnId, params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseListModel<ContentCmsEntry>>() {
                    @Override
                    protected void onSuccess(BaseListModel<ContentCmsEntry> result) {
                        // The counter moves only on success. If page 3 fails, page stays at 2 and
                        // the next load-more asks for 3 again.
                        page = requestPage;
                        onRefreshComplete();
                        // A request for page 1, from first display or from refresh, replaces the
                        // data. Any higher page is appended.
                        adapter.update(result.getList(), requestPage > 1);
                        // The empty state is shown when the adapter has no data or a null list
                        // after the update.
                        onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // After a failure the current list is kept. The empty state shows only if
                        // there was nothing loaded before.
                        onRefreshComplete();
                        onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());
                    }
                });
    }
}
