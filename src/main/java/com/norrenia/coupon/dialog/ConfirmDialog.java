/*
 * Reuses a base confirm dialog and replaces its message with the coupon's value.
 */
package com.norrenia.coupon.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrenia.core.widget.procamera.ConfirmBlackNumDialog;

/**
 * 核销前的确认框：沿用通用确认框（确定按钮 button_confirm 交给监听者），提示文字换成券的面值。
 */
public class ConfirmDialog extends ConfirmBlackNumDialog {

    public ConfirmDialog(Activity activity) {
        super(activity);
    }

    /**
     * type 1 为抵扣金额（元），其他为折扣（折）。
     */
    public void setCharge(int type, double value) {
        // Assumes the message TextView is the first child of the content view's root layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        TextView message = (TextView) root.getChildAt(0);
        // Doubles print with a decimal point, so type 1 with value 5 shows 5.0 yuan.
        message.setText(type == 1 ? "确定使用该券抵扣 " + value + " 元吗？" : "确定使用该券打 " + value + " 折吗？");
    }
}
