/*
 * Holds the view passed to attachView in mView; it stays null until then.
 */
package com.norrenia.core.base.mvp.presenter;

/**
 * Presenter 基类，持有页面（mView），由 BaseMvpActivity / BaseMvpFragment 在创建时绑定。
 */
public class BaseMvpPresenter<V> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }
}
