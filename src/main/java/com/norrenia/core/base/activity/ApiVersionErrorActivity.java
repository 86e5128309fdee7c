/*
 * Shows the upgrade-required layout. The exit button calls finishAffinity, which closes this
 * activity together with the activities below it in the same task.
 */
package com.norrenia.core.base.activity;

import android.os.Bundle;

import com.norrenia.core.R;

/**
 * 服务端要求的最低版本高于本客户端时打开（AppSession.handleApiVersion），提示升级，确定后退出应用。
 */
public class ApiVersionErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.corebase_act_api_version_error);
        findViewById(R.id.api_version_error_exit).setOnClickListener(v -> finishAffinity());
    }
}
