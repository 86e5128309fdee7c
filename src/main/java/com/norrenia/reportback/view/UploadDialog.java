/*
 * Upload progress dialog that the caller drives through setters for the count, progress bar, size
 * or tip text, speed and remaining time. Outside touches do not close it. Taps on the cancel image
 * and the back key go to listeners the caller sets, and back still dismisses the dialog after its
 * listener runs.
 */
package com.norrenia.reportback.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrenia.reportback.R;

/**
 * 上传进度框：第几个/共几个、当前文件进度、大小（或提示文字）、速度、剩余时间；右上角取消。
 */
public class UploadDialog extends Dialog {

    private final TextView textCount;
    private final ProgressBar progressBar;
    private final TextView textSize;
    private final TextView textSpeed;
    private final TextView textMinutes;
    private handleBackPressedListener backPressedListener;

    public UploadDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_report_upload);
        setCanceledOnTouchOutside(false);
        textCount = findViewById(R.id.text_upload_count);
        progressBar = findViewById(R.id.progress_upload);
        textSize = findViewById(R.id.text_upload_size);
        textSpeed = findViewById(R.id.text_upload_speed);
        textMinutes = findViewById(R.id.text_upload_minutes);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.image_upload_cancel).setOnClickListener(listener);
    }

    public void setBackPressedListener(handleBackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    public void setCount(int current, int total) {
        textCount.setText("正在上传 " + current + "/" + total);
    }

    public void setProgress(int progress) {
        // The value goes straight to the ProgressBar, whose range is 0 to 100 unless the layout
        // sets another max.
        progressBar.setProgress(progress);
    }

    /**
     * @param isTip true 时 text 为提示文字，否则为文件大小
     */
    public void setFileSize(boolean isTip, String text) {
        // setFileSize(false, "2.5MB") shows 大小：2.5MB, while setFileSize(true, text) shows text
        // unchanged.
        textSize.setText(isTip ? text : "大小：" + text);
    }

    public void setSpeed(String speed) {
        textSpeed.setText(speed);
    }

    public void setMinutes(String minutes) {
        textMinutes.setText("剩余 " + minutes);
    }

    @Override
    public void onBackPressed() {
        if (backPressedListener != null) {
            backPressedListener.handleBackPressed();
        }
        // The listener runs first. Then the default handling cancels the dialog, because it is
        // still cancelable.
        super.onBackPressed();
    }

    public interface handleBackPressedListener {
        void handleBackPressed();
    }
}
