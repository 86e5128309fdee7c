/*
 * Dialog showing an upload error message that outside touches do not close. The stop and retry
 * buttons share one listener, so that listener has to tell them apart by the clicked view's id.
 */
package com.norrenia.reportback.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.norrenia.reportback.R;

/**
 * 上传失败：显示原因，可停止上传或重试。
 */
public class UploadFailedDialog extends Dialog {

    private final TextView textError;

    public UploadFailedDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_report_upload_failed);
        setCanceledOnTouchOutside(false);
        textError = findViewById(R.id.text_upload_error);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_stop_upload).setOnClickListener(listener);
        findViewById(R.id.btn_retry_upload).setOnClickListener(listener);
    }

    public void setError(String error) {
        textError.setText(error);
    }
}
