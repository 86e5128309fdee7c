/*
 * Load-more footer for BaseRecyclerViewAdapterHelper lists. It supplies the footer layout and the
 * ids of the child views for the loading, failed and no-more states.
 */
package com.norrenia.cms.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norrenia.cms.R;

/**
 * 列表底部的加载更多：加载中 / 加载失败(点击重试) / 没有更多了。
 */
public class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.cms_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
