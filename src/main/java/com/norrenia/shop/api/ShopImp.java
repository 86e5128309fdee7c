/*
 * Implements IShop by handing balance reads and payments to the user-center service found through
 * ModuleContext. Each wallet callback becomes a DataRequest success carrying the coin amount, or a
 * failure when no model arrives.
 */
package com.norrenia.shop.api;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulecommon.usercenter.model.WalletAccountModel;
import com.norrenia.modulehub.ModuleContext;

public class ShopImp implements IShop {

	@Override
	public void getUserMoneyInfo(boolean forceNetUpdate,final  DataRequest.DataCallback<Double> dataCallBack) {
		try {
			ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).getCoinsInfo(forceNetUpdate,new IDataCallBack<WalletAccountModel>() {
				
				@Override
				public void callBack(WalletAccountModel money) {
					// Success always reports isFromCache as false; a null model turns into an
					// onFail with an ApiException.
					if(money!=null && dataCallBack!=null) {
						dataCallBack.onSuccess(false, money.getCoins());
					}else {
						if(dataCallBack!=null) {
							dataCallBack.onFail(new ApiException("money info is null"));
						}
					}
				}
			});
		} catch (Exception e) {
			// An exception from the lookup or the call is only printed, so the callback is never
			// invoked and the caller gets no answer.
			e.printStackTrace();
		}
	}

	@Override
	public void payUserMoney(double payMoney) {
		try {
			// Failures here are printed and dropped, and the caller is not told.
			ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).payCoins(payMoney);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
