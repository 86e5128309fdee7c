/*
 * A dialog fragment whose message and two button labels are set by the constructors into the
 * arguments bundle and read back in initView when its view is built. Either button dismisses the
 * dialog. The confirm button first calls the listener given to setOnDeleteSureClick, if there is
 * one.
 */
package com.norrenia.core.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrenia.core.R;

/**
 * 确认对话框：显示提示语，确定时回调 OnDeleteSureClick，两个按钮都会关闭对话框。
 * 文字存在 arguments 里，系统重建后照样显示；回调不保存，重建后的确定只关闭对话框。
 */
public class ConfirmDialog extends BaseDialogFragment {

    private OnDeleteSureClick onDeleteSureClick;

    /**
     * The empty constructor is the one the fragment framework calls when it recreates the dialog.
     * The restored arguments bundle then still supplies all three texts.
     */
    public ConfirmDialog() {
    }

    public ConfirmDialog(String message) {
        // The one-argument form uses 取消 as the cancel label and 确定 as the confirm label.
        this(message, "取消", "确定");
    }

    public ConfirmDialog(String message, String cancelText, String sureText) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("cancelText", cancelText);
        args.putString("sureText", sureText);
        setArguments(args);
    }

    @Override
    protected int getDialogViewId() {
        return R.layout.corewidget_dialog_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.cms_delete_dialog_title)).setText(getArguments().getString("message"));
        TextView cancel = view.findViewById(R.id.cms_delete_dialog_cancel);
        TextView sure = view.findViewById(R.id.cms_delete_dialog_sure);
        cancel.setText(getArguments().getString("cancelText"));
        sure.setText(getArguments().getString("sureText"));
        cancel.setOnClickListener(v -> dismiss());
        // The listener runs before dismiss, so its work happens while the dialog is still
        // attached.
        sure.setOnClickListener(v -> {
            if (onDeleteSureClick != null) {
                onDeleteSureClick.onSure();
            }
            dismiss();
        });
    }

    public void setOnDeleteSureClick(OnDeleteSureClick onDeleteSureClick) {
        this.onDeleteSureClick = onDeleteSureClick;
    }

    public interface OnDeleteSureClick {
        void onSure();
    }
}
