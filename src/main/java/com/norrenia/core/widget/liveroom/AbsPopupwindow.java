/*
 * Base for popups whose height matches the parent, leaving the layout and view binding to
 * subclasses through CusomSizePopWindow's hooks.
 */
package com.norrenia.core.widget.liveroom;

import android.content.Context;
import android.view.ViewGroup;

import com.norrenia.lzcms.liveroom.widget.CusomSizePopWindow;

/**
 * 铺满屏幕的弹窗基类：子类给出布局和控件绑定，显示、关闭、动画沿用 CusomSizePopWindow。
 */
public abstract class AbsPopupwindow extends CusomSizePopWindow {

    public AbsPopupwindow(Context context) {
        super(context);
    }

    @Override
    protected int customPopupWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
