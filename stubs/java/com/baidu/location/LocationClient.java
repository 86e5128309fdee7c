// Stand-in for Baidu LocSDK's com.baidu.location.LocationClient (vendor jar, not on Maven Central; the
// real one locates by GPS/cell/Wi-Fi through Baidu's servers). Here the position is a setting: the Java
// system property baidu.location = "latitude,longitude,address" (e.g. "28.87,105.44,四川省泸州市江阳区").
// When it is not set there is nothing to locate from and the fix has locType TypeCriteriaException (62)
// with no coordinates. Fixes go to the registered listeners on the main looper after start(): once, or
// every scanSpan ms when the option's scan span is 1000 or more, until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation fix = currentFix();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    /**
     * The context is ignored here; the real client needs it to bind to its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private static BDLocation currentFix() {
        String setting = System.getProperty("baidu.location");
        if (setting == null || setting.trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
        }
        String[] parts = setting.split(",", 3);
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : null);
    }
}
