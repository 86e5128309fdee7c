/*
 * Shows one gift message as a banner that slides in from the left. The constructor binds the
 * message at once, places the view a full screen width to the left, and animates it to its resting
 * place over 500 ms. When the animation ends it passes itself to the listener, which is left to
 * remove it.
 */
package com.norrenia.liveshop.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norrenia.liveshop.databinding.LayoutFloatGiftViewBinding;
import com.norrenia.liveshop.entity.message.GiftMessage;

/**
 * 一条送礼的飘屏：从左侧滑入，滑入结束后告诉 onEnd（由调用方决定何时移除）。
 */
public class FloatGiftView extends FrameLayout {

    public interface OnAnimEndListener {
        void onEnd(View giftView);
    }

    public FloatGiftView(Context context, GiftMessage message, OnAnimEndListener onEnd) {
        super(context);
        LayoutFloatGiftViewBinding binding = LayoutFloatGiftViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setModel(message);
        binding.executePendingBindings();
        setTranslationX(-getResources().getDisplayMetrics().widthPixels);
        animate().translationX(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.onEnd(FloatGiftView.this);
            }
        }).start();
    }
}
