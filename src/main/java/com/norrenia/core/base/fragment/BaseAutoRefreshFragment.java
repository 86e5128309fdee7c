/*
 * Keeps home-style pages in step with the app theme. The current theme is applied once when the
 * activity is created, and later LocalThemeConfig events posted on RxBus are delivered on the main
 * thread. The subscription lives from onCreate to onDestroy, longer than the view.
 */
package com.norrenia.core.base.fragment;

import android.os.Bundle;

import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.common_components.theme.ThemeMgr;
import com.norrenia.core.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 首页类 Fragment 基类：视图建好后按 ThemeMgr 当前主题调用 onThemeChanged，之后 RxBus 上每个新的
 * LocalThemeConfig（视图存在时）也交给 onThemeChanged；updateAutoRefresh 由子类实现当前页的自动刷新。
 */
public class BaseAutoRefreshFragment extends BaseFragment {

    private Disposable themeSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeSubscription = RxBus.getInstance().toObserverable(LocalThemeConfig.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    // The subscription outlives the view, so events that arrive before the view
                    // exists or after onDestroyView are dropped.
                    if (getView() != null) {
                        onThemeChanged(config);
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalThemeConfig themeConfig = ThemeMgr.getThemeConfig();
        // ThemeMgr may have no theme yet; nothing is then applied until a theme event arrives.
        if (themeConfig != null) {
            onThemeChanged(themeConfig);
        }
    }

    public void updateAutoRefresh() {
    }

    public void onThemeChanged(LocalThemeConfig config) {
    }

    @Override
    public void onDestroy() {
        themeSubscription.dispose();
        super.onDestroy();
    }
}
