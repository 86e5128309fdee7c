/*
 * A DialogFragment base that inflates the subclass layout into a dialog with the shared dialog
 * style, binds its views, and resizes the window from a width and height kept in the fragment
 * arguments. setSize has to run before onActivityCreated reads those values. show skips adding a
 * second fragment under a tag the manager already holds.
 */
package com.norrenia.core.widget.loading_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.norrenia.core.R;

public abstract class BaseDialog extends DialogFragment {

    private final static String KEY_WIDTH = "key_width";
    private final static String KEY_HEIGHT = "key_height";

    /**
     * Layout resource inflated and bound in onCreateDialog.
     */
    protected abstract int getContentId();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext(), R.style.dialog);

        View view = LayoutInflater.from(getContext()).inflate(getContentId(), null);
        // Binding happens here, so bound fields stay null until the dialog is created.
        ButterKnife.bind(this, view);

        dialog.setContentView(view);

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle bundle = getSafeArgument();

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A missing key reads as 0.
            int width = bundle.getInt(KEY_WIDTH, 0);
            int height = bundle.getInt(KEY_HEIGHT, 0);

            // Both values must be nonzero to apply. WRAP_CONTENT (-2) and MATCH_PARENT (-1) pass
            // this check. A single 0 leaves the window's own size for both dimensions.
            if (width != 0 && height != 0) {
                lp.width = width;
                lp.height = height;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * Only stores the size in the arguments, so it takes effect at the next onActivityCreated, not
     * immediately.
     */
    public void setSize(int width, int height) {
        final Bundle bundle = getSafeArgument();
        bundle.putInt(KEY_WIDTH, width);
        bundle.putInt(KEY_HEIGHT, height);
    }

    @NonNull
    protected Bundle getSafeArgument() {
        Bundle bundle = getArguments();
        // Creates and attaches an empty Bundle on first use, so callers never get null and later
        // writes stay in the fragment's arguments.
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        return bundle;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A fragment already registered under this tag makes the call do nothing.
        if(manager.findFragmentByTag(tag)==null){
            super.show(manager, tag);
        }
    }

}
