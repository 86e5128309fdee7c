// Stand-in for the app's fork of Android-PullToRefresh (swipeView, after SwipeMenuListView): one button
// of a row's swipe menu.
package com.handmark.pulltorefresh.library.swipeView;

import android.content.Context;

public class SwipeMenuItem {

    final Context context;
    int width;
    int icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }
}
