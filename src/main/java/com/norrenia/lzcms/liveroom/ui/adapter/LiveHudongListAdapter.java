/*
 * Fills each row of the interaction list with the item's title and a label for its numeric type,
 * looked up in a fixed table.
 */
package com.norrenia.lzcms.liveroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.entity.InteractionLocalListInfoBean;

/**
 * 直播间互动列表：标题和互动类别。
 */
public class LiveHudongListAdapter extends BaseListViewAdapter<InteractionLocalListInfoBean> {

    /**
     * The position in this table is the interaction type: 1 lottery, 2 survey, 3 vote, 4 sign-up,
     * 5 guess.
     */
    private static final String[] TYPE_NAMES = {"", "抽奖", "问卷", "投票", "报名", "竞猜"};

    public LiveHudongListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_hudong;
    }

    @Override
    public void setItemViewData(BaseViewHodler hodler, int position) {
        InteractionLocalListInfoBean bean = list.get(position);
        TextView title = hodler.getView(R.id.item_hudong_title);
        TextView type = hodler.getView(R.id.item_hudong_type);
        title.setText(bean.getTitle());
        // Only types 1 to 5 get a named label, so type 3 shows 投票; type 0, negative types and
        // types of 6 or more fail the range check and cannot index past the array.
        type.setText(bean.getType() > 0 && bean.getType() < TYPE_NAMES.length ? TYPE_NAMES[bean.getType()] : "");
    }
}
