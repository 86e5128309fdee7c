/*
 * Module that starts crash reporting when modules are set up, reading the app id from a string
 * resource.
 */
package com.norrenia.bugly.module;

import android.app.Application;

import com.norrenia.bugly.R;
import com.norrenia.modulecommon.BaseModule;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 崩溃上报模块：启动时以 config_bugly_app_id 初始化 Bugly（不注入服务，故不调 BaseModule 的 setUpModule）
 */
public class BuglyModule extends BaseModule {

    @Override
    public void setUpModule(Application app) throws Exception {
        // The last argument turns the library's debug mode off.
        CrashReport.initCrashReport(app, app.getString(R.string.config_bugly_app_id), false);
    }

    @Override
    public String getName() {
        return "bugly";
    }
}
