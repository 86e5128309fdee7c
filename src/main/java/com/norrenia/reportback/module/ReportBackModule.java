/*
 * Module entry point. After the base setup, setUpModule passes the content CMS server URL from
 * AppApiManager to ReportConfig.initConfig, and getName reports the module name reportback.
 */
package com.norrenia.reportback.module;

import android.app.Application;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.modulecommon.BaseModule;
import com.norrenia.reportback.config.ReportConfig;

/**
 * 投稿模块入口：启动时登记投稿所用的 CMS 接口地址（ReportBackManager 由 ReportConfig 取得）。
 */
public class ReportBackModule extends BaseModule {

    @Override
    public void setUpModule(Application application) throws Exception {
        super.setUpModule(application);
        ReportConfig.initConfig(AppApiManager.getInstance().getContentcmsServerUrl());
    }

    @Override
    public String getName() {
        return "reportback";
    }
}
