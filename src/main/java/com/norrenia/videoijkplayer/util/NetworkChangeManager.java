/*
 * Sends connectivity broadcasts on to registered listeners. The first addOnNetworkChangeListener
 * creates and registers one NetworkChangeReceiver with the application and records the current
 * type. The receiver then calls notifyChange, which drops a repeat of the last type and passes a
 * new type to a copy of the listener list.
 */
package com.norrenia.videoijkplayer.util;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.norrenia.core.CoreApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化的监听登记处：第一次有监听者时向应用注册网络变化广播，类型变了才通知各监听者。
 */
public class NetworkChangeManager {

    private static final NetworkChangeManager INSTANCE = new NetworkChangeManager();
    private final List<NetworkChangeReceiver.OnNetworkChangeListener> listeners = new ArrayList<>();
    private NetworkChangeReceiver receiver;
    /**
     * Replaced by the real type as soon as the receiver is registered.
     */
    private int lastType = -1;

    public static NetworkChangeManager getInstance() {
        return INSTANCE;
    }

    private NetworkChangeManager() {
    }

    public void addOnNetworkChangeListener(NetworkChangeReceiver.OnNetworkChangeListener listener) {
        if (receiver == null) {
            receiver = new NetworkChangeReceiver();
            // Set before registering, so a first broadcast that reports the type already current
            // is not passed on.
            lastType = NetworkUtil.getConnectivityStatus(CoreApp.getAppInstance());
            CoreApp.getAppInstance().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Adding the same listener twice has no effect, so each listener is called once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnNetworkChangeListener(NetworkChangeReceiver.OnNetworkChangeListener listener) {
        listeners.remove(listener);
    }

    void notifyChange(int type) {
        if (type == lastType) return;
        lastType = type;
        // Looping over a copy lets a listener remove itself inside onChange without a
        // ConcurrentModificationException.
        for (NetworkChangeReceiver.OnNetworkChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange(type);
        }
    }
}
