/*
 * Adds a progress view to a host RelativeLayout while publishing runs in the background, updates
 * it, and removes it again.
 */
package com.norrenia.core.common_components.uploadfile.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrenia.core.R;

/**
 * 后台发布时显示在页面容器里的上传进度条
 */
public class FileUploadProgress {
    private final Context context;
    private RelativeLayout container;
    private View progressView;
    private ProgressBar progressBar;
    private TextView progressText;

    public FileUploadProgress(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the first showProgress, which adds the view to this container.
     */
    public void setProgressContainer(RelativeLayout container) {
        this.container = container;
    }

    /**
     * 显示进度（0～100），第一次调用时把进度条加入容器
     */
    public void showProgress(int percent) {
        if (progressView == null) {
            // With attachToRoot false, inflate takes layout params from the container without
            // adding the view. addView then attaches it once.
            progressView = LayoutInflater.from(context).inflate(R.layout.core_layout_publish_progress, container, false);
            progressBar = progressView.findViewById(R.id.publish_progress_bar);
            progressText = progressView.findViewById(R.id.publish_progress_text);
            container.addView(progressView);
        }
        // Bar and text are updated on every call, including the one that adds the view.
        progressBar.setProgress(percent);
        progressText.setText(context.getString(R.string.core_publish_progress, percent));
    }

    public void hideProgressView() {
        if (progressView != null) {
            container.removeView(progressView);
            // Cleared so that the next showProgress inflates and adds a fresh view.
            progressView = null;
        }
    }
}
