/*
 * Re-exposes the serviceaccounts ListView adapter under the core package, passing the context
 * through and adding no behaviour.
 */
package com.norrenia.core.base.adapter;

import android.content.Context;

/**
 * ListView adapter 基类。实现在 com.norrenia.serviceaccounts.base.adapter.BaseListViewAdapter（同一接口），
 * 此处只是各模块使用的 core 包名。
 */
public abstract class BaseListViewAdapter<T> extends com.norrenia.serviceaccounts.base.adapter.BaseListViewAdapter<T> {

    public BaseListViewAdapter(Context context) {
        super(context);
    }
}
