// Stand-in for the app's fork of Android-PullToRefresh (swipeView): the buttons a row shows when swiped.
package com.handmark.pulltorefresh.library.swipeView;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
