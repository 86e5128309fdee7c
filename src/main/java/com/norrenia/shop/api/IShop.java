/*
 * Declares the shop's balance lookup, delivered through a callback with a flag that forces a
 * network fetch, and a deduction of a paid amount.
 */
package com.norrenia.shop.api;

import com.norrenia.core.network.datarequest.DataRequest;

/**
 * 商城取用户余额与扣款的接口。
 */
public interface IShop {

    void getUserMoneyInfo(boolean forceNetUpdate, DataRequest.DataCallback<Double> dataCallBack);

    void payUserMoney(double payMoney);
}
