/*
 * Shows a long toast using the application context from CoreApp, so no Activity is needed.
 */
package com.norrenia.core.utils;

import android.widget.Toast;

import com.norrenia.core.CoreApp;

public class ToastTools {

    public static void showLong(String msg) {
        Toast.makeText(CoreApp.getAppInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
