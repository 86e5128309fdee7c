// Stand-in for the Hpplay (Lebo) Lelink source SDK's com.hpplay.sdk.source.browse.api.LelinkServiceInfo
// (vendor AAR, not on Maven Central): one cast receiver found on the network.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
