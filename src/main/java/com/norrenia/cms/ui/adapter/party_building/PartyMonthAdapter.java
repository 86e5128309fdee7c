/*
 * Shows month labels as chips and marks the selected one. Each bind sets both background and text
 * color in either branch, so a recycled chip never keeps the look of the month it showed before.
 * Which item is selected is read from the entity and not tracked here.
 */
package com.norrenia.cms.ui.adapter.party_building;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.PartyMonthEntity;

import java.util.List;

public class PartyMonthAdapter extends BaseQuickAdapter<PartyMonthEntity, BaseViewHolder> {


    public PartyMonthAdapter(int layoutResId, List<PartyMonthEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PartyMonthEntity item) {
        // Rows wrap their content in both directions, so each chip is only as wide as its month
        // text.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = helper.getView(R.id.item_parth_month_log_text);
        textView.setText(item.getMonth());
        // Selected uses the shaped drawable and a colored text; unselected uses a transparent
        // background with white text.
        if (item.isSelect()) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_party_log_month_bg));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_f64f64));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.color.transparent));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

}
