package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.DPoint;
import com.jalravel.module.webview.GDToGPS;
import com.jalravel.module.webview.LocationHelper;
import com.jalravel.module.webview.R;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.utils.LogUtil;
import com.jalravel.module.webview.utils.ObjectFactory;
import com.jalravel.module.webview.utils.ToastUtil;

import java.util.Map;

/**
 * 描述:获取位置信息
 */
public class ActionGetLocation extends BaseAction {

    private static final String TAG = "ActionGetLocation";

    public ActionGetLocation(String action, Context context) {
        super(action, context);
    }

    @Override
    public void render() {
        // The callback is registered before startLocation, so a fix that arrives at once still
        // reaches this action; both calls go through LocationHelper.getInstance(mContext).
        LocationHelper.getInstance(mContext).setOnLocationCallback(new LocationHelper.OnLocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation amapLocation) {
                //定位成功
                LogUtil.d(TAG, "onLocationSuccess:   ====" + Thread.currentThread().getName());
                DPoint dPoint = GDToGPS.delta(new DPoint(amapLocation.getLatitude(), amapLocation.getLongitude()));
                Map<String, String> locationResult = ObjectFactory.newHashMap();
                // x carries the longitude and y the latitude, each turned into its decimal text by
                // string concatenation, e.g. 121.5 becomes "121.5".
                locationResult.put("x", dPoint.getLongitude() + "");
                locationResult.put("y", dPoint.getLatitude() + "");
                locationResult.put("name", amapLocation.getAddress());
                locationResult.put("city", amapLocation.getCity());
                EventProcessor.getInstance(mContext).addAction("umsapp://data/location", locationResult, mContext);
            }

            @Override
            public void onLocationFailed(int errorCode, String errorMsg) {
                // On failure nothing is sent to the page; the user only sees the get_location_fail
                // toast.
                LogUtil.d(TAG, "onLocationFailed: ==== " + errorMsg);
                ToastUtil.show(mContext, R.string.get_location_fail);
            }
        });
        LocationHelper.getInstance(mContext).startLocation();

    }


}
