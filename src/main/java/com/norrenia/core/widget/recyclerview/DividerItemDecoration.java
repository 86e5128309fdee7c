/*
 * Spaces items in a grid RecyclerView. getItemOffsets reserves dividerPx below every item and to
 * the right of every item except the last in its row. onDraw paints those strips in the given
 * color.
 */
package com.norrenia.core.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分隔：每格右边和下边留 dividerPx 的间隔(每行最后一格右边不留)，并以给定颜色填充。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int dividerPx;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int spanCount, int dividerPx, int color) {
        this.spanCount = spanCount;
        this.dividerPx = dividerPx;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes items fill rows in adapter order. With a spanCount of 3, positions 2, 5, 8 and
        // so on get no right gap.
        boolean lastColumn = (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : dividerPx, dividerPx);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip extends dividerPx below the item so that it meets the bottom strip
            // at the corner.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerPx, child.getBottom() + dividerPx, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerPx, paint);
        }
    }
}
