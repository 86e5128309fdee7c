/*
 * Non-cancelable waiting dialog whose message is kept in fragment arguments, so it is restored
 * when the system recreates the fragment.
 */
package com.jalravel.module.webview.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * 等待框（不可取消），显示传入的文字
 */
public class MyProgressDialog extends DialogFragment {
    private static final String KEY_MESSAGE = "message";

    /**
     * Needed for recreation by the system. If it is used directly, arguments are null and the
     * message is empty.
     */
    public MyProgressDialog() {
    }

    public MyProgressDialog(String message) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        setArguments(args);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments() == null ? "" : getArguments().getString(KEY_MESSAGE));
        return dialog;
    }
}
