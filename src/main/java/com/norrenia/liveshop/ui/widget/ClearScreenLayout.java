/*
 * FrameLayout that slides registered views off to the right and brings them back on horizontal
 * swipes. onInterceptTouchEvent records the down point and claims the gesture once a move is
 * mostly horizontal and past the touch slop. onTouchEvent then decides on lift from the total
 * horizontal distance: a rightward swipe closes and a leftward one opens. isClosed, shared by the
 * touch path and by open and close, keeps a swipe from repeating the current state.
 */
package com.norrenia.liveshop.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 清屏布局：向右滑把登记的视图移出屏幕（清屏），向左滑移回；close / open 直接清屏 / 恢复。
 */
public class ClearScreenLayout extends FrameLayout {

    private final List<View> clearViews = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean isClosed;

    public ClearScreenLayout(Context context) {
        this(context, null);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addClearViews(View... views) {
        clearViews.addAll(Arrays.asList(views));
    }

    public void removeAllClearViews() {
        // Views are moved back before being forgotten, so none stay shifted off screen once they
        // are no longer managed.
        open();
        clearViews.clear();
    }

    /**
     * 恢复显示
     */
    public void open() {
        isClosed = false;
        for (View view : clearViews) {
            view.animate().translationX(0).start();
        }
    }

    /**
     * 清屏
     */
    public void close() {
        isClosed = true;
        for (View view : clearViews) {
            // Each view is shifted by this layout's current width, which puts it just past the
            // right edge.
            view.animate().translationX(getWidth()).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !clearViews.isEmpty()) {
            float dx = ev.getX() - downX;
            // Example: with a slop of 24 px, a move of dx 30 and dy 10 is intercepted, while dx 30
            // and dy 40 is left to the children.
            return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx > touchSlop && !isClosed) {
                close();
            } else if (dx < -touchSlop && isClosed) {
                open();
            }
        }
        return true;
    }
}
