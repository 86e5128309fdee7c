/*
 * Routes Observer events: each onNext value goes to onSuccess, and any error is converted by
 * ApiException.handle and passed to doOnError. doOnError shows a toast unless isHideToast returns
 * true, then calls the onError(ApiException) hook.
 */
package com.ds.http.observer;

import com.ds.http.exception.ApiException;
import com.ds.http.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果观察者：成功交给 onSuccess；失败统一转成 ApiException，经 doOnError 的公共处理（提示错误）后交给 onError。
 */
public abstract class CommonObserver<T> implements Observer<T> {

    protected abstract void onSuccess(T t);

    /**
     * 失败回调，默认不做处理。
     */
    protected void onError(ApiException e) {
    }

    /**
     * 为 true 时不弹出公共的错误提示。
     */
    protected boolean isHideToast() {
        return false;
    }

    /**
     * 公共错误处理：提示错误信息后回调 onError。
     */
    public void doOnError(ApiException e) {
        if (!isHideToast()) {
            ToastUtils.showToast(e.getMessage());
        }
        onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // RxJava calls this Throwable overload; subclasses override the separate ApiException
        // overload instead.
        doOnError(ApiException.handle(e));
    }

    @Override
    public void onComplete() {
    }
}
