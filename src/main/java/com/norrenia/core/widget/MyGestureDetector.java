/*
 * Fling listener that reports a swipe direction to a MoveListener when the finger moved at least
 * 50dp sideways and more sideways than vertically.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 左右滑动手势：水平甩动超过 50dp 且水平为主时，回调从右向左或从左向右。
 */
public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private final MoveListener moveListener;
    private final float minDistance;

    public MyGestureDetector(Context context, MoveListener moveListener) {
        this.moveListener = moveListener;
        this.minDistance = 50 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector only goes on to report a fling if onDown returns true.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null) return false;
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // At density 2 the threshold is 100px; a fling with dx -150 and dy 60 passes and counts as
        // right to left.
        if (Math.abs(dx) < minDistance || Math.abs(dx) < Math.abs(dy)) return false;
        if (dx < 0) {
            moveListener.scrollRightToLeft();
        } else {
            moveListener.scrollLeftToRight();
        }
        return true;
    }

    public interface MoveListener {
        void scrollRightToLeft();

        void scrollLeftToRight();
    }
}
