/*
 * Gives views a press-to-shrink effect: a touch listener shrinks the view to 0.8 on press and
 * restores 1.0 when the finger lifts, the gesture is cancelled or the finger slides outside the
 * view. scaleTo does the scaling itself, with scale properties on newer APIs and layout resizing
 * on older ones.
 */
package com.norrenia.lzcms.liveroom.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class AnimateUtil {

    public static void setClickZoomEffect(View btn) {
            if (btn != null) {
                btn.setOnTouchListener(new View.OnTouchListener() {

                    // rect is filled on the first move and then reused as the view's bounds in its
                    // own coordinates; cancelled records that a slide-out already restored the
                    // scale.
                    Rect rect = new Rect();
                    boolean cancelled;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int action = event.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                scaleTo(v, 0.8f);
                                break;

                            case MotionEvent.ACTION_MOVE:
                                if (rect.isEmpty()) {
                                    v.getDrawingRect(rect);
                                }
                                if (!rect.contains((int) event.getX(), (int) event.getY())) {
                                    scaleTo(v, 1.0f);
                                    cancelled = true;
                                }
                                break;

                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                // After a slide-out the scale is already 1.0, so up or cancel only
                                // clears the flag for the next gesture.
                                if (!cancelled) {
                                    scaleTo(v, 1.0f);
                                } else {
                                    cancelled = false;
                                }
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the view's own click
                        // handling still runs.
                        return false;
                    }
                });
            }
    }

    public static void scaleTo(View view, float scale) {
        // setScaleX and setScaleY exist from API level 11 onward.
        if (Build.VERSION.SDK_INT >= 11) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            // Older APIs resize the layout params instead and keep the current scale in a tag at
            // key Integer.MIN_VALUE so the next call can undo it: width 100 at scale 1.0 becomes
            // 80 at 0.8, then 80 / 0.8 * 1.0 gives 100 again.
            float oldScale = view.getTag(Integer.MIN_VALUE) == null ? 1.0f : (float) view.getTag(Integer.MIN_VALUE);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) ((float) params.width / oldScale * scale);
            params.height = (int) ((float) params.height / oldScale * scale);
            view.setTag(Integer.MIN_VALUE, scale);
        }
    }
}
