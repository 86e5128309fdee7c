/*
 * Shows a column's contents in a two-column paged list, and a tap opens the item through
 * NavigationManager. The base class asks for pages through onRequestLoad, which passes the column
 * id to NewsGridPresenter. The reply comes back in getDataSucceed, which replaces the items on a
 * refresh and appends them otherwise.
 */
package com.norrenia.cms.ui.fragment.news_grid;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.core.base.mvp.fragment.BaseRecyclerRefreshFragment;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.List;

public class NewsGridFragment extends BaseRecyclerRefreshFragment<NewsGridContract.Presenter> implements NewsGridContract.View {

    private long columnId;
    private NewsGridAdapter adapter;

    public static NewsGridFragment newInstance(long columnId){
        Bundle bundle = new Bundle();
        bundle.putLong("columnId", columnId);
        NewsGridFragment newsGridFragment = new NewsGridFragment();
        newsGridFragment.setArguments(bundle);
        return newsGridFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // Without arguments, or without this key, columnId stays 0.
            columnId = getArguments().getLong("columnId");
        }
    }

    @Override
    public void getDataSucceed(List<ContentCmsEntry> data, boolean isRefresh) {
        if(isRefresh){
            // Clearing first makes a first-page reply replace the old items rather than follow
            // them.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(data);
        onLoadComplete(true);
    }

    @Override
    protected void initRecyclerContent() {
        recyclerContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int margin = Util.dp2px(getContext(), 6);
        recyclerContent.setPadding(margin, Util.dp2px(getContext(), 12f),
                margin, 0);

        // Starts with no items; rows arrive only through addData.
        adapter = new NewsGridAdapter(null);
        adapter.bindToRecyclerView(recyclerContent);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Relies on each ContentCmsEntry here implementing INavigationData; the lambda's
            // adapter parameter hides the field of the same name.
            NavigationManager.navigation(mActivity, (INavigationData) adapter.getData().get(position));
        });
    }

    @Override
    protected NewsGridContract.Presenter getPresenter() {
        return new NewsGridPresenter();
    }

    @Override
    public void onRequestLoad(int page, int limit) {
        mPresenter.getData(columnId, page, limit);
    }
}
