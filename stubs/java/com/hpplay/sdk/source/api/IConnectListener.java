// Stand-in for the Hpplay Lelink source SDK's com.hpplay.sdk.source.api.IConnectListener
// (vendor AAR, not on Maven Central): connect/disconnect results for a cast receiver.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    int CONNECT_TYPE_LELINK = 1;

    void onConnect(LelinkServiceInfo serviceInfo, int connectType);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
