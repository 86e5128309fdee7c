/*
 * Finds the main app process by locating this pid among the running processes and comparing that
 * process's name with the package name.
 */
package com.ds.analysis.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtil {

    /**
     * 当前进程名与包名相同即主进程
     */
    public static boolean isAppMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // Reached when this pid is not in the list; the process is then treated as not the main
        // one.
        return false;
    }
}
