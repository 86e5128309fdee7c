// Stand-in for the Hpplay Lelink source SDK's com.hpplay.sdk.source.browse.api.IBrowseListener
// (vendor AAR, not on Maven Central): search results; resultCode 1 = devices found, -1 = app not authorised.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;
    int BROWSE_ERROR_AUTH = -1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
