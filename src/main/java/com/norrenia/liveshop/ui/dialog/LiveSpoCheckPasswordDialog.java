/*
 * Dialog asking for a live room password. Cancel closes it. OK stays open with a toast while the
 * field is blank. Otherwise OK closes the dialog, then calls the listener with the dialog and
 * button. The listener reads the typed text through getEditPassword.
 */
package com.norrenia.liveshop.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norrenia.liveshop.R;
import com.ds.http.utils.ToastUtils;

/**
 * 进入加密直播间前输入密码
 */
public class LiveSpoCheckPasswordDialog extends Dialog {

    public interface OnPositiveButtonClickListener {
        void onClick(LiveSpoCheckPasswordDialog dialog, View view);
    }

    private final EditText editPassword;
    private OnPositiveButtonClickListener onPositiveButtonClickListener;

    public LiveSpoCheckPasswordDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_live_check_password);
        editPassword = findViewById(R.id.edit_password);
        findViewById(R.id.btn_password_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_password_ok).setOnClickListener(v -> {
            // Whitespace-only input counts as empty, e.g. "  " shows the toast and keeps the
            // dialog open.
            if (TextUtils.isEmpty(editPassword.getText().toString().trim())) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            // Closed before the listener runs, so the listener can open another dialog or screen.
            dismiss();
            if (onPositiveButtonClickListener != null) {
                onPositiveButtonClickListener.onClick(this, v);
            }
        });
    }

    /**
     * The text here is not trimmed; only the emptiness check trims it.
     */
    public EditText getEditPassword() {
        return editPassword;
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener listener) {
        this.onPositiveButtonClickListener = listener;
    }
}
