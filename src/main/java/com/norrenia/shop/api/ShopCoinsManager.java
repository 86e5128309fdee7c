/*
 * Keeps a cached copy of the user's coin balance in one shared instance. Reads come from the cache
 * when it holds a non-negative value and the caller does not force a refresh; otherwise they go
 * through the shop implementation held by ShopImpManager. Payments lower the cache locally before
 * being passed on. A bus subscriber, registered once in the constructor, zeroes the cache on
 * logout and refetches it on a coins-changed action.
 */
package com.norrenia.shop.api;

import android.content.Intent;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.community.model.IDataCallBack;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * <p> 描述：商城余额管理   </p> 
 */
public class ShopCoinsManager {
	private final static String MYMONEYINFOCHANGE = "com.norrenia.core.Util.coins.changed";
	private static final ShopCoinsManager instance = new ShopCoinsManager();
	/**
	 * -1 means nothing has been loaded yet, so the first getTotalInfo call goes to the network.
	 */
	private double totalCoins = -1L;

	private ShopCoinsManager() {
		initRegister();
	}

	public static ShopCoinsManager getInstance() {
		return instance;
	}
	
	public void payMoney(double payMoney) {
		// Only a positive cache is lowered, e.g. 10 minus 3 leaves 7; a cache of 2 paying 5
		// becomes -3, which makes the next read refetch.
		if(totalCoins>0) {
			totalCoins -= payMoney;
		}
		ShopImpManager.getInstance().getiShop().payUserMoney(payMoney);
	}

	public void getTotalInfo(boolean forceNetUpdaate,IDataCallBack<Double> callBack) {
		// Zero counts as a valid cache, so after a logout the balance reads as 0 until a forced
		// update.
		if (totalCoins >= 0 && !forceNetUpdaate) {
			callBack.callBack(totalCoins);
		} else {
			getCoinsFromNet(forceNetUpdaate,callBack);
		}
	}

	private void getCoinsFromNet(boolean forceNetUpdaate,final IDataCallBack<Double> callBack) {
		ShopImpManager.getInstance().getiShop().getUserMoneyInfo(forceNetUpdaate,new DataRequest.DataCallback<Double>() {

			@Override
			public void onSuccess(boolean isFromCache, Double m) {
				if (m != null && callBack != null) {
					callBack.callBack(m);
					totalCoins = m;
				}
			}

			@Override
			public void onFail(ApiException e) {
				// The callback gets 0 on failure, and the earlier cache is then restored, since a
				// callback such as the coins-changed one writes its argument into totalCoins.
				double cached = totalCoins;
				if (callBack != null)
					callBack.callBack(0D);
				totalCoins = cached;
			}
		});
	}

	private void initRegister() {
		RxBus.getInstance().toObserverable(Intent.class).observeOn(Schedulers.io()).subscribe(new Consumer<Intent>() {
			@Override
			public void accept(Intent intent) {
				if (intent.getAction().equals("com.norrenia.core.Util.platform.logout")) {
					totalCoins = 0;
				} else if (intent.getAction().equals(MYMONEYINFOCHANGE)) {
					ShopCoinsManager.this.getCoinsFromNet(false,new IDataCallBack<Double>() {

						@Override
						public void callBack(Double money) {
							totalCoins = money;
						}
					});
				}
			}
		});
	}

}
