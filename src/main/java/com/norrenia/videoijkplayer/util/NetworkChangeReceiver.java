/*
 * Turns each connectivity broadcast into a NetworkUtil type and hands it to the
 * NetworkChangeManager singleton, which filters out repeats. Listeners implement the nested
 * interface and receive that type.
 */
package com.norrenia.videoijkplayer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到网络变化广播时，把新的网络类型(NetworkUtil.TYPE_*)交给 NetworkChangeManager 分发。
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkChangeManager.getInstance().notifyChange(NetworkUtil.getConnectivityStatus(context));
    }

    public interface OnNetworkChangeListener {
        void onChange(int type);
    }
}
