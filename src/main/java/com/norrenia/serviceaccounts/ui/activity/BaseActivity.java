/*
 * Base for community screens that fixes the order of onCreate: layout, status bar and window
 * fitting, view binding, presenter injection and attachment, then the initPresenter and initView
 * hooks. In onDestroy the presenter is destroyed after the parent teardown. The IBaseView request
 * callbacks do nothing by default, and toastMessage shows a toast.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.presenter.BasePresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * 社区页面的基类：设置布局、ButterKnife 绑定、inject() 注入 presenter 后 attachView，再 initPresenter、
 * initView；销毁时 presenter.destroy()。子类在 super.onCreate 之前读取 extras。
 */
public abstract class BaseActivity<P extends BasePresenter> extends com.norrenia.core.base.activity.BaseActivity implements IBaseView {

    /**
     * Filled only by the subclass's inject(); it stays null if inject sets nothing, so every
     * presenter call here is null-checked.
     */
    @Inject
    protected P mPresenter;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void inject();

    protected void initPresenter() {
    }

    protected boolean fitSystemWindow() {
        return true;
    }

    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Window.setStatusBarColor needs API level 21 or higher.
        getWindow().setStatusBarColor(getStatusBarColor());
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(fitSystemWindow());
        // Binding comes before inject and initView so that bound views already exist when they
        // run.
        ButterKnife.bind(this);
        // inject must set the presenter before the check below; a presenter assigned later is
        // never attached and never receives this view.
        inject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed after super.onDestroy, so the parent's teardown runs while
        // the presenter is still attached.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void beforeRequest() {
    }

    @Override
    public void afterRequest() {
    }

    @Override
    public void onNetError() {
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.toastMsgFunction(this, msg);
    }
}
