/*
 * Builds and starts intents for activities, broadcasts, app launch, install and uninstall. Any
 * single payload object travels inside a MyParcelable under one extra key. setData wraps a value
 * under that key, and getData unwraps it from an Intent or a saved Bundle, so the writing side and
 * the reading side meet on the same key.
 */
package com.jalravel.module.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalravel.module.webview.utils.ObjectFactory;

/**
 * 启动Activity工具类，支持任意类型跳转至其它Activity
 *
 */
public class IntentUtil {
    /**
     * Shared by every setData and getData overload; getData does not see a payload stored under
     * any other key.
     */
    private static final String INTENT_PAGE = "intent_page";

    /**
     * Returns false when the package has no launch intent or when starting it throws. The
     * exception is printed, not rethrown.
     */
    public static boolean openApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager ().getLaunchIntentForPackage ( packageName );
            if (intent != null) {
                context.startActivity ( intent );
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
        return false;
    }

    public static void installPackage(Context context, Uri packageURI) {
        if (packageURI != null) {
            // NEW_TASK lets a non-activity context start the installer, and the read grant lets
            // the installer open a content URI it does not own. A null URI does nothing.
            Intent intent = new Intent ( Intent.ACTION_VIEW );
            intent.setDataAndType ( packageURI, "application/vnd.android.package-archive" );
            intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK );
            intent.addFlags ( Intent.FLAG_GRANT_READ_URI_PERMISSION );
            context.startActivity ( intent );
        }
    }

    public static void deletePackage(Context context, String packageName) {
        // The package: scheme with ACTION_DELETE asks the system to show its uninstall prompt for
        // that package.
        final Uri packageURI = Uri.parse ( "package:" + packageName );
        Intent intent = new Intent ( Intent.ACTION_DELETE, packageURI );
        intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity ( intent );
    }

    public static <T> void startActivityForResult(Activity activity, Class<?> cls, T data, int requestCode) {
        // clearTop is false here. The result is delivered to the activity's onActivityResult with
        // requestCode.
        Intent intent = getActivityIntent ( activity, cls, data, false );
        activity.startActivityForResult ( intent, requestCode );
    }

    /**
     * 不带任何参数启动Activity
     *
     * @param context
     * @param cls
     */
    public static <T> void startActivity(Context context, Class<?> cls) {
        startActivity ( context, cls, null, false );
    }

    /**
     * 启动Activity，传递数据到目标Activity
     *
     * @param context
     * @param cls
     * @param data    可以是任意基本类型、Serializable、Parcelable、List、Map等对象
     * @param <T>
     */
    public static <T> void startActivity(Context context, Class<?> cls, T data) {
        startActivity ( context, cls, data, false );
    }

    /**
     * 启动Activity，传递数据到目标Activity
     *
     * @param context
     * @param cls
     * @param data    可以是任意基本类型、Serializable、Parcelable、List、Map等对象
     * @param <T>
     */
    public static <T> void startActivity(Context context, Class<?> cls, T data, boolean clearTop) {
        Intent intent = getActivityIntent ( context, cls, data, clearTop );
        context.startActivity ( intent );
    }

    /**
     * 构建启动Activity的Intent，为true时添加FLAG_ACTIVITY_CLEAR_TOP
     *
     * @param context
     * @param cls
     * @param data
     * @param clearTop
     * @param <T>
     * @return
     */
    public static <T> Intent getActivityIntent(Context context, Class<?> cls, T data, boolean clearTop) {
        Intent intent = new Intent ( context, cls );
        setData ( intent, data );
        if (clearTop) {
            intent.addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        }
        return intent;
    }

    /**
     * 获取Activity传递过来的数据
     *
     * @param intent
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getData(Intent intent) {
        // getParcelableExtra rebuilds the wrapper through MyParcelable.CREATOR. Because of the
        // unchecked cast, a caller asking for the wrong T gets a ClassCastException only where it
        // uses the value.
        MyParcelable<T> page = intent.getParcelableExtra ( INTENT_PAGE );
        if (page != null) {
            return page.getValue ();
        }
        return null;
    }

    /**
     * 从数据恢复时（如程序崩溃被系统拉起、系统内存回收后被拉起等），获取暂时保存在Bundle中的数据
     *
     * @param savedInstanceState
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return null;
        }
        MyParcelable<T> page = savedInstanceState.getParcelable ( INTENT_PAGE );
        if (page != null) {
            return page.getValue ();
        }
        return null;
    }

    /**
     * 设置需要传递的数据，可以为任意基本类型、Serializable、Parcelable、List、Map等对象
     *
     * @param intent
     * @param data
     * @param <T>
     * @return
     */
    public static <T> Intent setData(Intent intent, T data) {
        if (data != null) {
            // A null data adds no extra, so getData on the receiving side returns null rather than
            // a wrapper around null.
            MyParcelable<T> page = ObjectFactory.newParcelable ();
            page.setValue ( data );
            intent.putExtra ( INTENT_PAGE, page );
        }
        return intent;
    }

    /**
     * 设置需要传递的数据，可以为任意基本类型、Serializable、Parcelable、List、Map等对象
     *
     * @param bundle
     * @param data
     * @param <T>
     * @return
     */
    public static <T> Bundle setData(Bundle bundle, T data) {
        if (data != null) {
            MyParcelable<T> page = ObjectFactory.newParcelable ();
            page.setValue ( data );
            bundle.putParcelable ( INTENT_PAGE, page );
        }
        return bundle;
    }

    /**
     * 发送广播，可传递Map、List类型数据给接收者
     * @param context
     * @param action
     * @param data
     * @param <T>
     */
    public static <T> void sendBroadcast(Context context, String action, T data) {
        Intent intent = new Intent ( action );
        // The intent carries only an action, so it reaches every registered receiver whose filter
        // matches that action.
        setData ( intent, data );
        context.sendBroadcast ( intent );
    }

}
