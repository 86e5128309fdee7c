/*
 * A CommonObserver that carries a caller-supplied tag, set once in the constructor.
 */
package com.ds.http.observer;

/**
 * 带标记（发起请求的 presenter 等）的 CommonObserver。
 */
public abstract class CancelTagObserver<T> extends CommonObserver<T> {
    protected final Object tag;

    public CancelTagObserver(Object tag) {
        this.tag = tag;
    }
}
