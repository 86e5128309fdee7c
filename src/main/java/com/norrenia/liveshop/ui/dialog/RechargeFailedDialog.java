/*
 * Recharge-failed notice built on BaseTimerDialog. The overrides supply the message prefix, the
 * clickable "重新充值" text and its colour, and a timer format whose %d takes a number of seconds.
 * Clicking the link closes this dialog before a new ReChargeDialog opens, so the two are not
 * stacked.
 */
package com.norrenia.liveshop.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norrenia.liveshop.R;

/**
 * 充值失败的提示，4 秒后自动关闭
 */
public class RechargeFailedDialog extends BaseTimerDialog {

    public RechargeFailedDialog(Context context) {
        super(context);
    }

    @Override
    protected void appendString(SpannableStringBuilder builder, SpannableString ss) {
        builder.append("充值未完成，");
        builder.append(ss);
    }

    @Override
    protected void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(getContext(), R.color.color_5498FF));
    }

    @Override
    protected void onSpanClicked(View v) {
        dismiss();
        new ReChargeDialog(getContext()).show();
    }

    @Override
    protected String getClickPannedString() {
        return "重新充值";
    }

    @Override
    protected String getTimerString() {
        return "充值失败，%d秒后自动关闭";
    }
}
