/*
 * Builds a title-less dialog with a transparent window background from corewidget_dialog_lx. The
 * Builder stores settings. create puts the message into both the text view and the edit field,
 * shows only one of them depending on edit mode, wires cancel to dismiss, and wires the positive
 * button to the listener.
 */
package com.norrenia.core.widget.liveroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.norrenia.core.R;

/**
 * 提示对话框：一段消息(编辑模式下为可输入的文本框)，确定按钮回调 LXDialogInterface，取消按钮可隐藏。
 */
public class LXDialog extends Dialog {

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private LXDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private boolean editMode;
        private String message;
        private boolean hiddenCancelButton;
        private String positiveText;
        private LXDialogInterface positiveListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder isEditMode(boolean editMode) {
            this.editMode = editMode;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder isHiddenCancleButton(boolean hidden) {
            this.hiddenCancelButton = hidden;
            return this;
        }

        public Builder setPositiveButton(String text, LXDialogInterface listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public LXDialog create() {
            LXDialog dialog = new LXDialog(activity);
            // The no-title feature has to be requested before setContentView, or the framework
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.corewidget_dialog_lx);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            TextView messageView = dialog.findViewById(R.id.lx_dialog_message);
            EditText editView = dialog.findViewById(R.id.lx_dialog_edit);
            messageView.setText(message);
            // Both views receive the message, so in edit mode the field starts prefilled with it.
            editView.setText(message);
            messageView.setVisibility(editMode ? View.GONE : View.VISIBLE);
            editView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            View cancel = dialog.findViewById(R.id.lx_dialog_cancel);
            cancel.setVisibility(hiddenCancelButton ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> dialog.dismiss());
            TextView sure = dialog.findViewById(R.id.lx_dialog_sure);
            sure.setText(positiveText);
            // The positive button does not dismiss. The listener receives the dialog to close it,
            // and with no listener the button does nothing.
            sure.setOnClickListener(v -> {
                if (positiveListener != null) positiveListener.onClick(dialog, v);
            });
            return dialog;
        }

        public interface LXDialogInterface {
            void onClick(DialogInterface dialog, View view);
        }
    }
}
