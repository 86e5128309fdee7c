/*
 * Bottom sheet that lists a room's commodities through a CommodityListViewModel and turns its
 * purchase and details events into navigation through CommonHelper. show(showId, roomId) asks the
 * view model for the list before opening the sheet.
 */
package com.norrenia.liveshop.ui.dialog;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.databinding.DialogCommodityListBinding;
import com.norrenia.liveshop.ui.CommonHelper;
import com.norrenia.liveshop.ui.activity.LiveRoomActivity;
import com.norrenia.liveshop.ui.viewmodel.CommodityListViewModel;

public class CommodityListDialog extends BaseBottomSheetDialog {

    private DialogCommodityListBinding dataBinding;
    private CommodityListViewModel listViewModel;

    public CommodityListDialog(Context context) {
        super(context);
        listViewModel = new CommodityListViewModel((Application) context.getApplicationContext());
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_commodity_list, null, false);
        setContentView(dataBinding.getRoot());
        dataBinding.setViewModel(listViewModel);
        setCancelable(false);

        dataBinding .imageCancel.setOnClickListener(v -> {
            dismiss();
        });

        initObserve();
    }

    private void initObserve() {
        // Both observers cast the construction context to LifecycleOwner, so the dialog must be
        // built with a context that is one, or the cast throws ClassCastException. The observers
        // then follow that owner's lifecycle, not the dialog's.
        listViewModel.goPurchaseEvent.observe((LifecycleOwner) context, data -> {
            CommonHelper.goPurchase(context, data);
        });
        listViewModel.goDetailsEvent.observe((LifecycleOwner) context, data -> {
            // Inside LiveRoomActivity, the details page opens from showSmallVideo's callback, so
            // navigation waits for that step; in any other context it opens at once.
            if (context instanceof LiveRoomActivity) {
                ((LiveRoomActivity) context).showSmallVideo(event -> {
                    CommonHelper.goCommodityDetails(context, data);
                });
            } else {
                CommonHelper.goCommodityDetails(context, data);
            }
        });
    }

    public void show(long showId, String roomId) {
        listViewModel.getData(showId, roomId);
        show();
    }
}
