/*
 * Binds program-guide dates into a strip of cells, each holding a weekday line and a date line
 * whose colour comes from the bean's own selected flag.
 */
package com.norrenia.cms.ui.adapter.tv;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.TvGeneralBean;

import java.util.List;

/**
 * 节目单的日期条：星期与月/日，选中的一天为红色。
 */
public class TvGeneralProgramListDateAdapter extends BaseQuickAdapter<TvGeneralBean, BaseViewHolder> {

    public TvGeneralProgramListDateAdapter(int layoutResId, List<TvGeneralBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TvGeneralBean item) {
        // Selection is read from the bean itself, not from the adapter, so the caller has to
        // update the beans' flags and refresh for the highlight to move.
        int color = item.isSelect() ? Color.parseColor("#F13711") : Color.parseColor("#333333");
        TextView week = helper.getView(R.id.text_week);
        TextView day = helper.getView(R.id.text_day);
        week.setText(item.getWeek());
        day.setText(item.getWeekDay());
        week.setTextColor(color);
        day.setTextColor(color);
    }
}
