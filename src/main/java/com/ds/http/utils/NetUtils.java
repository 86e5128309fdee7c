/*
 * Reports whether the active network is connected, using the context held by RxHttpUtils; no
 * active network gives false.
 */
package com.ds.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ds.http.RxHttpUtils;

public class NetUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) RxHttpUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
