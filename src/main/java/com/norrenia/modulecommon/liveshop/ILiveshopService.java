/*
 * Declares the live-shop module's service contract: callers get its main fragment, open its
 * screens from a Context, fetch one live room's details as an Observable of LiveInfoDetailBean,
 * and show the booster list dialog anchored to a view. RoutePath builds the route strings for the
 * service and its view from shared private segments.
 */
package com.norrenia.modulecommon.liveshop;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norrenia.modulecommon.BaseService;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;

import io.reactivex.Observable;

import java.io.IOException;

public interface ILiveshopService extends BaseService {


    class RoutePath{

        private static final String PATH_ROOT				            = "/liveshop";
        private static final String PATH_SERVICE 			            = "/service";
        private static final String PATH_VIEW 			                = "/view";

        /**
         * Every part is a constant, so each public path is a compile-time constant: the service
         * path reads "/liveshop/service/liveshop" and the view path "/liveshop/view/liveshop".
         * Changing a private segment changes both.
         */
        public static final String PATH_SERVICE_LIVESHOP 		        = PATH_ROOT + PATH_SERVICE + "/liveshop";
        public static final String PATH_VIEW_LIVESHOP                   = PATH_ROOT + PATH_VIEW+ "/liveshop";

    }

    public Fragment getMainLiveShopFragment(boolean filter, String encodes);//type 4为直播服务。3为图文化。2为活动。

    public void routeToMainLiveShop(Context fragmentActivity);

    public void routeToLiveShopDetailAct(Context fragmentActivity, long liveId, String password, boolean isFromHome);

    public void routeToLiveProtraitActiveDetailAct(Context context, long liveId, String password, boolean isFromHome);//竖屏活动直播

    public Observable<LiveInfoDetailBean> getLiveInfoDetails(long itemId) throws IOException;//获取直播详情

    public void routeShowBoosterListDialog(Context context, View anchorView, long subject_id, long emceeID, String emceeAvatar, final String emceeName);//助力明细
}
