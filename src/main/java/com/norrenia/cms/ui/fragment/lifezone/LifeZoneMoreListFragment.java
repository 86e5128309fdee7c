/*
 * Lists the content of one column in a two-column staggered grid with pull-to-refresh paging.
 * Pages are loaded through the news grid presenter, and tapping an entry opens it. The column id
 * comes from the arguments; the matching column entry is looked up once in onCreate and handed to
 * the adapter so it can size thumbnails.
 */
package com.norrenia.cms.ui.fragment.lifezone;

import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.fragment.news_grid.NewsGridContract;
import com.norrenia.cms.ui.fragment.news_grid.NewsGridPresenter;
import com.norrenia.core.base.mvp.fragment.BaseRecyclerRefreshFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.List;

public class LifeZoneMoreListFragment extends BaseRecyclerRefreshFragment<NewsGridContract.Presenter> implements NewsGridContract.View {
    private LifeZoneMoreListAdapter adapter;
    private long columnId;
    private ColumnCmsEntry col;

    public static LifeZoneMoreListFragment newInstance(long columnId) {
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        LifeZoneMoreListFragment fragment = new LifeZoneMoreListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnId = getArguments().getLong("columnId", 0);
        }
        // An id of 0 (an absent argument) skips the lookup, leaving col null so the adapter keeps
        // default image sizes.
        if (columnId != 0){
            col = ColumnBasicListManager.getInstance().findEntryById(columnId);
        }
    }
    @Override
    public void getDataSucceed(List<ContentCmsEntry> list, boolean isRefrash) {
        // A refresh drops the rows already shown before appending the first page; other pages are
        // simply appended.
        if (isRefrash) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // Set before addData so the appended rows are bound with the column's sizing rules.
        adapter.setColumnCmsEntry(col);
        adapter.addData(list);
        onLoadComplete(true);
    }

    @Override
    protected void initRecyclerContent() {
        recyclerContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int padding = Util.dp2px(getContext(),16);
        recyclerContent.setPadding(padding,Util.dp2px(getContext(),12),Util.dp2px(getContext(),4),0);
        // A null list gives the adapter its own empty list, which getDataSucceed later fills.
        adapter = new LifeZoneMoreListAdapter(null);
        adapter.bindToRecyclerView(recyclerContent);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Assumes each content entry also implements INavigationData; the cast fails
            // otherwise.
            INavigationData entry = (INavigationData) adapter.getData().get(position);
            NavigationManager.navigation(mActivity, entry);
        });
    }

    @Override
    protected NewsGridContract.Presenter getPresenter() {
        return new NewsGridPresenter();
    }

    @Override
    public void onRequestLoad(int page, int size) {
        // Each page request is scoped to the column id taken from the arguments.
        mPresenter.getData(columnId, page, size);
    }
}
