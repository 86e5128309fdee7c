/*
 * Runs a Runnable on the UI thread after a delay through AndroidUtil.
 */
package com.norrenia.core.utils;

public class ThreadDispatchUtil {

    /** delayMillis 毫秒后在主线程执行 */
    public static void dispatch_after(Runnable runnable, long delayMillis) {
        AndroidUtil.runOnUIThread(runnable, delayMillis);
    }
}
