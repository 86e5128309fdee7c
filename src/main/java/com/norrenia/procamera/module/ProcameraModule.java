/*
 * Module entry point: on setup it runs the base module setup, then hands the Application to
 * ProcameraInit.
 */
package com.norrenia.procamera.module;

import android.app.Application;

import com.norrenia.modulecommon.BaseModule;

/**
 * 拍客模块入口：启动时登记拍客和通用接口的地址(ProcameraInit)。
 */
public class ProcameraModule extends BaseModule {

    @Override
    public void setUpModule(Application application) throws Exception {
        // The base setup runs before ProcameraInit receives the application.
        super.setUpModule(application);
        ProcameraInit.setApplication(application);
    }

    @Override
    public String getName() {
        // Module name returned to the module system.
        return "procamera";
    }
}
