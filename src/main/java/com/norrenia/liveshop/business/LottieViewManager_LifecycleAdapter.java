/*
 * Routes lifecycle events to LottieViewManager: ON_DESTROY calls release, and every other event,
 * including the any-event pass, does nothing. When a MethodCallsLogger is given, release runs only
 * if the logger approves the call.
 */
package com.norrenia.liveshop.business;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("unused")
public class LottieViewManager_LifecycleAdapter implements GeneratedAdapter {

    final LottieViewManager mReceiver;

    LottieViewManager_LifecycleAdapter(LottieViewManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("release", 1)) {
                mReceiver.release();
            }
        }
    }
}
