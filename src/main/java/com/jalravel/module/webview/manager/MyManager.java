/*
 * Lazily creates one MyPreference from the context that ContextProvider supplies and returns that
 * same instance afterwards; synchronized so that calls racing on first use still build only one.
 */
package com.jalravel.module.webview.manager;

import com.jalravel.module.webview.MyPreference;
import com.jalravel.module.webview.provider.ContextProvider;

public class MyManager {
    private static MyPreference myPreference;

    public static synchronized MyPreference getMyPreference() {
        if (myPreference == null) {
            myPreference = new MyPreference(ContextProvider.get().getContext());
        }
        return myPreference;
    }
}
