/*
 * Adapts the core LocationManager to a one-shot callback. startLocation registers this singleton
 * as the listener, and the first success or failure unregisters it and forwards the result. A
 * BDLocation fix is copied into a new AMapLocation carrying only latitude, longitude and address.
 */
package com.jalravel.module.webview;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.norrenia.core.common_components.location.LocationManager;
import com.norrenia.core.common_components.location.OnLocationListener;

/**
 * 页面定位：由应用的定位服务（core LocationManager）定位一次，结果以 AMapLocation 交给回调
 */
public class LocationHelper implements OnLocationListener {
    private static LocationHelper instance;
    private OnLocationCallback callback;

    /**
     * One shared instance serves all callers, so setOnLocationCallback from a second caller
     * replaces the first caller's callback.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public interface OnLocationCallback {
        void onLocationSuccess(AMapLocation amapLocation);

        void onLocationFailed(int errorCode, String errorMsg);
    }

    public void setOnLocationCallback(OnLocationCallback callback) {
        this.callback = callback;
    }

    public void startLocation() {
        LocationManager.getInstance().locate(this);
    }

    @Override
    public void onLocateSuccess(BDLocation location) {
        // Unregistering first makes each startLocation yield one result. The callback must be set
        // before a result arrives.
        LocationManager.getInstance().unlocate(this);
        AMapLocation result = new AMapLocation("network");
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        result.setAddress(location.getAddrStr());
        callback.onLocationSuccess(result);
    }

    @Override
    public void onLocateFail(int errorCode) {
        LocationManager.getInstance().unlocate(this);
        callback.onLocationFailed(errorCode, "定位失败");
    }
}
