/*
 * Converts between dp, sp and pixels using the display metrics of the given Context's resources.
 * Results are unrounded floats: for example, 10 dp at density 2.0 gives 20.0 px.
 */
package com.jalravel.module.webview.utils;

import android.content.Context;

public class DensityUtil {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
