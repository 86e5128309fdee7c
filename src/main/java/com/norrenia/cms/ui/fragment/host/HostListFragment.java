/*
 * Shows the contents of the column whose category key is "host" in a pull-to-refresh list; tapping
 * an item navigates according to that entry. Every load asks for page 1 with up to 100 items and
 * replaces the list, and there is no load-more. If the column cannot be found, or a request fails,
 * the empty state appears only when nothing has been loaded yet.
 */
package com.norrenia.cms.ui.fragment.host;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.pullrefresh.BasePullRefreshFragment;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 主持人栏目(栏目键 host)：栏目里的主持人，点开主持人主页。
 */
public class HostListFragment extends BasePullRefreshFragment {

    /**
     * The single request asks for up to 100 items, and no further page is ever requested, so a
     * column with more items shows only the first 100.
     */
    private static final int PAGE_SIZE = 100;

    private RecommendAdapter adapter;

    @Override
    public View getPullRefreshContentView() {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list and adapter are created with the content view, before onViewCreated starts the
        // first load.
        adapter = new RecommendAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> NavigationManager.navigation(context, adapter.getItem(position)));
        return recyclerView;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        // Pull-down refresh only; each load replaces everything on page 1.
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadData();
    }

    /**
     * Starts a refresh from code, as if the user had pulled down; it is skipped when the refresh
     * layout does not exist yet.
     */
    public void onRefrshPullDownData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh(true, true);
        }
    }

    private void loadData() {
        // The column is looked up by category on every load, and when it is missing the indicator
        // stops and the empty state shows without any request.
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findEntryByCategory("host");
        if (column == null) {
            onRefreshComplete();
            onLoadingOver(true);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", PAGE_SIZE);
        CmsApi.getInstance().getContents(column.getId(), params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseListModel<ContentCmsEntry>>() {
                    @Override
                    protected void onSuccess(BaseListModel<ContentCmsEntry> result) {
                        onRefreshComplete();
                        // Replaces the whole list with the new result.
                        adapter.setNewData(result.getList());
                        onLoadingOver(adapter.getData().isEmpty());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Lets the base observer handle the error first, then stops the indicator;
                        // items from an earlier load stay on screen.
                        super.onError(e);
                        onRefreshComplete();
                        onLoadingOver(adapter.getData().isEmpty());
                    }
                });
    }
}
