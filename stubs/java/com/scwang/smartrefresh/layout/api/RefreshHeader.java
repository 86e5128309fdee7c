// Stand-in for SmartRefreshLayout v1 (not served): a refresh header view and the callbacks it gets.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** The header has reached its refreshing height. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refresh finished; returns how many ms to wait before the header closes. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
