/*
 * Shows a guide by adding a full-size MaskView to the activity's decor view. show resolves the
 * target (the explicit view first, otherwise a tag lookup in the decor), inflates each component
 * and tags its view with the Component, adds the optional skip view at the top end, then attaches
 * the mask. MaskView recomputes the highlight from window locations on each layout, places the
 * component views around it, and draws a dim layer with the highlight cut out. dismiss detaches
 * the mask, and all settings are read live from the GuideBuilder.
 */
package com.norrenia.core.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 引导层：盖在整个页面上的半透明遮罩，目标视图处挖出高亮区，说明视图按各 Component 的方位摆在高亮区旁，另有跳过按钮。
 */
public class Guide {

    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // If neither a view nor a matching tag is found, target is null, and the mask then draws
        // no highlight.
        View target = builder.targetView != null ? builder.targetView : decor.findViewWithTag(builder.targetViewTag);
        maskView = new MaskView(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            // The tag carries the Component into onLayout. Views without one, such as the skip
            // view, keep the frame's normal placement.
            view.setTag(component);
            maskView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.skipView != null) {
            // Builder sizes and margins are dp, converted to pixels here.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(activity, builder.skipWidth), dp(activity, builder.skipHeight), Gravity.TOP | Gravity.END);
            params.setMargins(dp(activity, builder.skipMarginLeft), dp(activity, builder.skipMarginTop),
                    dp(activity, builder.skipMarginRight), dp(activity, builder.skipMarginBottom));
            maskView.addView(builder.skipView, params);
        }
        if (builder.autoDismiss) {
            // A click on the mask outside clickable children closes the guide. Without
            // autoDismiss, the mask still swallows touches because it is clickable.
            maskView.setOnClickListener(v -> dismiss());
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // A second call, or one before show, finds nothing attached and only clears the field.
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private class MaskView extends FrameLayout {

        private final View target;
        private final RectF hole = new RectF();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, View target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setClickable(true);
            // CLEAR erases pixels to transparent, which is how the highlight is cut out of the dim
            // layer.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private void computeHole() {
            hole.setEmpty();
            if (target == null) return;
            int[] targetLoc = new int[2], selfLoc = new int[2];
            target.getLocationInWindow(targetLoc);
            getLocationInWindow(selfLoc);
            float padding = dp(getContext(), builder.highTargetPadding);
            // Converts the target's window position into mask coordinates and grows it by the
            // padding on every side. For example, a 200x80 target at (100,300), a mask at (0,0)
            // and padding 8 give the hole (92,292)-(308,388).
            hole.set(targetLoc[0] - selfLoc[0] - padding, targetLoc[1] - selfLoc[1] - padding,
                    targetLoc[0] - selfLoc[0] + target.getWidth() + padding, targetLoc[1] - selfLoc[1] + target.getHeight() + padding);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            computeHole();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child.getTag() instanceof Component)) continue;
                Component c = (Component) child.getTag();
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                float x, y;
                boolean horizontalSide = c.getAnchor() == Component.ANCHOR_LEFT || c.getAnchor() == Component.ANCHOR_RIGHT;
                // Left and right anchors align along the hole's vertical extent, top and bottom
                // along its horizontal extent.
                float along = horizontalSide
                        ? fit(c.getFitPosition(), hole.top, hole.bottom, h)
                        : fit(c.getFitPosition(), hole.left, hole.right, w);
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT: x = hole.left - w; y = along; break;
                    case Component.ANCHOR_RIGHT: x = hole.right; y = along; break;
                    case Component.ANCHOR_TOP: x = along; y = hole.top - h; break;
                    case Component.ANCHOR_BOTTOM: x = along; y = hole.bottom; break;
                    default: x = hole.centerX() - w / 2f; y = hole.centerY() - h / 2f; break;
                }
                // Offsets in dp are applied after anchoring, so negative values pull the view back
                // toward the hole.
                x += dp(getContext(), c.getXOffset());
                y += dp(getContext(), c.getYOffset());
                child.layout((int) x, (int) y, (int) x + w, (int) y + h);
            }
        }

        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_START) return start;
            if (fitPosition == Component.FIT_END) return end - size;
            // For example, start 100, end 300 and size 80 centre at 160.
            return (start + end - size) / 2f;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The offscreen layer makes CLEAR erase only the dim colour, so the page beneath shows
            // through.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            if (!hole.isEmpty()) {
                if (builder.highTargetGraphStyle == 1) {
                    // The diameter is the hole's larger side, so a rectangle's corners can fall
                    // outside the circle.
                    canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2f, clearPaint);
                } else {
                    float corner = dp(getContext(), builder.highTargetCorner);
                    canvas.drawRoundRect(hole, corner, corner, clearPaint);
                }
            }
            canvas.restoreToCount(layer);
            // Children are drawn after the restore, so they sit above the dim layer and are not
            // cleared.
            super.dispatchDraw(canvas);
        }
    }
}
