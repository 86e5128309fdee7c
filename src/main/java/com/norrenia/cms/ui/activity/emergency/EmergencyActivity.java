/*
 * Hosts EmengyMulityFragment inside the white top-bar activity by putting the fragment class name
 * and the title into its own intent and then calling the base onCreate.
 */
package com.norrenia.cms.ui.activity.emergency;

import android.os.Bundle;

import com.norrenia.cms.ui.fragment.emergency.EmengyMulityFragment;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;

/**
 * 应急广播(首页标签 yingji_guangbo)：应急栏目的标签页与自救功能。
 */
public class EmergencyActivity extends WhiteTopBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME, EmengyMulityFragment.class.getName());
        getIntent().putExtra(WhiteTopBarActRouter.KEY_TOPBAR_TITLE, "应急广播");
        // Must stay after the putExtra calls so the base class sees both extras.
        super.onCreate(savedInstanceState);
    }
}
