/*
 * Dialog that shows upload progress. Its views exist only after onCreate, which runs on the first
 * show. So setUploadTitle before showing only stores the title for onCreate, and updateValues
 * before showing does nothing. showMyDialog shows the dialog and then resets the display to 0%.
 * The close button calls the listener first and then dismisses.
 */
package com.norrenia.core.common_components.uploadfile.processWnd;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrenia.core.R;

/**
 * 上传进度对话框：标题、进度条、百分比、第几个文件；点取消回调 OnCancelBtnLister
 */
public class UploadFileProgressDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView titleText;
    private TextView percentText;
    private TextView countText;
    private String uploadTitle;
    /**
     * Optional. When it is null, closing only dismisses the dialog.
     */
    private OnCancelBtnLister onCloseLister;

    public UploadFileProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_dialog_upload_progress);
        // The back key and outside taps cannot close it. Only the close button or dismissDialog
        // does.
        setCancelable(false);
        progressBar = findViewById(R.id.upload_progress);
        titleText = findViewById(R.id.upload_title);
        percentText = findViewById(R.id.upload_percent);
        countText = findViewById(R.id.upload_count);
        if (uploadTitle != null) {
            titleText.setText(uploadTitle);
        }
        findViewById(R.id.upload_close).setOnClickListener(v -> {
            if (onCloseLister != null) {
                onCloseLister.onClosed();
            }
            dismissDialog();
        });
    }

    public void showMyDialog() {
        show();
        updateValues(0);
    }

    /**
     * Checks isShowing, so a second call, or a call before show, does nothing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isShowActivty() {
        return isShowing();
    }

    public void setUploadTitle(String title) {
        uploadTitle = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * percent 为 0～100
     */
    public void updateValues(float percent) {
        if (progressBar == null) {
            return;
        }
        // Truncates to an int, so 45.8 puts the bar at 45 and shows "45%".
        progressBar.setProgress((int) percent);
        percentText.setText((int) percent + "%");
    }

    /**
     * count 如 "2/5"
     */
    public void updateValues(float percent, String count) {
        // Sets the percent first, then the count. Both are skipped before onCreate has run.
        updateValues(percent);
        if (countText != null) {
            countText.setText(count);
        }
    }

    public void set_onCloseLister(OnCancelBtnLister onCloseLister) {
        this.onCloseLister = onCloseLister;
    }

    public interface OnCancelBtnLister {
        void onClosed();
    }
}
