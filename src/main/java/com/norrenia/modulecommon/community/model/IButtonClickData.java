/*
 * Bundles the clicked View with the row's item, so one listener can tell which button and which
 * item were involved. Both are fixed at construction.
 */
package com.norrenia.modulecommon.community.model;

import android.view.View;

/**
 * 列表项上按钮点击的数据：被点的 View 与该项的数据。
 */
public class IButtonClickData<T> {

    private View tag;
    private T object;

    public IButtonClickData(View tag, T object) {
        this.tag = tag;
        this.object = object;
    }

    public View getTag() {
        return tag;
    }

    public T getObject() {
        return object;
    }
}
