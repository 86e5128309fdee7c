/*
 * Binds the user's own revelation reports to a quick-adapter list, one row each with the body
 * text, the creation time formatted to the minute, and a state label.
 */
package com.norrenia.cms.ui.adapter.revalation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.MyRevalationListBean;
import com.norrenia.core.utils.StringUtil;

import java.util.List;

/**
 * 我的爆料：内容、时间、处理状态(1 待处理，其余已处理)
 */
public class MyRevelationAdapter extends BaseQuickAdapter<MyRevalationListBean.DataBean, BaseViewHolder> {

    public MyRevelationAdapter(int layoutResId, List<MyRevalationListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRevalationListBean.DataBean item) {
        helper.setText(R.id.my_revelation_content, item.getBody());
        // Creation time is scaled by 1000L into milliseconds before formatting, and the long
        // literal keeps the multiplication in long arithmetic.
        helper.setText(R.id.my_revelation_time, StringUtil.getTimeFormatText("yyyy-MM-dd HH:mm", item.getCreation_time() * 1000L));
        // Only state 1 reads as pending; every other value, including 0 or an unknown code, shows
        // as handled.
        helper.setText(R.id.my_revelation_state, item.getState() == 1 ? "待处理" : "已处理");
    }
}
