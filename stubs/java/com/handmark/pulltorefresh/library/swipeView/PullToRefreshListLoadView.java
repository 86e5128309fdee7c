// Stand-in for the app's fork of Android-PullToRefresh (swipeView.PullToRefreshListLoadView, not on Maven
// Central): pull-to-refresh and pull-up loading around a SwipeMenuListView.
package com.handmark.pulltorefresh.library.swipeView;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshListLoadView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshListLoadView(Context context) {
        super(context);
    }

    public PullToRefreshListLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView listView = new SwipeMenuListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }
}
