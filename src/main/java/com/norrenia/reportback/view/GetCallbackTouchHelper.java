/*
 * ItemTouchHelper that keeps a reference to its own DefaultItemTouchHelperCallback, so drag and
 * swipe can be switched after construction. The private constructor receives the already built
 * callback, which lets the same object go to super and into the field. A field cannot be used
 * before the super call.
 */
package com.norrenia.reportback.view;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 带 DefaultItemTouchHelperCallback 的 ItemTouchHelper，可分别打开拖动和滑动。
 */
public class GetCallbackTouchHelper extends ItemTouchHelper {

    private final DefaultItemTouchHelperCallback callback;

    public GetCallbackTouchHelper(DefaultItemTouchHelperCallback.OnItemTouchCallbackListener listener) {
        this(new DefaultItemTouchHelperCallback(listener));
    }

    private GetCallbackTouchHelper(DefaultItemTouchHelperCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setDragEnable(boolean dragEnable) {
        callback.setDragEnable(dragEnable);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        callback.setSwipeEnable(swipeEnable);
    }
}
