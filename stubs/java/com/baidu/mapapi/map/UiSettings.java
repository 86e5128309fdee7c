// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.UiSettings (vendor jar, not on Maven Central):
// which gestures the map view follows (here: dragging pans the map when scroll gestures are on).
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean scrollGestures = true;
    boolean zoomGestures = true;
    boolean rotateGestures = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    /**
     * Zoom and rotate flags are only stored; the stub map view reads just the scroll flag.
     */
    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
