/*
 * Dialog confirming that a coupon was used. Its OK button only dismisses it.
 */
package com.norrenia.coupon.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.norrenia.coupon.R;

/**
 * 核销成功。
 */
public class SuccessDialog extends Dialog {

    public SuccessDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_coupon_success);
        findViewById(R.id.button_success_ok).setOnClickListener(v -> dismiss());
    }
}
