// Stand-in for Baidu LocSDK's com.baidu.location.BDAbstractLocationListener (vendor jar, not on Maven Central).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
