/*
 * Dialog shown when scanning fails. The caller attaches its own handler to the edit-code button to
 * switch to manual entry.
 */
package com.norrenia.coupon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.norrenia.coupon.R;

/**
 * 扫码失败：可改为手动输入券码（button_edit_code 交给监听者）。
 */
public class ScannerFailedDialog extends Dialog {

    public ScannerFailedDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_scanner_failed);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        // This works any time after construction, since setContentView has already run.
        findViewById(R.id.button_edit_code).setOnClickListener(listener);
    }
}
