/*
 * Starts WhiteTopBarActivity with the fragment name, title and right-side content packed as intent
 * extras under the keys declared here. The overloads differ only in what else they add: nothing, a
 * long "type" value, an arbitrary Bundle, or an int right-side value with an optional Bundle. Each
 * one adds FLAG_ACTIVITY_NEW_TASK when the caller's context is not an Activity, then starts the
 * activity immediately.
 */
package com.norrenia.core.global_config.router_config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrenia.core.base.activity.WhiteTopBarActivity;

/**
 * 带白色顶部的容器 WhiteTopBarActRouter
 */
public class WhiteTopBarActRouter {
    /**
     * The receiving activity must read extras with these same keys, so changing a value here
     * breaks the link unless both sides change.
     */
    public static final String KEY_FRAGMENT_NAME = "com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_name";
    public static final String KEY_FRAGMENT_PARAM = "com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_PRRAM";
    public static final String KEY_TOPBAR_RIGHT_TEXT = "com.norrenia.lzcms.liveroom.WhiteTopBarActivity_KEY_TOPBAR_RIGHT_TEXT";
    public static final String KEY_TOPBAR_RIGHT_IMAGE = "com.norrenia.lzcms.liveroom.WhiteTopBarActivity_KEY_TOPBAR_RIGHT_TEXT";
    public static final String KEY_TOPBAR_TITLE = "com.norrenia.lzcms.liveroom.WhiteTopBarActivity_title";
    public static final String KEY_FRAGMENT_STATEBAR_COLOR = "com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_whitebar";
    public static final String KEY_PARAM = "type";
    public static final String KEY_PARAM2 = "type2";

    /**
     * 最简容器，所有的页面都带白色容器
     *
     * @param
     */
    public static void routeAct(Context context, String fragmentName,
                                String title) {
        // Passes null as the right content; the extra is still put, with a null value.
        WhiteTopBarActRouter.routeAct(context, fragmentName, title, null);
    }

    /**
     * 带白色顶部栏的容器
     *
     * @param rightContent 右侧内容
     */
    public static void routeAct(Context context, String fragmentName,
                                String title, String rightContent) {
        Intent intent = new Intent(context, WhiteTopBarActivity.class);
        intent.putExtra(KEY_FRAGMENT_NAME, fragmentName);
        intent.putExtra(KEY_TOPBAR_TITLE, title);
        intent.putExtra(KEY_TOPBAR_RIGHT_TEXT, rightContent);
        // Android requires a new task when an activity is started from a non-Activity context such
        // as the application or a service; without this flag the start fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 带白色顶部栏的容器
     * 带路由参数type，代表跳转路由的来源场景
     *
     * @param rightContent 右侧内容
     */
    public static void routeAct(Context context, String fragmentName,
                                String title, String rightContent, long type) {
        Intent intent = new Intent(context, WhiteTopBarActivity.class);
        intent.putExtra(KEY_FRAGMENT_NAME, fragmentName);
        intent.putExtra(KEY_TOPBAR_TITLE, title);
        intent.putExtra(KEY_TOPBAR_RIGHT_TEXT, rightContent);
        // The long goes in through a separate Bundle that putExtras merges into the existing
        // extras, so the three keys set above are kept.
        Bundle mBundle = new Bundle();
        mBundle.putLong(KEY_PARAM, type);
        intent.putExtras(mBundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 带白色顶部栏的容器
     * 带任意路由参数
     *
     * @param rightContent 右侧内容
     */
    public static void routeAct(Context context, String fragmentName,
                                String title, String rightContent, Bundle bundle) {
        Intent intent = new Intent(context, WhiteTopBarActivity.class);
        intent.putExtra(KEY_FRAGMENT_NAME, fragmentName);
        intent.putExtra(KEY_TOPBAR_TITLE, title);
        intent.putExtra(KEY_TOPBAR_RIGHT_TEXT, rightContent);
        // Extras are merged after the three keys are set, so a bundle entry with one of the same
        // keys replaces the value written above.
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the String overload, but the right-side value is an int.
     */
    public static void routeAct(Context context, String fragmentName,
                                String title, int rightContent, Bundle bundle) {
        Intent intent = new Intent(context, WhiteTopBarActivity.class);
        intent.putExtra(KEY_FRAGMENT_NAME, fragmentName);
        intent.putExtra(KEY_TOPBAR_TITLE, title);
        // Stored as an int extra under the key the String overloads use, so the receiving side
        // must read it with the matching type.
        intent.putExtra(KEY_TOPBAR_RIGHT_TEXT, rightContent);
        // This overload accepts a null bundle; only a non-null one is merged.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
