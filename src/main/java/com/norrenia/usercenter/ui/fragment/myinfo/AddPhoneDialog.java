/*
 * Shows a server-supplied message with two buttons: one closes the dialog, the other runs a
 * caller-set callback and leaves the dialog open. The message travels through the fragment
 * arguments and is read in onCreate. Once the view exists, the message is written into the hint
 * view. The callback must be set with setOnClickY before the confirm button is tapped, or the tap
 * does nothing.
 */
package com.norrenia.usercenter.ui.fragment.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrenia.usercenter.R;

public class AddPhoneDialog extends DialogFragment {

    private static final String TAG = "MyDialogFragment";
    private TextView hint;
    private String message;

    public AddPhoneDialog() {
    }

    /**
     * The message goes into the arguments, so a dialog rebuilt by the system shows it again.
     */
    public AddPhoneDialog(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With the no-argument constructor there are no arguments, so message stays null and
            // the hint view shows no text.
            message = getArguments().getString("message");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dralog_add_phone_hint,
                null);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hint = view.findViewById(R.id.tv_add_phone_hint);
        hint.setText(message);
        // The negative button only dismisses; it never calls the callback.
        view.findViewById(R.id.ada_phone_n).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ada_phone_y).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button does not dismiss, so whoever sets the callback must close
                // the dialog, as the add-phone screen does after a merge succeeds.
                if(onClickY!=null){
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
     * Unlike the message, the listener is not stored in the arguments, so each new instance starts
     * with none.
     */
    private OnClickY onClickY;

    public void setOnClickY(OnClickY onClickY) {
        this.onClickY = onClickY;
    }

    public interface OnClickY{
        void clickY();
    }
}
