/*
 * Reuses the white top-bar host activity by writing the fragment class, the title and a default
 * game code into its own intent before the base onCreate runs.
 */
package com.norrenia.cms.ui.activity.caipiao;

import android.os.Bundle;

import com.norrenia.cms.ui.fragment.caipiao.CaiPiaoInfoFragment;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;

/**
 * 福彩开奖历史(彩票页"更多")，默认双色球，页内可换玩法。
 */
public class CaipiaoInfoActivity extends WhiteTopBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME, CaiPiaoInfoFragment.class.getName());
        getIntent().putExtra(WhiteTopBarActRouter.KEY_TOPBAR_TITLE, "开奖信息");
        // A game code passed in by the caller is kept; "ssq" is used only when the extra is
        // absent.
        if (!getIntent().hasExtra("bundle_caipiao")) {
            getIntent().putExtra("bundle_caipiao", "ssq");
        }
        // Called last so that every extra is already on the intent when the base class starts.
        super.onCreate(savedInstanceState);
    }
}
