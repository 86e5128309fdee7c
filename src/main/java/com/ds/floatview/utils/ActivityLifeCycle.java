/*
 * Keeps a process-wide count of started activities and passes visibility to registered listeners.
 * Each start increments the count and tells every listener true. Each stop decrements it, and once
 * the count is zero or less, tells every listener false. Only the start and stop callbacks do any
 * work. Events arrive only after the instance is registered with
 * Application.registerActivityLifecycleCallbacks.
 */
package com.ds.floatview.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 用于检查 Activity 的周期情况
 * </pre>
 */
public class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifeCycle";
    private static ActivityLifeCycle activityLifeCycle;
    /**
     * 为该集合添加监听内容，用于通知各个通知 Activity 的可见性
     */
    private List<VisibleListener> visibleListeners;
    /**
     * Activity 可见状态记录
     */
    private int resumed = 0;

    private ActivityLifeCycle() {
    }

    public static ActivityLifeCycle getInstance() {
        if (activityLifeCycle == null) {
            synchronized (ActivityLifeCycle.class) {
                if (activityLifeCycle == null) {
                    activityLifeCycle = new ActivityLifeCycle();
                }
            }
        }
        return activityLifeCycle;
    }

    /**
     * The list is created lazily. The same listener can be added twice and will then be notified
     * twice. remove drops one occurrence.
     */
    public void addVisibleListener(VisibleListener listener) {
        if (visibleListeners == null) {
            visibleListeners = new ArrayList<>();
        }
        visibleListeners.add(listener);
    }

    public void removeVisibleListener(VisibleListener listener) {
        if (visibleListeners != null) {
            visibleListeners.remove(listener);
        }
    }

    public interface VisibleListener {
        /**
         * 设置悬浮窗可见
         */
        void setFloatingViewVisible(boolean isVisible);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * 当 Activity  启动状态更改为可见状态时，resumed + 1
     * 通知并遍历这个集合，将 visible 设置为 true
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (1), B starts (2), A stops (1), and no false is sent. Pressing home
        // stops B (0), and false is sent.
        resumed++;
        Log.e(TAG, "onActivityStarted: " + resumed);
        if (visibleListeners != null) {
            for (VisibleListener visibleListener : visibleListeners) {
                visibleListener.setFloatingViewVisible(true);
            }
        }
    }

    private boolean isApplicationInForeground() {
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * 当 Activity  停止状态更改为不可见状态时，resumed - 1
     * 当 resumed <= 0 时更改为不可见，通知将 visible 设置为 false
     */
    @Override
    public void onActivityStopped(Activity activity) {
        resumed--;
        Log.e(TAG, "onActivityStopped: " + resumed);
        if (!isApplicationInForeground() && visibleListeners != null) {
            for (VisibleListener visibleListener : visibleListeners) {
                visibleListener.setFloatingViewVisible(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
