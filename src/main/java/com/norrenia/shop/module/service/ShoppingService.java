/*
 * Router-registered service that opens shop pages as mobile web pages in a white-top-bar activity
 * hosting VoteWebFragment. Each route builds a page address and passes it to openWeb, which stores
 * it under the WEB_URL argument key. The e-shop address is taken from the session settings when
 * shop_address is set. Otherwise it is the mobile web base plus /eshop. getCreditShopFragment uses
 * that same address but returns the fragment for embedding instead of opening an activity.
 */
package com.norrenia.shop.module.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.core.common_components.web.VoteWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.modulecommon.shopping.IShoppingService;

/**
 * 商城服务：商城与特产页是移动端网页（设置里有 shop_address 时用它），在白色标题栏页面里打开。
 */
@Route(path = IShoppingService.RoutePath.PATH_SERVICE_SHOPPING)
public class ShoppingService implements IShoppingService {

    /**
     * Argument key under which every page address here is handed to VoteWebFragment.
     */
    private static final String WEB_URL = "BaseAndroidWebFragment_web_url";

    @Override
    public void init(Context context) {
        Log.d("ShoppingService", "++++ShoppingService init +++++");
    }

    @Override
    public void navigationCreditShop(Context context, String url) {
        // The caller supplies the whole address, and the title is fixed.
        openWeb(context, url, "金币商城");
    }

    @Override
    public void routeEshop(Context context, String title) {
        openWeb(context, getEshopUrl(), title);
    }

    @Override
    public void routeCmsShop(Context context, String title) {
        // Always built from the mobile web base, without looking at the shop settings.
        openWeb(context, AppApiManager.getInstance().getMobileWebUrl() + "/cms/shop", title);
    }

    @Override
    public Fragment getCreditShopFragment() {
        VoteWebFragment fragment = new VoteWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, getEshopUrl());
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getEshopUrl() {
        PublicSettingsModel settings = AppApiManager.getInstance().getmSession().getSettingsModel();
        // Null settings and an empty shop address both fall back to the default /eshop path.
        if (settings != null && !TextUtils.isEmpty(settings.getShopAddress())) {
            return settings.getShopAddress();
        }
        return AppApiManager.getInstance().getMobileWebUrl() + "/eshop";
    }

    private void openWeb(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        WhiteTopBarActRouter.routeAct(context, VoteWebFragment.class.getName(), title, "", bundle);
    }
}
