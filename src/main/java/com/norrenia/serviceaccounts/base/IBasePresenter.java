/*
 * Presenter contract: attach a view, check login, collect RxJava Disposables, and destroy.
 */
package com.norrenia.serviceaccounts.base;

import io.reactivex.disposables.Disposable;

public interface IBasePresenter<V extends IBaseView> {
    void attachView(V view);

    boolean checkLogin();

    void addDispose(Disposable disposable);

    void destroy();
}
