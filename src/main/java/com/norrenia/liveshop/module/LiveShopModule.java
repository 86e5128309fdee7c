/*
 * Module entry that, at setup, registers the live, shop and general server addresses with
 * RxUrlManager under fixed names. It gives the framework the module name "liveshop".
 */
package com.norrenia.liveshop.module;

import android.app.Application;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.modulecommon.BaseModule;
import com.ds.http.manage.RxUrlManager;

/**
 * 直播带货模块入口：登记直播、商城和通用接口的地址（ApiHelper 按这些名字取地址）。
 */
public class LiveShopModule extends BaseModule {

    @Override
    public void setUpModule(Application application) throws Exception {
        super.setUpModule(application);
        // Each getter is called once, here at setup, and the string it returns at that moment is
        // what gets registered under the name.
        RxUrlManager.getInstance().addUrl("BASE_URL_LIVE", AppApiManager.getInstance().getLiveUrl());
        RxUrlManager.getInstance().addUrl("BASE_URL_ESHOP", AppApiManager.getInstance().getEshopUrl());
        RxUrlManager.getInstance().addUrl("BASE_URL_GENERAL", AppApiManager.getInstance().getBaseServerUrl());
    }

    @Override
    public String getName() {
        return "liveshop";
    }
}
