/*
 * Non-cancelable success dialog, so neither back nor outside touches close it. The only way out is
 * the close image, whose listener the caller sets.
 */
package com.norrenia.reportback.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.norrenia.reportback.R;

/**
 * 上传成功提示，关闭后回到投稿列表。
 */
public class UploadSucceedDialog extends Dialog {

    public UploadSucceedDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_report_upload_succeed);
        setCancelable(false);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.image_upload_succeed_cancel).setOnClickListener(listener);
    }
}
