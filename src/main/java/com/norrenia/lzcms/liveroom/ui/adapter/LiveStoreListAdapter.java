/*
 * List adapter for commodities. Each row shows its rank starting at 1, the name, the price
 * converted by MoneyConvertUtil and a thumbnail. All of these are read from the DataBean nested in
 * each CommodityModel.
 */
package com.norrenia.lzcms.liveroom.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.utils.Util;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.entity.CommodityModel;
import com.norrenia.lzcms.liveroom.util.MoneyConvertUtil;

public class LiveStoreListAdapter extends BaseListViewAdapter<CommodityModel> {

    public LiveStoreListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_service_store;
    }

    @Override
    public void setItemViewData(BaseViewHodler hodler, final int position) {
        ImageView image_thumbnail = hodler.getView(R.id.image_thumbnail);
        TextView text_title = hodler.getView(R.id.text_title);
        TextView text_price = hodler.getView(R.id.text_price);
        TextView text_rank = hodler.getView(R.id.text_rank);
        // Addition runs left to right, so position + 1 is computed before + "" turns it into text.
        // Position 0 therefore shows "1", not "01".
        text_rank.setText(position + 1 + "");
        CommodityModel commodityModel = getData().get(position);
        CommodityModel.DataBean data = commodityModel.getData();
        text_title.setText(data.getName());
        // The raw sale price goes through MoneyConvertUtil for display, not straight into the
        // view.
        text_price.setText(MoneyConvertUtil.covertPrice(data.getSalePrice()));
        Util.LoadThumebImage(image_thumbnail, data.getCoverUrl(), null);

    }
}
