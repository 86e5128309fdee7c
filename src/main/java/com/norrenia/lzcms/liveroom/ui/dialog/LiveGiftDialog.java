/*
 * Opens the gift panel bound to one room activity: it loads the gift catalogue from its own
 * presenter and shows each gift as a text cell. A tap hands the GiftModel at the same position to
 * the room's sendGift. The room pushes the balance in through setCoins after each account lookup.
 */
package com.norrenia.lzcms.liveroom.ui.dialog;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ds.http.exception.ApiException;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.entity.GiftModel;
import com.norrenia.lzcms.liveroom.ui.activity.LiveServiceRoomActivity;
import com.norrenia.lzcms.liveroom.ui.contract.AllGiftsContract;
import com.norrenia.lzcms.liveroom.ui.persenter.AllGiftsPresenter;
import com.norrenia.lzcms.liveroom.util.LiveRoomIntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼面板：礼物列表（名称、价格），点一个礼物由直播间送出一个；显示余额，可去充值。
 */
public class LiveGiftDialog extends Dialog implements AllGiftsContract.View {

    /**
     * Kept in the same order as the adapter's strings, so a grid position maps straight back to
     * its gift.
     */
    private final List<GiftModel> gifts = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final TextView coinsText;

    public LiveGiftDialog(LiveServiceRoomActivity room) {
        super(room);
        setContentView(R.layout.dialog_live_gift);
        coinsText = findViewById(R.id.gift_coins_text);
        GridView grid = findViewById(R.id.gift_grid);
        adapter = new ArrayAdapter<>(room, R.layout.item_live_gift, R.id.item_gift_text, new ArrayList<>());
        grid.setAdapter(adapter);
        // The position indexes gifts, not the adapter, so both lists must be refilled together.
        grid.setOnItemClickListener((parent, view, position, id) -> room.sendGift(gifts.get(position)));
        findViewById(R.id.gift_recharge_btn).setOnClickListener(v -> LiveRoomIntentUtil.goAddMoneyActivity(room));
        AllGiftsPresenter presenter = new AllGiftsPresenter();
        presenter.attachView(this);
        // The catalogue is requested once, when the dialog is built.
        presenter.getAllGifts();
    }

    public void setCoins(double coins) {
        // The balance is cut to whole coins, so 99.5 shows as 99.
        coinsText.setText("余额：" + (long) coins + " 金币");
    }

    @Override
    public void getAllGifts(List<GiftModel> giftModelList) {
        // Both lists are cleared and refilled in the same order so that positions stay aligned.
        gifts.clear();
        gifts.addAll(giftModelList);
        adapter.clear();
        for (GiftModel gift : giftModelList) {
            adapter.add(gift.getName() + "\n" + gift.getPrice() + " 金币");
        }
    }

    @Override
    public void onError(ApiException e) {
    }
}
