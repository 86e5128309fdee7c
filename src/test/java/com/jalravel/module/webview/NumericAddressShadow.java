package com.jalravel.module.webview;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's InetAddresses.isNumericAddress takes a host name such as "localhost" for an IP address;
 * on Android only literal IPv4/IPv6 addresses are (the OSS SDK builds its request URL from this).
 */
@Implements(InetAddresses.class)
public class NumericAddressShadow {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
