/*
 * Scrolls queued text as a single-line marquee from the right edge to the left edge. addText
 * queues strings; while scrolling is allowed, startAnimator joins everything queued into one
 * TextView and moves it across with a linear translationX animation. The next batch may start once
 * the current text has fully entered, so several views can be moving at once, and finished views
 * are pooled for reuse. isCanAddView gates these steps, and the ScrollListener hears when a batch
 * starts and when the last run ends with nothing queued.
 */
package com.norrenia.liveshop.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrenia.liveshop.R;

import java.util.ArrayList;

public class LiveScrollTextView extends FrameLayout {

    private ArrayList<String> textList = new ArrayList<>();
    /**
     * Pool of detached TextViews returned by finished animations.
     */
    private ArrayList<TextView> textViewList = new ArrayList<>();
    /**
     * False from the start of a batch until its tail has fully entered from the right.
     */
    private boolean isCanAddView = true;
    /**
     * The most recently started animator, so checks on it see the newest run rather than the one
     * that just ended.
     */
    private ObjectAnimator objectAnimatorX;
    private ValueAnimator.AnimatorUpdateListener listener;
    private final Context context;

    public LiveScrollTextView(Context context) {
        this(context, null);
    }

    public LiveScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void addText(String text) {
        textList.add(text);
        // While a batch is entering, the text waits in textList until the gate opens.
        if (!isCanAddView) {
            return;
        }
        startAnimator();
    }

    private void startAnimator() {
        // Before the first layout the width is 0; the text stays queued until onSizeChanged.
        if (textList.size() < 1 || getWidth() == 0) {
            return;
        }
        if(scrollListener != null){
            scrollListener.onStartScroll();
        }
        // Unhooks the previous run's gate listener so only the newest animator can reopen the
        // gate; the old text keeps moving to its end.
        if (objectAnimatorX != null && listener != null) {
            objectAnimatorX.removeUpdateListener(listener);
        }
        isCanAddView = false;

        // Every queued string goes on one line, each followed by four spaces of gap.
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : textList) {
            stringBuilder.append(s);
            stringBuilder.append("    ");
        }
        textList.clear();
        String text = stringBuilder.toString();
        TextView textView;
        if (textViewList.size() < 1) {
            textView = new TextView(context);
        } else {
            textView = textViewList.get(0);
            textViewList.remove(0);
        }
        textView.setTextSize(12);
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_c4f1ff));
        // The view is given exactly the measured text width, so the whole batch fits on its single
        // line.
        float stringLength = textView.getPaint().measureText(text);

        LayoutParams params = new LayoutParams((int) stringLength, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored right, so translationX of stringLength puts the text just off the right edge, 0
        // leaves its tail at the right edge, and -getWidth() moves its right edge to the left
        // edge.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        addView(textView);
        objectAnimatorX = ObjectAnimator.ofFloat(textView, "translationX", stringLength , -getWidth());
        // The travel is stringLength + width, so the speed is fixed at one width per 3600 ms:
        // width 1000 and text 500 px give 1.5 * 3600 = 5400 ms.
        int time = (int) ((1 + stringLength / getWidth()) * 3600);
        objectAnimatorX.setDuration(time);
        objectAnimatorX.setInterpolator(new LinearInterpolator());
        // Once the current text has scrolled past its start, queued text may begin scrolling
        listener = animation -> {
            float value = (float) animation.getAnimatedValue();
            if (!isCanAddView) {
                // A negative translation means the tail has fully entered; the gate check makes
                // this fire once per run, and startAnimator either starts the next batch or, with
                // nothing queued, leaves the gate open for addText.
                if (value < 0) {
                    isCanAddView = true;
                    startAnimator();
                }
            }
        };

        objectAnimatorX.addUpdateListener(listener);

        objectAnimatorX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((FrameLayout)textView.getParent()).removeView(textView);
                // Returns the finished view to the pool for a later batch.
                textViewList.add(textView);

                // Finish is reported only when no batch is entering, nothing is queued and the
                // newest animator has stopped, so an older view ending while a newer one scrolls
                // does not count.
                if(isCanAddView && (textList.size() < 1)  && !objectAnimatorX.isRunning()){
                    if(scrollListener != null){
                        scrollListener.onScrollFinish();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimatorX.start();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Text queued before the first layout starts once the width is known, after this layout pass.
        if (oldw == 0) {
            post(() -> {
                // Skipped if a batch has already started and closed the gate.
                if (isCanAddView) {
                    startAnimator();
                }
            });
        }
    }

    /**
     * Optional; both call sites check for null.
     */
    private ScrollListener scrollListener = null;

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener{
        void onStartScroll();
        void onScrollFinish();
    }
}
