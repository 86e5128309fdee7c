/*
 * A white-top-bar host whose bar colour and title come from the extras that getTitleBundle builds.
 * It also gives callers access to the title view, the bottom line and the back image.
 */
package com.norrenia.core.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;

/**
 * 栏目页容器：顶部栏带标题与底部分割线，标题及顶部栏颜色由 getTitleBundle 放入 Intent。
 */
public class DzTopBarActivity extends WhiteTopBarActivity {

    /**
     * Only getTitleBundle writes this private key, so callers set the colour through that bundle.
     */
    private static final String KEY_TOPBAR_COLOR = "com.norrenia.core.base.activity.DzTopBarActivity_topbar_color";

    public static void start(Context context, String fragmentName, Intent intent) {
        startHost(context, DzTopBarActivity.class, fragmentName, intent);
    }

    /**
     * @param topBarColor 顶部栏背景色，0 为默认白色
     */
    public static Bundle getTitleBundle(int topBarColor, String title) {
        Bundle bundle = new Bundle();
        // A value of 0 means no override, so fully transparent black cannot be chosen through this
        // key.
        bundle.putInt(KEY_TOPBAR_COLOR, topBarColor);
        bundle.putString(WhiteTopBarActRouter.KEY_TOPBAR_TITLE, title);
        return bundle;
    }

    @Override
    protected void addTopView(LinearLayout container) {
        // The parent inflates topBar and sets the title; the colour override has to follow that.
        super.addTopView(container);
        int topBarColor = getIntent().getIntExtra(KEY_TOPBAR_COLOR, 0);
        if (topBarColor != 0) {
            topBar.setBackgroundColor(topBarColor);
        }
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    public void setBottomLineVisiable(boolean visible) {
        bottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ImageView getActFinishImg() {
        // The back image from the parent's top bar; it is null until onCreate has run addTopView.
        return getTopBarLeft();
    }
}
