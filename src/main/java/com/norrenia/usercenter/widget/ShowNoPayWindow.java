/*
 * Prompt for an unpaid recharge order. The constructor wires three buttons by position. Each click
 * dismisses the popup first and then passes that button's index to the listener, if one is set.
 * setData fills the message from the order bean. show centres the popup on the parent given at
 * construction.
 */
package com.norrenia.usercenter.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrenia.usercenter.R;
import com.norrenia.usercenter.entity.usercontent.HasNoPayOrderBean;

import java.math.BigDecimal;

/**
 * 有未支付的充值订单时的提示：继续支付(0)、取消订单(1)、忽略并新建订单(2)。
 */
public class ShowNoPayWindow {

    private final View parent;
    private final PopupWindow popupWindow;
    private final TextView contentView;
    /**
     * Optional; while null, the buttons only dismiss the popup.
     */
    private OnNoPayPopClickListenter listener;

    public ShowNoPayWindow(Activity activity, View parent) {
        this.parent = parent;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_no_pay_order, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        contentView = view.findViewById(R.id.no_pay_content);
        // This array's order defines the index contract: continue is 0, cancel is 1, new order is
        // 2.
        int[] buttons = {R.id.no_pay_continue, R.id.no_pay_cancel, R.id.no_pay_new};
        for (int i = 0; i < buttons.length; i++) {
            // The loop index is copied into a final local so each lambda keeps its own value.
            final int index = i;
            view.findViewById(buttons[i]).setOnClickListener(v -> {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.noPayClick(index);
                }
            });
        }
    }

    /**
     * type 保留给调用方区分场景，当前只有充值订单一种。
     */
    public void setData(HasNoPayOrderBean bean, int type) {
        // The money value is divided by 100 and printed without exponent notation, e.g. 1250
        // becomes "12.5". Dividing by 100 always terminates, so no rounding mode is needed.
        String money = BigDecimal.valueOf(bean.getMoney()).divide(new BigDecimal(100)).toPlainString();
        // The int cast drops any fractional part of the coin count.
        contentView.setText("您有一笔未支付的订单：" + (int) bean.getCoins() + "金币/" + money + "元");
    }

    public void show() {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setOnNoPayPopClickListenter(OnNoPayPopClickListenter listener) {
        this.listener = listener;
    }

    public interface OnNoPayPopClickListenter {
        void noPayClick(int index);
    }
}
