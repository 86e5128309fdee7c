/*
 * Presents three choices and reports the picked one to the caller as an integer: one view yields
 * 1, another 2 and a third 0. None of the taps dismisses the dialog, so the listener set through
 * setOnClickY must close it. With no listener set, taps have no effect.
 */
package com.norrenia.usercenter.ui.fragment.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrenia.usercenter.R;

public class ChangeSexDialog extends DialogFragment {

    private static final String TAG = "MyDialogFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dralog_change_text_hint,
                null);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mapping is fixed: tv_nang sends 1, tv_nv sends 2 and tv_no sends 0, so any code
        // reading the value must use these same three numbers.
        view.findViewById(R.id.tv_nang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickY!=null){
                        onClickY.clickY(1);
                }
            }
        });
        view.findViewById(R.id.tv_nv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickY!=null){
                    onClickY.clickY(2);
                }
            }
        });
        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickY!=null){
                    onClickY.clickY(0);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * The listener lives only in this field and must be set on each instance before its choices do
     * anything.
     */
    private OnClickY onClickY;

    public void setOnClickY(OnClickY onClickY) {
        this.onClickY = onClickY;
    }

    public interface OnClickY{
        void clickY(int sex);
    }
}
