/*
 * onViewCreated wires the pull-to-refresh list in a fixed order: the mode, this fragment as
 * refresh listener, the top view hook, the adapter hook and finally the empty layout. The adapter
 * and empty hooks work on the inner ListView rather than on the wrapper, so headers and the empty
 * view belong to that ListView.
 */
package com.norrenia.core.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrenia.core.R;

/**
 * 下拉刷新 ListView 页面基类：子类在 setListAdapter 中给列表设置 adapter，在 onPullDownToRefresh /
 * onPullUpToRefresh 中请求数据并调用 pullToRefreshListView.onRefreshComplete()。
 * setTopView 可向列表上方加入内容；setEmptyLayout 的布局在列表无数据时显示。
 */
public abstract class AbsListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;
    protected PullToRefreshListView pullToRefreshListView;

    public abstract void setListAdapter(ListView listView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.corebase_abs_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefreshListView = view.findViewById(R.id.pull_to_refresh_list);
        // The default PULL_FROM_START allows only pull-down refresh; a subclass must override
        // getListViewMode for onPullUpToRefresh to be called.
        pullToRefreshListView.setMode(getListViewMode());
        pullToRefreshListView.setOnRefreshListener(this);
        // The layout has to give top_view_container as a FrameLayout and empty_layout as a
        // LinearLayout, or the implicit casts throw.
        setTopView(view.findViewById(R.id.top_view_container));
        // The adapter hook receives the inner ListView, not the PullToRefreshListView that wraps
        // it.
        setListAdapter(pullToRefreshListView.getRefreshableView());
        setEmptyLayout(view.findViewById(R.id.empty_layout));
    }

    protected PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    protected void setTopView(FrameLayout topView) {
    }

    protected void setEmptyLayout(LinearLayout emptyLayout) {
        // The ListView shows this layout in place of the list whenever its adapter is empty.
        pullToRefreshListView.getRefreshableView().setEmptyView(emptyLayout);
    }
}
