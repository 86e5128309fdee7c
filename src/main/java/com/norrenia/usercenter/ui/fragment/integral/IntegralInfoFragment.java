/*
 * Shows trade records as a list that refreshes and loads more pages. The base refresh fragment
 * asks for a page through onRequestLoad, and the presenter fetches it. The presenter then calls
 * back with the result, which replaces or extends the adapter's rows and ends the loading state.
 */
package com.norrenia.usercenter.ui.fragment.integral;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenia.core.base.mvp.fragment.BaseRecyclerRefreshFragment;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.entity.IntegralInfoListBean;
import com.norrenia.usercenter.ui.adapter.IntegralInfoAdapter;

public class IntegralInfoFragment extends BaseRecyclerRefreshFragment<IntegralInfoContract.Presenter> implements
        IntegralInfoContract.View {

    private IntegralInfoAdapter adapter;

    @Override
    protected void initRecyclerContent() {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerContent.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no list; rows arrive only through addData once a page loads.
        adapter = new IntegralInfoAdapter(null);
        adapter.bindToRecyclerView(recyclerContent);
        // Binding to the RecyclerView must come before setting the empty view, which is inflated
        // into that view.
        adapter.setEmptyView(R.layout.layout_service_empty, recyclerContent);
    }

    @Override
    protected IntegralInfoContract.Presenter getPresenter() {
        return new IntegralInfoPresenter();
    }

    @Override
    public void onRequestLoad(int page, int size) {
        mPresenter.getTradeRecords(page, size);
    }

    @Override
    public void getTradeRecordsError() {
        // On failure only the load-more state is ended; the rows already shown stay as they are.
        adapter.loadMoreComplete();
    }

    @Override
    public void getTradeRecordsSuccess(IntegralInfoListBean data, boolean isRefresh) {
        // On a refresh the old rows are cleared and redrawn first, so the new page does not pile
        // onto stale rows.
        if (isRefresh) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(data.getData());
        // Ends the base fragment's refresh or load-more state after the rows have been added.
        onLoadComplete(true);
    }
}
