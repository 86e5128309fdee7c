/*
 * Asks the user to confirm a deletion, showing a message given at creation and two buttons. The no
 * button dismisses the dialog. The yes button only runs the callback set through setOnClickY and
 * leaves dismissal to that callback.
 */
package com.norrenia.cms.ui.fragment.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrenia.cms.R;

public class DeleteHintDialog extends DialogFragment {
    private static final String TAG = "MyDialogFragment";

    private TextView hint;
    private OnClickY onClickY;

    public DeleteHintDialog() {
    }

    /**
     * The message is kept in the arguments, so a dialog rebuilt by the system after recreation
     * shows it again; the callback is not kept, so its yes button then does nothing.
     */
    public DeleteHintDialog(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog window hosts the view.
        return inflater.inflate(R.layout.dialog_delate_hint, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hint = view.findViewById(R.id.tv_hint);
        // The message comes from the arguments written by the message constructor.
        hint.setText(getArguments().getString("message"));
        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_y).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, yes does nothing and the dialog stays open.
                if (onClickY != null) {
                    onClickY.clickY();
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Callback run by the yes button; each call to setOnClickY replaces the previous one.
     */
    public interface OnClickY {
        void clickY();
    }

    public void setOnClickY(OnClickY onClickY) {
        this.onClickY = onClickY;
    }
}
