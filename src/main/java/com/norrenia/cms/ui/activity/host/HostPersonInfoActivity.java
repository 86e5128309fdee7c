/*
 * Shows UserContentCmsListFragment in the white top-bar host. The fragment's arguments, built from
 * the host id extra, are copied into the activity's intent.
 */
package com.norrenia.cms.ui.activity.host;

import android.os.Bundle;

import com.norrenia.cms.ui.fragment.publishlist.UserContentCmsListFragment;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;

/**
 * 主持人主页：主持人(extra HostPersonInfoActivity_host_id)发布的内容。
 */
public class HostPersonInfoActivity extends WhiteTopBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Skipped when restoring saved state; on a fresh start, a missing host id reads as 0.
        if (savedInstanceState == null) {
            // Builds a fragment only to reuse the arguments produced by its newInstance, then
            // merges those arguments into the intent extras.
            getIntent().putExtras(UserContentCmsListFragment.newInstance(
                    getIntent().getLongExtra("HostPersonInfoActivity_host_id", 0)).getArguments());
        }
        getIntent().putExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME, UserContentCmsListFragment.class.getName());
        getIntent().putExtra(WhiteTopBarActRouter.KEY_TOPBAR_TITLE, "主持人");
        super.onCreate(savedInstanceState);
    }
}
