/*
 * Abstract bottom sheet on the pay-success layout that counts down four seconds in its title, then
 * closes itself, while its hint line shows a clickable underlined span. The constructor inflates
 * the layout, binds both text views, builds the hint through the subclass hooks and then starts
 * the timer. The hooks therefore run during the superclass constructor, before any subclass field
 * initialisers have run. Subclasses supply the span text, the title format, where the span sits in
 * the hint, extra paint styling and the click action.
 */
package com.norrenia.liveshop.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norrenia.liveshop.R;

public abstract class BaseTimerDialog extends BaseBottomSheetDialog {

    public BaseTimerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_shop_pay_succeed);
        textTitle = findViewById(R.id.text_succeed_title);
        textHint = findViewById(R.id.text_succeed_hint);
        initView();
        initTimer();
    }
    
    private CountDownTimer downTimer;

    private void initTimer() {
        // The timer runs 4000 ms in total with 1000 ms ticks, and integer division truncates the
        // seconds, so a tick with 3999 ms left shows 3. getTimerString must therefore hold a
        // format specifier that accepts a long.
        downTimer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textTitle.setText(String.format(getTimerString(), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Dismiss runs only while the dialog is still showing, so a finish after it has
                // been hidden does not close it again.
                if (isShowing()) {
                    dismiss();
                }
            }
        };
        downTimer.start();
    }

    protected TextView textTitle;
    protected TextView textHint;

    @Override
    public void dismiss() {
        // Cancelling before super.dismiss stops later ticks from writing into the title after the
        // dialog closes.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.dismiss();
    }

    protected  void initView() {
        SpannableString ss = new SpannableString(getClickPannedString());

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onSpanClicked(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                TextPaint paint = ds;
                paint.setColor(ContextCompat.getColor(getContext(), R.color.color_999));    //设置文字颜色
                paint.setUnderlineText(true);
                // Runs after the grey underline is set, so the subclass hook has the last word on
                // colour and underline.
                BaseTimerDialog.this.updateDrawState(ds);
            }
        };
        ss.setSpan(clickableSpan1, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendString(builder, ss);

        textHint.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // onSpanClicked would never run.
        textHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected abstract void appendString(SpannableStringBuilder builder, SpannableString ss);

    protected abstract void updateDrawState(TextPaint ds);

    protected abstract void onSpanClicked(View v);

    protected abstract String getClickPannedString();

    protected abstract String getTimerString();
}
