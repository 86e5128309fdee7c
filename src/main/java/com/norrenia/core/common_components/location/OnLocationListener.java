package com.norrenia.core.common_components.location;

import com.baidu.location.BDLocation;

/**
 * Receives LocationManager results: either the location or the location type code.
 */
public interface OnLocationListener {
    void onLocateSuccess(BDLocation location);

    void onLocateFail(int errorCode);
}
