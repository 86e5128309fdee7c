/*
 * Activity base that attaches a refresh loader to the view named by findRefreshLayoutId once the
 * base onCreate has run. The activity itself is the loader's listener, so page requests come back
 * to this class, and the first refresh starts right away.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.os.Bundle;

import com.norrenia.serviceaccounts.presenter.BasePresenter;
import com.norrenia.serviceaccounts.view.refresh.OnRefreshListener;
import com.norrenia.serviceaccounts.view.refresh.RefreshLoader;
import com.norrenia.serviceaccounts.view.refresh.SmartRefreshLoader;

/**
 * 带下拉刷新/上拉加载的页面：刷新布局由 findRefreshLayoutId() 给出，翻页请求交给 onRequestLoad。
 */
public abstract class BaseRefreshActivity<P extends BasePresenter> extends BaseActivity<P> implements OnRefreshListener {

    protected RefreshLoader mRefreshLoader;

    protected abstract int findRefreshLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging starts from the loader's default page size and default page.
        mRefreshLoader = new SmartRefreshLoader(findViewById(findRefreshLayoutId()), RefreshLoader.DEFAULT_PAGE_SIZE, RefreshLoader.DEFAULT_PAGE);
        mRefreshLoader.setRefreshListener(this);
        mRefreshLoader.setUpRefresh();
        // The listener is registered before autoRefresh, so the first load request already reaches
        // this activity.
        mRefreshLoader.autoRefresh();
    }
}
