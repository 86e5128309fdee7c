/*
 * Process-wide cache of the current user's coin account. getCoinsInfo returns the cached model
 * when an update is not requested. Otherwise it fetches public/users/current/account, and a
 * successful result replaces the cache. payCoins lowers the cached balance locally without any
 * request.
 */
package com.norrenia.usercenter.api.coins;

import com.norrenia.core.CoreApp;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.norrenia.modulecommon.usercenter.model.WalletAccountModel;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 当前用户的金币账户（public/users/current/account），取到后缓存；失败时回调 null。
 */
public class CoinsInfoManager {

    private static final CoinsInfoManager instance = new CoinsInfoManager();
    /**
     * Null until the first successful fetch, and failures leave it unchanged.
     */
    private WalletAccountModel walletAccount;

    public static CoinsInfoManager getInstance() {
        return instance;
    }

    /**
     * isUpdate 为 false 且已有缓存时直接回调缓存。
     */
    public void getCoinsInfo(boolean isUpdate, IDataCallBack<WalletAccountModel> callBack) {
        // With isUpdate false and a cached model, the callback runs synchronously. Otherwise a
        // network request is made.
        if (!isUpdate && walletAccount != null) {
            callBack.callBack(walletAccount);
        } else {
            getCoinsWallet(callBack);
        }
    }

    /**
     * 商城付款后在缓存里扣除金币。
     */
    public void payCoins(double orderCoins) {
        if (walletAccount != null) {
            // Example: 120 coins and an order of 30 leave 90. Without a cached model nothing
            // changes.
            walletAccount.setCoins(walletAccount.getCoins() - orderCoins);
        }
    }

    public void getCoinsWallet(IDataCallBack<WalletAccountModel> callBack) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/account";
        // Uses the application context, so the request does not depend on any activity.
        new DataRequest<WalletAccountModel>(CoreApp.getAppInstance()) {
            @Override
            public WalletAccountModel jsonToBean(JSONObject json) {
                // Gson maps the whole response object onto the model.
                return new Gson().fromJson(json.toString(), WalletAccountModel.class);
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.GET)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), false)
                .setCallback(new DataRequest.DataCallback<WalletAccountModel>() {
                    @Override
                    public void onSuccess(boolean isFromCache, WalletAccountModel model) {
                        // Only a success replaces the cache, before the caller is told.
                        walletAccount = model;
                        callBack.callBack(model);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Callers receive null on failure and must handle it, and the old cache is
                        // kept.
                        callBack.callBack(null);
                    }
                });
    }
}
