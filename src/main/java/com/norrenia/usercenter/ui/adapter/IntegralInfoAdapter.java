/*
 * Shows coin transaction records in a quick-adapter list: each row gets the description, the trade
 * time formatted by a shared helper, and a signed coin amount whose colour depends on the record
 * type.
 */
package com.norrenia.usercenter.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.entity.IntegralInfoListBean;

import java.util.List;

public class IntegralInfoAdapter extends BaseQuickAdapter<IntegralInfoListBean.DataBean, BaseViewHolder> {

    public IntegralInfoAdapter(List<IntegralInfoListBean.DataBean> data) {
        super(R.layout.item_integral_info,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralInfoListBean.DataBean item) {
        helper.setText(R.id.item_integral_info_title,item.getInformation());
        helper.setText(R.id.item_integral_info_time,CommonExtensionMethods.getTimeFormatTwo(item.getTrade_time()));
        TextView numTv = helper.getView(R.id.item_integral_info_num);
        // Types 1 and 3 show as gains with a plus sign, and types 2 and 4 show as deductions with
        // a minus sign and a different colour; for example, type 2 with 50 coins reads "-50金币".
        if(item.getType() ==1|| item.getType() ==3){
            numTv.setText("+"+item.getCoins()+"金币");
            numTv.setTextColor(Color.parseColor("#EA1D29"));
        }
        else if(item.getType() ==2||item.getType() ==4){
            numTv.setText("-"+item.getCoins()+"金币");
            numTv.setTextColor(Color.parseColor("#999999"));
        }

    }
}
