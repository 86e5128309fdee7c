/*
 * Base for fragments with pull-to-refresh. In onViewCreated it finds the SmartRefreshLayout by the
 * id from the subclass's findRefreshLayoutId. It wraps that layout in a SmartRefreshLoader,
 * registers itself as the refresh listener and sets the loader up. It then auto-refreshes unless
 * canAutoRefresh is overridden to return false. onLoadComplete, finishRequestLoad and onNetError
 * all end the request through finishRequest. The loader is null until onViewCreated has run, so
 * those calls fail if made earlier.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.serviceaccounts.presenter.BasePresenter;
import com.norrenia.serviceaccounts.view.refresh.OnRefreshListener;
import com.norrenia.serviceaccounts.view.refresh.RefreshLoader;
import com.norrenia.serviceaccounts.view.refresh.SmartRefreshLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshFragment<P extends BasePresenter> extends BaseFragment<P> implements OnRefreshListener {

    protected RefreshLoader mRefreshLoader;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SmartRefreshLayout smartRefreshLayout = view.findViewById(findRefreshLayoutId());
        mRefreshLoader = new SmartRefreshLoader(smartRefreshLayout, 20, 1);
        mRefreshLoader.setRefreshListener(this);
        mRefreshLoader.setUpRefresh();

        if (canAutoRefresh()) {
            mRefreshLoader.autoRefresh();
        }

    }

    protected void onLoadComplete(boolean canRefresh) {
        mRefreshLoader.finishRequest(canRefresh);
    }

    @Override
    public void onNetError() {
        super.onNetError();
        // A network error always ends the request with false, after the base class has handled the
        // error.
        mRefreshLoader.finishRequest(false);
    }

    protected void finishRequestLoad(boolean canRefresh) {
        mRefreshLoader.finishRequest(canRefresh);
    }

    protected abstract int findRefreshLayoutId();

    /**
     * Subclasses return false here to stop the automatic first load.
     */
    protected boolean canAutoRefresh() {
        return true;
    }
}
