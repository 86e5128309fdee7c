/*
 * Bottom sheet that lists booster data from a BoosterDialogViewModel bound to
 * dialog_booster_layout, with a cancel icon and a go-booster button. show(showId, roomId) loads
 * the data for that room, subscribes to LoginEvent so the list reloads after a login, and opens
 * the sheet. Dismiss removes that subscription from RxSubscriptions. The go button sends a
 * logged-out user to the login view; for a logged-in user it notifies the registered listener and
 * closes.
 */
package com.norrenia.liveshop.ui.dialog;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.core.bus.RxSubscriptions;
import com.norrenia.liveshop.databinding.DialogBoosterLayoutBinding;
import com.norrenia.liveshop.event.LoginEvent;
import com.norrenia.liveshop.ui.viewmodel.BoosterDialogViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

public class BoosterListDialog extends BottomSheetDialog {

    private DialogBoosterLayoutBinding dataBinding;
    private BoosterDialogViewModel listViewModel;
    private OnGoBoosterClickListener onGoBoosterClickListener;

    private long showId;
    private String roomId;
    private Context context;
    private Disposable mLoginSubscription;

    public BoosterListDialog(Context context) {
        super(context);
        this.context = context;
        listViewModel = new BoosterDialogViewModel((Application) context.getApplicationContext());
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_booster_layout, null, false);
        setContentView(dataBinding.getRoot());
        dataBinding.setViewModel(listViewModel);
        // Back press and outside touches do not close the sheet, so it closes through the cancel
        // icon, the go button or code calling dismiss.
        setCancelable(false);

        // The container is found through the AppCompat delegate and made transparent, so the
        // layout's own background shows; if it is not found, the default background stays.
        FrameLayout bottomSheet = (FrameLayout) getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(context.getResources().getColor(R.color.qmui_config_color_transparent));
        }

        dataBinding .imageCancel.setOnClickListener(v -> {
            dismiss();
        });

        dataBinding .btnGoBooster.setOnClickListener(v -> {
            if (!LiveShopHelper.getInstance().isLogin()) {
                LiveShopHelper.getInstance().showLoginView(context);
                return;
            }
            // With no listener set, a tap by a logged-in user does nothing and the sheet stays
            // open.
            if (onGoBoosterClickListener != null) {
                onGoBoosterClickListener.onGoBoosterClick();
                dismiss();
            }
        });

        initObserve();
    }

    public void show(long showId, String roomId) {
        // The lambda captures this call's arguments, so a later login reloads the room passed
        // here.
        mLoginSubscription = RxBus.getDefault().toObservable(LoginEvent.class).subscribe(loginEvent -> {
            listViewModel.getData(showId, roomId);
        });
        RxSubscriptions.add(mLoginSubscription);
        this.showId = showId;
        this.roomId = roomId;
        listViewModel.getData(showId, roomId);

        show();
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss, so the login-triggered reload stops as the sheet closes.
        RxSubscriptions.remove(mLoginSubscription);
        super.dismiss();
    }

    public OnGoBoosterClickListener getOnGoBoosterClickListener() {
        return onGoBoosterClickListener;
    }

    public void setOnGoBoosterClickListener(OnGoBoosterClickListener onGoBoosterClickListener) {
        this.onGoBoosterClickListener = onGoBoosterClickListener;
    }

    private void initObserve() {
    }

    public interface OnGoBoosterClickListener {
        void onGoBoosterClick();
    }
}
