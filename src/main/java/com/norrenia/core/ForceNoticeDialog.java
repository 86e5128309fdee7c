/*
 * Shows a modal AlertDialog that back presses and outside touches cannot dismiss. The cancel
 * button only closes it, and the confirm button calls the current OnSureListener. Because the
 * click handler reads the listener field at click time, the listener may be set before or after
 * show.
 */
package com.norrenia.core;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 强制提示对话框：不可点外部取消，只有“取消”和“确定”两个按钮，点确定回调 OnSureListener。
 */
public class ForceNoticeDialog {

    private final Activity activity;
    /**
     * Replaced by each call to show and null until the first one, so isShowing reports only on the
     * latest dialog.
     */
    private AlertDialog dialog;
    private OnSureListener onSureListener;

    public interface OnSureListener {
        void onSure();
    }

    public ForceNoticeDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public void show(String message, String cancelText, String sureText) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(sureText, (d, which) -> {
                    // A confirm press with no listener set just closes the dialog.
                    if (onSureListener != null) {
                        onSureListener.onSure();
                    }
                })
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
