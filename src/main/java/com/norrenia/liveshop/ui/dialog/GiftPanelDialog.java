/*
 * Bottom-sheet gift panel for one show and room. It loads the gift list into a GiftPanelLayout,
 * offers a recharge entry and, when the panel reports a send, posts the gift to the live-shop API.
 * The coin balance is refreshed through CoinsManager on every show, after each LoginEvent that the
 * base class forwards, and after a failed send.
 */
package com.norrenia.liveshop.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.business.CoinsManager;
import com.norrenia.liveshop.business.GiftsManager;
import com.norrenia.liveshop.databinding.DialogGiftPanelBinding;
import com.norrenia.liveshop.entity.GiftBean;
import com.norrenia.liveshop.ui.widget.GiftPanelLayout;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.ds.http.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GiftPanelDialog extends BaseBottomSheetDialog implements GiftPanelLayout.OnSendGiftListener {

    private long showId;
    private String roomId;

    public GiftPanelDialog(@NonNull Context context, long showId, String roomId) {
        super(context);
        this.showId = showId;
        this.roomId = roomId;

        initView();
    }

    @Override
    public void show() {
        // getCoins(true) runs each time the sheet opens, after the base class has subscribed to
        // LoginEvent.
        super.show();
        CoinsManager.getInstance().getCoins(true);
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        CoinsManager.getInstance().getCoins(true);
    }

    private void initView() {
        if (getWindow() != null) {
            // A dim amount of zero leaves the content behind the sheet undarkened.
            getWindow().setDimAmount(0);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gift_panel, null);
        setContentView(view);
        DialogGiftPanelBinding binding = DataBindingUtil.bind(view);
        binding.giftPanel.setSendGiftListener(this);
        binding.imageCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Recharge opens only when checkLogin returns true; otherwise nothing opens from here.
        binding.textRecharge.setOnClickListener(v -> {
            if (checkLogin()) {
                new ReChargeDialog(context).show();
            }
        });
        // The gift list arrives asynchronously and fills the panel when the call succeeds.
        GiftsManager.getInstance().getGifts().subscribe(new CommonObserver<ArrayList<GiftBean>>() {
            @Override
            protected void onSuccess(ArrayList<GiftBean> giftBeans) {
                binding.giftPanel.setDataList(giftBeans);
            }
        });
    }

    @Override
    public void onSendGift(GiftBean gift, int wanCount) {
        // Counts of zero or less are dropped before any request is built, so a panel that reports
        // 0 sends nothing.
        if (wanCount <= 0) {
            return;
        }
        // The body carries only gift_id and gift_count, while show and room go as separate
        // arguments; two of gift 7 becomes gift_id=7, gift_count=2.
        Map<String, Object> params = new HashMap<>();
        params.put("gift_id", gift.getId());
        params.put("gift_count", wanCount);
        ApiHelper.getLiveShopApi().sendGift(showId, roomId, params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<Map<String, Long>>() {

                    @Override
                    protected void onSuccess(Map<String, Long> stringLongMap) {
                        ToastUtils.showToast("赠送成功");
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // After the base error handling, the coin balance is reloaded even though
                        // the send failed.
                        CoinsManager.getInstance().getCoins(true);
                    }
                });
    }
}
