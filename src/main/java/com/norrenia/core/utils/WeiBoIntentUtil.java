/*
 * Reports whether the package com.sina.weibo is installed. It asks the package manager for that
 * package's info and treats NameNotFoundException as not installed.
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class WeiBoIntentUtil {

    public static boolean isSinaInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
