package com.norrenia.core.base.refresh;

/**
 * 列表刷新方式：NONE 不可下拉也不可上拉，REFRESH 只可下拉刷新，BOTH 下拉刷新并上拉加载更多。
 */
public interface IRefreshLoader {

    enum MODE {
        /**
         * BaseRecyclerRefreshFragment uses BOTH unless getMode is overridden.
         */
        NONE, REFRESH, BOTH
    }
}
