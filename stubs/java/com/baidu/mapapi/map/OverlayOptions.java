// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.OverlayOptions (vendor jar, not on Maven Central):
// the description of something to put on the map; BaiduMap.addOverlay turns it into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
