/*
 * Makes a frame that can be dragged with a finger and snaps to the nearer left or right edge of
 * its parent on release. On down, dispatchTouchEvent records the raw touch point and the view's
 * position. On move, it shifts the view by the raw offset once the finger passes the touch slop.
 * On up, it either animates to an edge or, if no drag happened, calls the listener's onClick.
 * Children read isMove through getIsMove.
 */
package com.norrenia.core.widget.floatingVIew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮窗：按住移动超过系统滑动阈值即为拖动(getIsMove() 为 true，子控件据此忽略这次点击)，
 * 松手后吸附到父视图左右较近的一边；没有拖动的点击回调 MagnetViewListener.onClick。
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * Scaled touch slop in pixels: movement up to this distance still counts as a tap.
     */
    private final int touchSlop;
    private float downRawX, downRawY, startX, startY;
    private boolean isMove;
    MagnetViewListener magnetViewListener;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public boolean getIsMove() {
        return isMove;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves, so coordinates
                // relative to it would shift under the finger. Once started, the drag stays on
                // even if the finger comes back near the start. For example, with a slop of 8 px,
                // dx 6 and dy 6 give a hypot of 8.49, which starts the drag.
                float dx = ev.getRawX() - downRawX, dy = ev.getRawY() - downRawY;
                if (isMove || Math.hypot(dx, dy) > touchSlop) {
                    isMove = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isMove) {
                    moveToEdge();
                } else if (magnetViewListener != null) {
                    magnetViewListener.onClick(this);
                }
                break;
        }
        // The event still reaches children and the frame's own click handling, which is why
        // children check getIsMove.
        return super.dispatchTouchEvent(ev);
    }

    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        // Compares the view's centre with the parent's centre. For example, with a parent 1080
        // wide and a view 200 wide at x 400, the centre 500 is below 540, so the view snaps to x
        // 0.
        boolean toLeft = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        // Clamps y so the view ends fully inside the parent vertically.
        float y = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
        animate().x(toLeft ? 0 : parent.getWidth() - getWidth()).y(y).start();
    }
}
