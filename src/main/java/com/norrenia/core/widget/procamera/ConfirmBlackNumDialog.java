/*
 * A two-button confirmation dialog that takes 80% of the display width and can't be dismissed by
 * touching outside. Either button closes it, but only the confirm click is forwarded to the
 * registered listener.
 */
package com.norrenia.core.widget.procamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.norrenia.core.R;

public class ConfirmBlackNumDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Button btnConfirm;
    private Button btnCancel;
    /**
     * Optional; when it is null, both buttons just close the dialog.
     */
    private View.OnClickListener onClickListener;

    public void setOnclickListener(View.OnClickListener onclickListener) {
        onClickListener = onclickListener;
    }

    public ConfirmBlackNumDialog(Context context) {
        super(context, R.style.confirmBlackDialog);
        this.context = context;
        // The content view must be set before initView looks up the buttons, otherwise
        // findViewById finds nothing.
        setContentView(R.layout.dialog_confirm_black_num);
        initDialog();
        initView();
    }

    private void initView() {
        btnConfirm = (Button) findViewById(R.id.button_confirm);
        btnCancel = (Button) findViewById(R.id.button_cancel);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    private void initDialog() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Requires the context to be an Activity; any other Context makes this cast throw.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a 1080-pixel-wide display gives 864. The height is left as the style and
        // layout set it.
        lp.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs first, so the listener sees a dialog that is already closed.
        dismiss();
        if (onClickListener != null) {
            // The cancel button matches no branch, so it only dismisses.
            if (v == btnConfirm) {
                onClickListener.onClick(v);
            }
        }
    }
}
