// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport (vendor SDK, not on Maven Central;
// the real one uploads crash reports to Bugly's servers). No network: with a non-empty app id, initCrashReport
// installs an uncaught-exception handler that keeps each crash (getCrashes) and then hands it to the handler
// that was there before. An empty app id leaves crash reporting off, as the real SDK does.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashReport {
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    private static boolean initialised;

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        if (initialised || TextUtils.isEmpty(appId)) return;
        initialised = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            crashes.add(e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }

    /** The crashes reported since start. */
    public static List<Throwable> getCrashes() {
        return crashes;
    }
}
