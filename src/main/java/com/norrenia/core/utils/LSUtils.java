/*
 * Forwards a short toast to ToastUtils.toastMsgFunction.
 */
package com.norrenia.core.utils;

import android.content.Context;

public class LSUtils {

    public static void toastMsgFunction(Context context, String msg) {
        ToastUtils.toastMsgFunction(context, msg);
    }
}
