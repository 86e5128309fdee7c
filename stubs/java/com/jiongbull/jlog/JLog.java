// Stand-in for JLog (com.jiongbull:jlog, not served): logs through android.util.Log, tagged with the
// calling class.
package com.jiongbull.jlog;

import android.util.Log;

public final class JLog {

    private JLog() {
    }

    public static void e(String msg) {
        String caller = new Throwable().getStackTrace()[1].getClassName();
        Log.e(caller.substring(caller.lastIndexOf('.') + 1), msg);
    }
}
