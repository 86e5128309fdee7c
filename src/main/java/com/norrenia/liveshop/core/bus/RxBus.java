/*
 * A single shared instance forwards each call to the app's core bus singleton; filtering by event
 * type is done by the core bus's toObserverable.
 */
package com.norrenia.liveshop.core.bus;

import io.reactivex.Observable;

/**
 * 直播组件的事件总线：与应用的 {@link com.norrenia.core.rx.RxBus} 是同一条总线。
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        com.norrenia.core.rx.RxBus.getInstance().post(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return com.norrenia.core.rx.RxBus.getInstance().toObserverable(eventType);
    }
}
