/*
 * A module entry whose setUpModule runs the base setup first and then hands the Application to
 * DangZhengInit. getName reports the module as dangzheng.
 */
package com.norrenia.cms.module;

import android.app.Application;

import com.norrenia.modulecommon.BaseModule;

/**
 * 党政(cms)入口：启动时登记党政和通用接口的地址(DangZhengInit)。
 */
public class DangZhengModule extends BaseModule {

    @Override
    public void setUpModule(Application application) throws Exception {
        super.setUpModule(application);
        DangZhengInit.setApplication(application);
    }

    @Override
    public String getName() {
        return "dangzheng";
    }
}
