/*
 * Dialog fragment showing a two-item list that reports the chosen image source to a listener set
 * through onCallBackListener. The cancel button only closes the dialog.
 */
package com.jalravel.module.webview.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * 选图方式：拍照 / 从相册选择
 */
public class ChangeAvastarDialog extends DialogFragment {
    /**
     * A plain field that is not saved in arguments, so a fragment recreated by the system has no
     * listener and taps only close the dialog.
     */
    private OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onTakePhoto();

        void onPickPhoto();
    }

    public void onCallBackListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener the tap is dropped, though tapping an item still closes
                        // the dialog.
                        if (listener == null) {
                            return;
                        }
                        // Index 0 is take photo, and any other index, here only 1, is pick from
                        // album.
                        if (which == 0) {
                            listener.onTakePhoto();
                        } else {
                            listener.onPickPhoto();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
