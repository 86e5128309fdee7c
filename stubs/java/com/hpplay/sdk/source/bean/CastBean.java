// Stand-in for the Hpplay Lelink source SDK's com.hpplay.sdk.source.bean.CastBean
// (vendor AAR, not on Maven Central): what is being cast, and to which receiver.
package com.hpplay.sdk.source.bean;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class CastBean {
    public final LelinkServiceInfo serviceInfo;
    public final String url;
    public final int mediaType;

    public CastBean(LelinkServiceInfo serviceInfo, String url, int mediaType) {
        this.serviceInfo = serviceInfo;
        this.url = url;
        this.mediaType = mediaType;
    }
}
