/*
 * Shows a short toast with the given text, using the context from RxHttpUtils.
 */
package com.ds.http.utils;

import android.widget.Toast;

import com.ds.http.RxHttpUtils;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(RxHttpUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
