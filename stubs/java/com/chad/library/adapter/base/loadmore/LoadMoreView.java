// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: a custom load-more row. Its layout holds one view per
// state; the adapter shows the one that fits (loading, failed - a tap retries -, no more data).
package com.chad.library.adapter.base.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class LoadMoreView {

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();

    /** Shows the view of one state and hides the others. */
    public final void showState(android.view.View row, boolean loading, boolean failed, boolean ended) {
        row.findViewById(getLoadingViewId()).setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
        row.findViewById(getLoadFailViewId()).setVisibility(failed ? android.view.View.VISIBLE : android.view.View.GONE);
        row.findViewById(getLoadEndViewId()).setVisibility(ended ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
