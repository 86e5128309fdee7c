/*
 * A drag is taken over only when it starts on a visible child and moves farther than the touch
 * slop; until then, events reach the children. DOWN records the raw pointer position and the
 * child's start position. MOVE past the slop makes this view take the gesture, and onTouchEvent
 * then moves the child by the pointer delta, clamped to this view's bounds. UP or CANCEL can
 * animate the child to the nearer side edge.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 子视图(悬浮按钮)可拖动的容器：拖动超过系统滑动阈值才算拖动，否则点击照常传给子视图；
 * 拖动时子视图不出容器边界，setAlignBorder(true) 时松手吸附到左右较近的一边。
 */
public class DragChildMoveView extends FrameLayout {

    /**
     * The distance in pixels the pointer has to travel before a gesture counts as a drag.
     */
    private final int touchSlop;
    private boolean childCouldDragAble = true;
    private boolean alignBorder = true;
    private View dragChild;
    /**
     * The raw pointer position and the child's position at DOWN. Raw coordinates keep the delta
     * independent of the view's own position.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragChildMoveView(Context context) {
        this(context, null);
    }

    public DragChildMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildCouldDragAble(boolean childCouldDragAble) {
        this.childCouldDragAble = childCouldDragAble;
    }

    public void setAlignBorder(boolean alignBorder) {
        this.alignBorder = alignBorder;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!childCouldDragAble) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost visible child under the finger; null means this gesture will not
                // drag.
                dragChild = findChildAt(ev.getX(), ev.getY());
                dragging = false;
                downX = ev.getRawX();
                downY = ev.getRawY();
                if (dragChild != null) {
                    startX = dragChild.getX();
                    startY = dragChild.getY();
                }
                // Returning false at DOWN lets the child receive it, so a tap stays a normal
                // click.
                return false;
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 24px, a move of (10,20) gives about 22.4 and is not
                // a drag, while (20,20) gives about 28.3 and is. Once this returns true, the child
                // gets CANCEL and the rest of the gesture comes here.
                dragging = dragChild != null && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gestures that are not drags get FrameLayout's default handling.
        if (!dragging || dragChild == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Position is start plus the total delta, not a per-event step, so small errors do
                // not add up.
                float x = startX + ev.getRawX() - downX;
                float y = startY + ev.getRawY() - downY;
                // For example, with a width of 1080 and a child width of 150, x is kept within 0
                // to 930.
                dragChild.setX(Math.max(0, Math.min(x, getWidth() - dragChild.getWidth())));
                dragChild.setY(Math.max(0, Math.min(y, getHeight() - dragChild.getHeight())));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (alignBorder) {
                    // Compares the child's center with the container's center; a tie goes to the
                    // right.
                    boolean toLeft = dragChild.getX() + dragChild.getWidth() / 2f < getWidth() / 2f;
                    // For example, a child centered at 400 in 1080 animates to x 0.
                    dragChild.animate().x(toLeft ? 0 : getWidth() - dragChild.getWidth()).start();
                }
                dragging = false;
                break;
        }
        // Every event of an active drag is consumed here.
        return true;
    }

    private View findChildAt(float x, float y) {
        // Children are checked from last to first because later children draw on top.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            // getX includes translation, so a child that has been dragged is found at its new
            // place.
            if (x >= child.getX() && x < child.getX() + child.getWidth()
                    && y >= child.getY() && y < child.getY() + child.getHeight()) {
                return child;
            }
        }
        return null;
    }
}
