/*
 * Connects a TwoLabelView to its two labels. For each id it finds the required view under the
 * source view, casts it to TextView, and stores it in the target's field. It then attaches a
 * debouncing click listener that forwards to the target's onViewClicked. unbind reverses all of
 * this by clearing the fields and listeners, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.norrenia.serviceaccounts.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;

public class TwoLabelView_ViewBinding implements Unbinder {
    private TwoLabelView target;

    /**
     * These fields keep the raw views so unbind can detach their click listeners after the
     * target's fields are cleared.
     */
    private View textFirstView;
    private View textSecondView;

    @UiThread
    public TwoLabelView_ViewBinding(TwoLabelView target) {
        // The single-argument form uses the target view itself as the root for view lookups.
        this(target, target);
    }

    @UiThread
    public TwoLabelView_ViewBinding(TwoLabelView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string only labels that
        // error.
        view = Utils.findRequiredView(source, R.id.text_first, "field 'textFirst' and method 'onViewClicked'");
        target.textFirst = Utils.castView(view, R.id.text_first, "field 'textFirst'", TextView.class);
        textFirstView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_second, "field 'textSecond' and method 'onViewClicked'");
        target.textSecond = Utils.castView(view, R.id.text_second, "field 'textSecond'", TextView.class);
        textSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoLabelView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so a repeated unbind fails at the null check
        // instead of touching cleared views.
        this.target = null;

        target.textFirst = null;
        target.textSecond = null;

        textFirstView.setOnClickListener(null);
        textFirstView = null;
        textSecondView.setOnClickListener(null);
        textSecondView = null;
    }
}
