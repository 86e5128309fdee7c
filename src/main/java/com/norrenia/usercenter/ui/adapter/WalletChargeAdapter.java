/*
 * Lists coin recharge packages and keeps a single selection across them. The selected flag lives
 * on each WalletChargeModel, while oldSelectedPos remembers which index holds it, so
 * setItemSelected can clear the old item and refresh only the two changed rows. Binding reads that
 * flag to pick the checked or unchecked look and builds a coins/price label with an optional bonus
 * line. Row taps only reach the listener; selection changes only when setItemSelected is called.
 */
package com.norrenia.usercenter.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.entity.coins.WalletChargeModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class WalletChargeAdapter extends BaseRecyclerViewDataAdapter<WalletChargeModel> {
    private final Context context;
    private OnItemClickListener itemClickListener;
    /**
     * -1 means nothing has been selected yet.
     */
    private int oldSelectedPos = -1;

    public WalletChargeAdapter(Context pContext) {
        context = pContext;
    }

    public interface OnItemClickListener {
        void onItemClicked(int pos);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * pos must be a valid index into the list. Example: with no selection, pos 2 marks item 2 and
     * stores 2; a later call with pos 5 marks item 5, unmarks item 2 and refreshes both rows.
     * Repeating the current position returns at once.
     */
    public void setItemSelected(int pos) {
        if (oldSelectedPos == pos) return;
        //  新选中的Item设置为true并刷新
        list.get(pos).setSelected(true);
        notifyItemChanged(pos);
        //  旧选中的Item设置为false并刷新
        if (oldSelectedPos != -1) {
            list.get(oldSelectedPos).setSelected(false);
            notifyItemChanged(oldSelectedPos);
        }
        //  保存新选中的索引
        oldSelectedPos = pos;
    }

    /**
     * Returns null until setItemSelected has been called.
     */
    public WalletChargeModel getItemSelected() {
        if (oldSelectedPos != -1) {
            return list.get(oldSelectedPos);
        }
        return null;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wallet_charge, parent, false);
        BaseRecyclerViewHolder viewHolder = new BaseRecyclerViewHolder(itemView, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        RelativeLayout containerView = holder.getView(R.id.relative_container);
        ImageView selectedView = holder.getView(R.id.image_selected);
        TextView chargeInfoView = holder.getView(R.id.text_charge);

        WalletChargeModel itemData = list.get(position);
        if (itemData.isSelected()) {
            containerView.setBackgroundResource(R.drawable.shape_wallet_item_charge_checked);
            selectedView.setVisibility(View.VISIBLE);
        } else {
            containerView.setBackgroundResource(R.drawable.shape_wallet_item_charge_unchecked);
            selectedView.setVisibility(View.INVISIBLE);
        }

        // Coins are truncated to an int and money is divided by 100 with two decimals; coins 600
        // and money 600 give "600金币/6.00元".
        SpannableStringBuilder itemStrBuilder = new SpannableStringBuilder((int) itemData.getCoins() + "金币/" + changeF2Y(itemData.getMoney()) + "元");
        if (Double.compare(itemData.getAdd_coins(), 0) == 1) {  //  如果赠送的金币数大于0
            ForegroundColorSpan discountTagSpan = new ForegroundColorSpan(Color.parseColor("#f65f4a"));
            SpannableString discountNumSpanStr = new SpannableString("优惠：+" + (int) itemData.getAdd_coins() + "金币");
            // The colour span covers only the bonus string, so the first line keeps the default
            // colour; with add_coins 60 a second line "优惠：+60金币" is appended.
            discountNumSpanStr.setSpan(discountTagSpan, 0, discountNumSpanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            itemStrBuilder.append("\n").append(discountNumSpanStr);
        }
        //  设置充值信息
        chargeInfoView.setText(itemStrBuilder);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  条目点击事件回调
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position);
                }
            }
        });
    }

    /**
     * Dividing by 100 with BigDecimal always terminates, so no rounding error occurs before
     * formatting with exactly two decimals: 1999 becomes "19.99" and 500 becomes "5.00".
     */
    private String changeF2Y(long amount) {
        BigDecimal bigDecimal = BigDecimal.valueOf(amount).divide(new BigDecimal(100));
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(bigDecimal);
    }
}
