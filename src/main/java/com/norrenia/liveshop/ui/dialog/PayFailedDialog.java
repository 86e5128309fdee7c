/*
 * Auto-closing notice of a failed payment. It builds "如有疑问请查看我的订单" with "我的订单" drawn in the link
 * colour, and a tap on it opens the user's orders.
 */
package com.norrenia.liveshop.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.app.LiveShopHelper;

/**
 * 支付失败的提示，4 秒后自动关闭
 */
public class PayFailedDialog extends BaseTimerDialog {

    public PayFailedDialog(Context context) {
        super(context);
    }

    @Override
    protected void appendString(SpannableStringBuilder builder, SpannableString ss) {
        // ss is the clickable span, placed after the prefix.
        builder.append("如有疑问请查看");
        builder.append(ss);
    }

    @Override
    protected void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(getContext(), R.color.color_5498FF));
    }

    @Override
    protected void onSpanClicked(View v) {
        LiveShopHelper.getInstance().goMyOrders(getContext());
    }

    @Override
    protected String getClickPannedString() {
        return "我的订单";
    }

    @Override
    protected String getTimerString() {
        // %d is an integer format placeholder in the countdown text.
        return "支付失败，%d秒后自动关闭";
    }
}
