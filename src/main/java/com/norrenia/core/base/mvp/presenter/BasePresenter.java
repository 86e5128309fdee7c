package com.norrenia.core.base.mvp.presenter;

/**
 * 所有 MVP 契约 Presenter 的父接口。
 */
public interface BasePresenter<V> {

    /**
     * Called by the base activity or fragment right after the presenter is created.
     */
    void attachView(V view);
}
