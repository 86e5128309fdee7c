/*
 * Singleton wrapper around the Baidu LocationClient. openLocal asks for the two location
 * permissions through TedPermission. locate adds a listener and starts one client, created on
 * first use with bd09ll coordinates. The client's callback stops it and reports the result to
 * every listener registered at that moment. unlocate removes a listener and stops the client once
 * none remain. Listeners stay registered after a result, so they also hear later locate calls
 * until unlocate.
 */
package com.norrenia.core.common_components.location;

import android.Manifest;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.norrenia.core.CoreApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度定位：locate 请求一次定位，结果交给当时登记的全部监听者后停止
 */
public class LocationManager {
    private static final LocationManager instance = new LocationManager();
    /**
     * Holds each listener once, because locate skips duplicates.
     */
    private final List<OnLocationListener> listeners = new ArrayList<>();
    private LocationClient locationClient;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return instance;
    }

    /**
     * 申请定位权限，结果交给 listener
     */
    public void openLocal(Context context, PermissionListener listener) {
        TedPermission.with(context)
                .setPermissionListener(listener)
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }

    public void locate(OnLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (locationClient == null) {
            // Built with the application context rather than a caller's context.
            locationClient = new LocationClient(CoreApp.getAppInstance().getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    locationClient.stop();
                    // Iterates over a copy so that a listener may call unlocate inside its
                    // callback without breaking the loop.
                    for (OnLocationListener l : new ArrayList<>(listeners)) {
                        // Only a network-based fix counts as success. Any other location type goes
                        // to onLocateFail, with that type as the code.
                        if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                            l.onLocateSuccess(location);
                        } else {
                            l.onLocateFail(location.getLocType());
                        }
                    }
                }
            });
        }
        locationClient.start();
    }

    public void unlocate(OnLocationListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && locationClient != null) {
            locationClient.stop();
        }
    }
}
