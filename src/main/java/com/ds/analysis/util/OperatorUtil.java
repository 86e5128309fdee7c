/*
 * Maps the SIM operator code string to one of three carrier groups, with 0 for anything
 * unrecognized.
 */
package com.ds.analysis.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class OperatorUtil {

    /**
     * 网络运营商：0 未知，1 移动，2 联通，3 电信
     */
    public static int getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        // A missing telephony service gives null here and returns 0; an empty or unlisted string
        // falls through to default and also returns 0.
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
