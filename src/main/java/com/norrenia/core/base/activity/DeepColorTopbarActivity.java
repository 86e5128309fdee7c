/*
 * The same fragment host as the white top bar, recoloured after the parent inflates the bar: the
 * background and the title text take the deep colours. start copies the optional bundle and the
 * title into the intent before launching.
 */
package com.norrenia.core.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.norrenia.core.R;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;

/**
 * 深色顶部栏的 Fragment 容器。
 */
public class DeepColorTopbarActivity extends WhiteTopBarActivity {

    public static void start(Activity activity, String fragmentName, String title, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(WhiteTopBarActRouter.KEY_TOPBAR_TITLE, title);
        startHost(activity, DeepColorTopbarActivity.class, fragmentName, intent);
    }

    @Override
    protected void addTopView(LinearLayout container) {
        // Must run first, because topBar and titleText are assigned by the parent's addTopView and
        // are null before it.
        super.addTopView(container);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.corebase_deep_top_bar));
        titleText.setTextColor(ContextCompat.getColor(this, R.color.corebase_deep_top_bar_text));
    }
}
