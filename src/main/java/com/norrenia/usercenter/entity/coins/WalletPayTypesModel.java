package com.norrenia.usercenter.entity.coins;

/**
 * 支付方式：key 为 wechat-app / alipay-app。
 */
public class WalletPayTypesModel {
    /**
     * Compare against the exact strings wechat-app and alipay-app.
     */
    private String key;

    public String getKey() {
        return key;
    }
}
