package com.ds.floatview.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;

/**
 * <pre>
 *     desc   : 悬浮窗权限检测
 * </pre>
 */
public class FloatingPermissionDialog {
    /**
     * Without the overlay permission, shows a non-cancelable dialog whose only button dismisses it
     * and calls requestPermission. The dialog does not open settings itself; the listener must do
     * that. With the permission, hasPermission is called at once. A null listener is allowed in
     * both cases.
     */
    public static void check(Context context, FloatingPermissionListener permissionListener){
        //没有悬浮窗权限,去开启悬浮窗权限
        if (!Settings.canDrawOverlays(context)) {
            //开启Alert对话框，进行文字消息提示
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("权限申请").setMessage("您未开启悬浮窗权限，部分功能将无法使用，请开启权限").setCancelable(false).setPositiveButton(
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (permissionListener != null) {
                                permissionListener.requestPermission();
                            }
                        }
                    }
            );
            AlertDialog dialog = builder.create();
            dialog.show();
        }else {
            if (permissionListener!=null) {
                permissionListener.hasPermission();
            }
        }
    }

    /**
     * Exactly one of the two methods is called per check. requestPermission is called only after
     * the user presses the button.
     */
    public interface FloatingPermissionListener{
        void requestPermission();
        void hasPermission();
    }
}
