/*
 * One static container shared by every caller. Null is ignored, and remove also disposes the
 * subscription, which ends it.
 */
package com.norrenia.liveshop.core.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 保存总线订阅，remove 时取消订阅。
 */
public class RxSubscriptions {
    /**
     * Lives as long as the process; entries stay until they are removed.
     */
    private static final CompositeDisposable subscriptions = new CompositeDisposable();

    public static void add(Disposable disposable) {
        if (disposable != null) {
            subscriptions.add(disposable);
        }
    }

    public static void remove(Disposable disposable) {
        if (disposable != null) {
            subscriptions.remove(disposable);
        }
    }
}
