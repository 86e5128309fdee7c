/*
 * Adds two full-width tint views to the window decor, one at the top sized to the status bar and
 * one at the bottom sized to the navigation bar, both hidden until enabled. Heights come from Util
 * at construction and are kept in SystemBarConfig. The setters only toggle visibility or the
 * status view's background color.
 */
package com.norrenia.core.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏/导航栏下铺一层颜色：在窗口 decor 里状态栏和导航栏的位置各加一个色块。
 */
public class SystemBarTintManager {
    private final SystemBarConfig config;
    private final View statusBarTintView;
    private final View navBarTintView;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(Util.getStatusBarHeight(activity), Util.getNavigationBarHeight(activity));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = addTintView(decor, config.getStatusBarHeight(), Gravity.TOP);
        navBarTintView = addTintView(decor, config.navigationBarHeight, Gravity.BOTTOM);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    private static View addTintView(ViewGroup decor, int height, int gravity) {
        View view = new View(decor.getContext());
        // The decor view is a FrameLayout, so FrameLayout.LayoutParams with a gravity pins each
        // view to its edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        view.setVisibility(View.GONE);
        // Every instance adds its own pair of views; added last, they draw above the existing
        // content.
        decor.addView(view);
        return view;
    }

    /**
     * Snapshot of bar heights in pixels; a device without a navigation bar gets 0 from Util, so
     * that view has no height.
     */
    public static class SystemBarConfig {
        private final int statusBarHeight;
        private final int navigationBarHeight;

        SystemBarConfig(int statusBarHeight, int navigationBarHeight) {
            this.statusBarHeight = statusBarHeight;
            this.navigationBarHeight = navigationBarHeight;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
