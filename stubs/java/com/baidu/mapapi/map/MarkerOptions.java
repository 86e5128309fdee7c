// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MarkerOptions (vendor jar, not on Maven Central).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        return new Marker(map, position, icon);
    }
}
