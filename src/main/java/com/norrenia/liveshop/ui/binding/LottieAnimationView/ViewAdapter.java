/*
 * Binding adapter that maps a boolean playAnimation attribute onto a Lottie view: true starts the
 * animation, false cancels it, and a null view is ignored.
 */
package com.norrenia.liveshop.ui.binding.LottieAnimationView;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewAdapter {

    @BindingAdapter("playAnimation")
    public static void playAnimation(LottieAnimationView lottieView, boolean show) {
        if (lottieView == null) {
            return;
        }
        if (show) {
            lottieView.playAnimation();
        } else {
            lottieView.cancelAnimation();
        }
    }
}
