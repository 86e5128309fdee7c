/*
 * Builds RxJava transformers that run the upstream on the io scheduler and deliver results on the
 * Android main thread. The ILoadingView overload also shows loading on subscribe and hides it when
 * the stream ends or is disposed.
 */
package com.ds.http.interceptor;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程。
 */
public class Transformer {

    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> switchSchedulers(ILoadingView view) {
        return switchSchedulers(view, true);
    }

    /**
     * showLoading 为 true 时订阅即显示加载，请求结束（成功、失败或取消）后隐藏。
     */
    public static <T> ObservableTransformer<T, T> switchSchedulers(ILoadingView view, boolean showLoading) {
        if (!showLoading) {
            return switchSchedulers();
        }
        // The second subscribeOn, to the main thread, makes doOnSubscribe and so showLoading run
        // on the main thread, while the io subscribeOn nearer the source still runs the request.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading);
    }
}
