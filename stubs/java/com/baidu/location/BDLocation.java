// Stand-in for Baidu LocSDK's com.baidu.location.BDLocation (vendor jar, not on Maven Central):
// one location fix as LocationClient delivers it.
package com.baidu.location;

public class BDLocation {
    /** A fix from the network location service. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix: nothing to locate from. */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String addrStr;

    BDLocation(int locType, double latitude, double longitude, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
