package com.norrenia.bugly.module;

import android.app.Application;

import com.norrenia.bugly.R;
import com.norrenia.modulehub.Module;
import com.norrenia.modulehub.ModuleEvent;
import com.norrenia.modulehub.ModuleEventArgs;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 崩溃上报模块：启动时以 config_bugly_app_id 初始化 Bugly
 */
public class BuglyModule implements Module {

    @Override
    public void setUpModule(Application app) throws Exception {
        CrashReport.initCrashReport(app, app.getString(R.string.config_bugly_app_id), false);
    }

    @Override
    public void tearDownModule() {

    }

    @Override
    public void handleModuleEvent(ModuleEvent event, ModuleEventArgs args) {

    }

    @Override
    public String getName() {
        return "bugly";
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
