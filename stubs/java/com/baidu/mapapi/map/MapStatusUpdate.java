// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (vendor jar, not on Maven Central):
// a change of centre and/or zoom, applied by BaiduMap.setMapStatus/animateMapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }
}
