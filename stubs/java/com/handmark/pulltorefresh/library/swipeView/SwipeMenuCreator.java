// Stand-in for the app's fork of Android-PullToRefresh (swipeView): fills the swipe menu of each row.
package com.handmark.pulltorefresh.library.swipeView;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
