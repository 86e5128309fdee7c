/*
 * Material bottom-sheet version of the share chooser. It has the same three options as
 * BoosterShareDialogUtil.showShareDialog and calls the same helpers, but it is a cancelable dialog
 * subclass opened through showDialog. Every value it needs is captured by the constructor.
 */
package com.norrenia.liveshop.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class BottomShareDialog extends BottomSheetDialog {

    public BottomShareDialog(Context context, View anchor, long showId, String coverUrl, String title, boolean isBooster) {
        super(context);
        View popView = LayoutInflater.from(context).inflate(R.layout.popu_live_room_share, null);
        setContentView(popView);
        setCancelable(true);

        // Throttling to one click per 1000 ms stops a double tap from sharing twice.
        RxView.clicks(popView.findViewById(R.id.ll_share_friend))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    LiveShopHelper.getInstance().shareWxProgram(context, showId, coverUrl, title, isBooster);
                    dismiss();
                });
        // The poster popup opens before this sheet dismisses, and anchor, showId and coverUrl are
        // the values the constructor captured.
        popView.findViewById(R.id.ll_share_moment).setOnClickListener(v -> {
            BoosterShareDialogUtil.showPosterDialog(anchor, context, true, isBooster, showId, coverUrl);
            dismiss();
        });
        popView.findViewById(R.id.ll_share_poster).setOnClickListener(v -> {
            BoosterShareDialogUtil.showPosterDialog(anchor, context, false, isBooster, showId, coverUrl);
            dismiss();
        });

    }

    public void showDialog() {
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
