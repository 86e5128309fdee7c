/*
 * Shows the selected merchant's statistics page in a web fragment. Back presses are handled by the
 * web history, and room ids are read from the live-room service.
 */
package com.norrenia.coupon.fragment;

import com.norrenia.core.common_components.web.VoteWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.coupon.bussiess.CouponManager;
import com.norrenia.modulecommon.coupon.MerchantEntity;
import com.norrenia.modulecommon.liveroom.ILiveRoomService;
import com.norrenia.modulehub.ModuleContext;
import com.ds.fragmentbackhandler.FragmentBackHandler;

public class StatisticsWebFragment extends VoteWebFragment implements FragmentBackHandler {


    @Override
    protected String getWebUrl() {
        // With base B and merchant id 42 the URL is B/coupon/shops/42/stat; when CouponManager has
        // no selected merchant the method returns an empty string.
        MerchantEntity merchant = CouponManager.getSelectedMerchant();
        if (merchant == null){
            return "";
        }
        return String.format("%1$s/coupon/shops/%2$s/stat", AppApiManager.getInstance().getMobileWebUrl(), merchant.getId());
    }

    @Override
    public long getRoomId() {
        return ModuleContext.getInstance().getServiceInstanceByType(ILiveRoomService.class).getShowId(activity);
    }

    @Override
    public String getRoomEnterId() {
        return ModuleContext.getInstance().getServiceInstanceByType(ILiveRoomService.class).getRoomEnterId(activity);
    }


    @Override
    public boolean onBackPressed() {
        // Returns the result of stepping back in the web view's history as the handled flag.
        return mAgentWeb.back();
    }
}
