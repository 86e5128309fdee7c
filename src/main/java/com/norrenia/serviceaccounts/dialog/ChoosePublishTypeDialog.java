/*
 * Shows a dialog pinned to the bottom of the window with a close button and two type buttons, and
 * reports the picked type to a listener set through setTypeChooseListener. onClick tells the
 * buttons apart by identity against the bound fields, so it relies on binding having run.
 */
package com.norrenia.serviceaccounts.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrenia.core.widget.loading_dialog.BaseDialog;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;

public class ChoosePublishTypeDialog extends BaseDialog {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    @BindView(R2.id.close)
    ImageView mClose;
    @BindView(R2.id.text_type)
    ImageView mTypeImage;
    @BindView(R2.id.video_type)
    ImageView mTypeVideo;

    @Override
    protected int getContentId() {
        return R.layout.publish_type_dialog_layout;
    }

    /**
     * Picking a type leaves the dialog open, and with no listener set the click does nothing. The
     * text_type button yields TYPE_IMAGE.
     */
    @OnClick({R2.id.text_type, R2.id.video_type, R2.id.close})
    public void onClick(View view) {
        if (view == mClose) {
            dismiss();
        } else if (view == mTypeImage) {
            if (mChooseListener != null) {
                mChooseListener.choose(TYPE_IMAGE);
            }
        } else if (view == mTypeVideo) {
            if (mChooseListener != null) {
                mChooseListener.choose(TYPE_VIDEO);
            }
        }
    }

    public static final String TAG = "ChoosePublishTypeDialog";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() returns a dialog by this point, so its window can be moved to the bottom
        // here.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface OnTypeChooseListener {
        void choose(int type);
    }

    private OnTypeChooseListener mChooseListener;

    public void setTypeChooseListener(OnTypeChooseListener listener) {
        mChooseListener = listener;
    }
}
