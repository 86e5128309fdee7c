// Stand-in for the Hpplay Lelink source SDK's com.hpplay.sdk.source.api.IBindSdkListener
// (vendor AAR, not on Maven Central): result of LelinkSourceSDK.bindSdk.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
