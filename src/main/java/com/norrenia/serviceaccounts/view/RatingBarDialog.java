/*
 * A dialog that lets the user pick a star rating and reports it through OnSureListener when
 * confirmed. The sure button calls the listener, if one is set, and then dismisses. The cancel
 * button only dismisses, so no rating is reported.
 */
package com.norrenia.serviceaccounts.view;

import android.view.View;

import com.norrenia.core.widget.BaseDialogFragment;
import com.norrenia.serviceaccounts.R;

import per.wsj.library.AndRatingBar;

public class RatingBarDialog extends BaseDialogFragment {

    private OnSureListener onDeleteSureClick;
    private AndRatingBar ratingBar;

    @Override
    protected int getDialogViewId() {
        return R.layout.service_account_rating_dialog;
    }

    @Override
    protected void initView(View view) {
        ratingBar = view.findViewById(R.id.rating_bar);
        // Indicator mode makes the bar read-only, so it is switched off to accept touches.
        ratingBar.setIsIndicator(false);
        view.findViewById(R.id.cms_delete_dialog_cancel).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.cms_delete_dialog_sure).setOnClickListener(v -> {
            if (onDeleteSureClick != null) {
                // The float rating is truncated toward zero, so a value of 3.5 is reported as 3.
                onDeleteSureClick.onSure((int) ratingBar.getRating());
            }
            dismiss();
        });
    }

    public void setOnSureListener(OnSureListener onDeleteSureClick) {
        this.onDeleteSureClick = onDeleteSureClick;
    }

    public interface OnSureListener {
        void onSure(int rating);
    }

}
