/*
 * Declares what the app offers its modules: the logged-in session id and name, the device's host
 * IP, the stored address, base URLs for each server area, the mobile web base, and whether the
 * running build is the one under store review.
 */
package com.norrenia.core.global_config.api_config;

import com.norrenia.modulecommon.usercenter.model.AddressModel;

/**
 * Api接口页可以对外提供
 */
public interface AppApi {
    /**
     * 获取APP对外提供的session，根据session进行用户登录
     */
    String getSession();
    String getHostIP();
    String getSessionName();

    String getBaseServerUrl();

    String getShopServerUrl();
    String getCommunityServerUrl();
    String getPaikeServerUrl();
    String getPaikeShareServerUrl();
    /**
     * 获取地址信息
     */
    AddressModel getAddressInfo();

    String getCouponServerUrl();

    String getBaseMobileWebUrl();

    String getLiveUrl();

    String getEshopUrl();

    String getDangZhengUrl();


    /**
     * 当前版本是否为审核版本
     * @return
     */
    boolean  isReviewVersion();
}
