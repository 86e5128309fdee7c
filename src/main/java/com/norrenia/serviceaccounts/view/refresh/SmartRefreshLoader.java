/*
 * Adapts a SmartRefreshLayout to RefreshLoader, turning pull-down refresh and pull-up load-more
 * gestures into page requests on an OnRefreshListener. It tracks the current page number. Refresh
 * resets it to DEFAULT_PAGE, load-more increments it before requesting, and finishRequest rolls
 * back a failed load-more. Callers set a listener and call setUpRefresh before any gesture, then
 * call finishRequest when each request ends so the layout stops its animation.
 */
package com.norrenia.serviceaccounts.view.refresh;

import androidx.annotation.NonNull;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.serviceaccounts.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLoader implements RefreshLoader, OnRefreshLoadMoreListener {

    private final SmartRefreshLayout mRefreshLayout;
    private final int mPageSize;
    private int mPageNo;
    private OnRefreshListener mRefreshListener;

    public SmartRefreshLoader(SmartRefreshLayout refresh, int pageSize, int pageNo) {
        this.mPageNo = pageNo;
        this.mPageSize = pageSize;
        this.mRefreshLayout = refresh;
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mRefreshLayout.getContext()));
        // The header depends on the build reported by AppBuildManager: QIANNAN, LIANGDU and
        // LIANGSHAN get IntenalHeader with this module's layout, and every other build gets the
        // library's classic header.
        switch (AppBuildManager.getInstance().getBuildApk()) {
            case QIANNAN:
            case LIANGDU:
            case LIANGSHAN:
                mRefreshLayout.setRefreshHeader(new IntenalHeader(mRefreshLayout.getContext(), R.layout.service_intenal_header));
                break;
            default:
                mRefreshLayout.setRefreshHeader(new ClassicsHeader(mRefreshLayout.getContext()));
                break;

        }

        // Both gestures start enabled, and callers can narrow this later through the same method.
        setRefreshAndLoadEnable(true, true);
    }



    @Override
    public void setRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    @Override
    public void setUpRefresh() {
        this.mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void autoRefresh() {
        this.mRefreshLayout.autoRefresh();
    }

    @Override
    public void refreshNoAnimate() {
        // Calls the refresh callback directly, so the page resets and the request goes out without
        // the layout entering its refreshing state. A later finishRequest then finds it neither
        // loading nor refreshing and does nothing.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void finishRequest(boolean requestSuccess) {
        // Loading is checked before refreshing. Example: on page 3 a load-more moves mPageNo to 4.
        // If that request fails, mPageNo drops back to 3, so the next pull asks for page 4 again.
        if (mRefreshLayout.isLoading()) {
            if (!requestSuccess) {
                //当请求加载更多的数据失败时，把pageNo再重新更改为请求失败之前得值
                mPageNo--;
            }
            mRefreshLayout.finishLoadMore();
        } else if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean isRefresh() {
        return mRefreshLayout.isRefreshing();
    }

    @Override
    public void setRefreshAndLoadEnable(boolean refresh, boolean load) {
        mRefreshLayout.setEnableLoadMore(load);
        mRefreshLayout.setEnableRefresh(refresh);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPageNo++;
        // mRefreshListener must be set before the first gesture, because it is called without a
        // null check.
        mRefreshListener.onRequestLoad(mPageSize, mPageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNo = DEFAULT_PAGE;
        mRefreshListener.onRequestLoad(mPageSize, DEFAULT_PAGE);

    }
}
