/*
 * The dialog window loses its title bar and gets a transparent background. The subclass layout is
 * then inflated and passed to initView before being returned. Subclasses supply only
 * getDialogViewId and initView, so the root of their layout draws the visible dialog.
 */
package com.norrenia.core.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 居中对话框基类：子类给出布局(getDialogViewId)并在 initView 里绑定控件。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int getDialogViewId();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, and the window changes are
        // then skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // requestFeature has to come before the window's content is set, which onCreateView
            // precedes.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // attachToRoot is false because DialogFragment adds the returned view itself.
        View view = inflater.inflate(getDialogViewId(), container, false);
        initView(view);
        return view;
    }
}
