// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (vendor jar, not on Maven Central):
// a marker image, here the drawable resource it was made from (the map view draws it).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
