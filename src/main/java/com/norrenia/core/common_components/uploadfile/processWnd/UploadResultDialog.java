/*
 * Dialog that reports whether publishing succeeded. The state passed to showMyDialog picks the
 * text and decides whether pressing OK calls the success listener.
 */
package com.norrenia.core.common_components.uploadfile.processWnd;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norrenia.core.R;

/**
 * 发布结果对话框：showMyDialog(1) 成功，点确定后回调 OnSuccessedListener；showMyDialog(0) 失败
 */
public class UploadResultDialog extends Dialog {
    private OnSuccessedListener onSuccessedListener;
    private int state;

    public UploadResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_dialog_upload_result);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.upload_result_ok).setOnClickListener(v -> {
            // Dismisses first, then notifies, and only when state is 1 and a listener is set.
            dismiss();
            if (state == 1 && onSuccessedListener != null) {
                onSuccessedListener.onSuccessed();
            }
        });
    }

    public void showMyDialog(int state) {
        this.state = state;
        // show must come before findViewById, because onCreate sets the layout on the first show.
        // Any state other than 1 shows the failure text.
        show();
        ((TextView) findViewById(R.id.upload_result_text)).setText(state == 1 ? R.string.core_publish_success : R.string.core_publish_failed);
    }

    public void setOnSuccessedListener(OnSuccessedListener onSuccessedListener) {
        this.onSuccessedListener = onSuccessedListener;
    }

    public interface OnSuccessedListener {
        void onSuccessed();
    }
}
