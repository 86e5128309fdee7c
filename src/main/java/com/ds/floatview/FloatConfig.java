/*
 * Plain holder of floating-view settings with no logic: gravity and x/y margins for placement,
 * content as a layout resource id or a View, a Floating mode and a ShowListener. Unset fields stay
 * 0 or null.
 */
package com.ds.floatview;

import android.view.View;

/**
 * 悬浮窗配置
 */
public class FloatConfig {
    private int gravity;
    private int marginX;
    private int marginY;
    private int resId;
    private View view;
    /**
     * OUT shows the view while the app is in the background, INNER while it is in the foreground.
     */
    private Floating floating;
    private ShowListener showListener;

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getMarginX() {
        return marginX;
    }

    public void setMarginX(int marginX) {
        this.marginX = marginX;
    }

    public int getMarginY() {
        return marginY;
    }

    public void setMarginY(int marginY) {
        this.marginY = marginY;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public Floating getFloating() {
        return floating;
    }

    public void setFloating(Floating floating) {
        this.floating = floating;
    }

    public ShowListener getShowListener() {
        return showListener;
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }
}
