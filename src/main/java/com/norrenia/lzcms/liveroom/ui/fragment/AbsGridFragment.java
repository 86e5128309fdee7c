/*
 * Base fragment for screens built on a pull-to-refresh grid. It inflates a shared layout, then
 * wires the grid's refresh mode and listener and calls hooks in a fixed order: adapter, empty
 * layout, top view, bottom view. Only setListAdapter must be implemented; the other hooks and both
 * refresh callbacks do nothing here.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.lzcms.liveroom.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public abstract class AbsGridFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    protected Activity act;
    protected Context context;
    protected PullToRefreshGridView pullToRefreshGridView;
    protected FrameLayout topListViewContainer;
    protected FrameLayout bottomListViewContainer;
    protected LinearLayout emptyLayoutContainer;
    protected GridView gridView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // act and context are captured here, before onViewCreated runs the hooks, so subclasses
        // can use them in setListAdapter and the other hooks.
        act = getActivity();
        context = getContext();
        // With no parent passed, the layout_ attributes on the root of frag_grid_view are not
        // applied.
        return inflater.inflate(R.layout.frag_grid_view, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topListViewContainer = view.findViewById(R.id.top_list_view_layout);
        bottomListViewContainer = view.findViewById(R.id.bottom_list_view_layout);
        pullToRefreshGridView = view.findViewById(R.id.frag_grid_view);
        emptyLayoutContainer = view.findViewById(R.id.empty_layout);
        gridView = pullToRefreshGridView.getRefreshableView();
        pullToRefreshGridView.setMode(getListViewMode());
        pullToRefreshGridView.setOnRefreshListener(this);
        setListAdapter(gridView);
        // setEmptyLayout runs before the child-count check, so only a container that a subclass
        // has filled becomes the grid's empty view; if it is left empty, no empty view is set.
        setEmptyLayout(emptyLayoutContainer);
        if (emptyLayoutContainer.getChildCount() > 0) {
            gridView.setEmptyView(emptyLayoutContainer);
        }
        setTopView(topListViewContainer);
        setBottomView(bottomListViewContainer);
    }

    /**
     * The default refreshes only by pulling from the start; subclasses override this to allow
     * other modes.
     */
    protected PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    protected void setTopView(FrameLayout container) {

    }

    protected void setBottomView(FrameLayout container) {

    }

    protected void setEmptyLayout(LinearLayout container) {

    }

    public abstract void setListAdapter(GridView listView);
}
