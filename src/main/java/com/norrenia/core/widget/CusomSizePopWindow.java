/*
 * Adds two protected Disposable fields that subclasses use to hold subscriptions. The constructor
 * only passes the context up, and nothing here disposes the fields.
 */
package com.norrenia.core.widget;

import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * 底部弹出的自定义高度弹窗基类：窗体逻辑在 lzcms 的 CusomSizePopWindow，这里只加子类保存 RxBus 订阅的两个字段。
 */
public abstract class CusomSizePopWindow extends com.norrenia.lzcms.liveroom.widget.CusomSizePopWindow {

    protected Disposable disposable;
    protected Disposable loginSub;

    public CusomSizePopWindow(Context context) {
        super(context);
    }
}
