/*
 * Brings the activity's task to the foreground via moveTaskToFront, which needs the REORDER_TASKS
 * permission; MOVE_TASK_WITH_HOME also puts the home screen behind it.
 */
package com.ds.floatview.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * <pre>
 *     desc   : 把应用切回前台
 * </pre>
 */
public class SystemHelper {

    public static void setTopApp(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
    }
}
