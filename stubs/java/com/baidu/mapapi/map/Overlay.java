// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Overlay (vendor jar, not on Maven Central):
// something shown on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
