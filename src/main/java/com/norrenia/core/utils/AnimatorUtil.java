package com.norrenia.core.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtil {

    /** property（如 "translationX"）从 from 到 to 移动，同时透明度从 alphaFrom 到 alphaTo */
    public static void MoveAndAlpha(View view, String property, float from, float to, float alphaFrom, float alphaTo, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, property, from, to),
                ObjectAnimator.ofFloat(view, "alpha", alphaFrom, alphaTo));
        set.setDuration(duration);
        set.start();
    }

    public static void ScaleView(View view, float fromX, float toX, float fromY, float toY, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", fromX, toX),
                ObjectAnimator.ofFloat(view, "scaleY", fromY, toY));
        set.setDuration(duration);
        set.start();
    }
}
