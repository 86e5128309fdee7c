/*
 * Recharge-succeeded notice on BaseTimerDialog, matching the failed notice except for its texts.
 * The message is the prefix followed by the clickable "继续充值" span, coloured by updateDrawState. A
 * click dismisses this dialog and opens a fresh ReChargeDialog on the same context for another
 * top-up.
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
 * 充值成功的提示，4 秒后自动关闭
 */
public class RechargeSucceedDialog extends BaseTimerDialog {

    public RechargeSucceedDialog(Context context) {
        super(context);
    }

    @Override
    protected void appendString(SpannableStringBuilder builder, SpannableString ss) {
        builder.append("金币已到账，");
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
        return "继续充值";
    }

    @Override
    protected String getTimerString() {
        return "充值成功，%d秒后自动关闭";
    }
}
