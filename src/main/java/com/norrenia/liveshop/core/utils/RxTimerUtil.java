/*
 * Each instance runs at most one task: timer and interval cancel the previous task before
 * starting, and cancel disposes it.
 */
package com.norrenia.liveshop.core.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 延时 / 定时执行，回调在主线程；cancel 停止。
 */
public class RxTimerUtil {

    private Disposable disposable;

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * milliseconds 毫秒后执行一次
     */
    public void timer(long milliseconds, IRxNext next) {
        cancel();
        // Emits 0 once, after the delay.
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    /**
     * 每隔 milliseconds 毫秒执行一次
     */
    public void interval(long milliseconds, IRxNext next) {
        cancel();
        // The first tick comes after one period, then one each period, counting 0, 1, 2 and so on
        // until cancel.
        disposable = Observable.interval(milliseconds, milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public void cancel() {
        // Does nothing when no task was started or the task has already ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
