/*
 * Subclasses the pull-refresh EmptyView, adding loading and loadOver, which forward to showLoading
 * and showLoadingOver, plus a static factory.
 */
package com.norrenia.core.widget.liveroom;

import android.content.Context;

/**
 * 列表的加载中/加载完占位(即 pullrefresh 的 EmptyView，这里补上本模块调用的名字)。
 */
public class EmptyView extends com.norrenia.pullrefresh.widget.EmptyView {

    public EmptyView(Context context) {
        super(context);
    }

    public static EmptyView newInstance(Context context) {
        return new EmptyView(context);
    }

    public void loading() {
        showLoading();
    }

    public void loadOver() {
        showLoadingOver();
    }
}
