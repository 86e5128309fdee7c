package com.norrenia.core.base.mvp.activity;

import android.os.Bundle;

import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;

import butterknife.ButterKnife;

/**
 * MVP Activity 基类：设置内容（useDataBinding() 返回 true 时由子类自己设置，否则用 getLayoutId()），
 * ButterKnife 绑定，创建并绑定 presenter，最后调用 initView()。
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    public P presenter;

    protected abstract int getLayoutId();

    protected abstract P getPresenter();

    protected void initView() {
    }

    public boolean useDataBinding() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!useDataBinding()) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
    }
}
