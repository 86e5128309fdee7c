/*
 * Lays out its children as a grid of equal square cells, three per row, with a 4dp gap between
 * columns and between rows. setChilds rebuilds the children from data through the creator set by
 * setChildViewCreator, so the creator must be set before the first setChilds call. onMeasure and
 * onLayout both derive the cell side from the width through cellSize, which keeps the measured
 * height and the placed cells in agreement.
 */
package com.norrenia.serviceaccounts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 九宫格：每行 3 个正方形格子，格子的 View 由 OnChildViewCreator 按位置创建。
 */
public class GridGroup extends ViewGroup {

    private static final int COLUMNS = 3;

    /**
     * Gap in pixels, used both between columns and between rows.
     */
    private final int mSpacing;
    private OnChildViewCreator mChildViewCreator;

    public GridGroup(Context context) {
        this(context, null);
    }

    public GridGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setChildViewCreator(OnChildViewCreator creator) {
        mChildViewCreator = creator;
    }

    /**
     * 用新的一组格子替换原有的。
     */
    public void setChilds(List<ChildView> childViews) {
        removeAllViews();
        for (int i = 0; i < childViews.size(); i++) {
            // The creator receives each item's index and data, and a null creator throws here.
            addView(mChildViewCreator.getChildView(i, childViews.get(i)));
        }
        // An empty list hides the grid with GONE, so it takes no space.
        setVisibility(childViews.isEmpty() ? GONE : VISIBLE);
    }

    private int cellSize(int width) {
        // Example: width 330 px, no padding, 4 px spacing gives (330 - 8) / 3 = 107 px per cell,
        // and the remainder of the integer division is left unused at the right edge.
        return (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Ceiling division: 4 children give 2 rows, 3 give 1, and 0 give 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is forced to exactly the square cell size in both directions.
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Example: 4 children, cell 107, spacing 4 give 2*107 + 4 = 218 px plus vertical padding.
        // Zero rows give 0, and padding is not added.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column is index mod 3 and row is index div 3, so index 4 lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnChildViewCreator {
        View getChildView(int position, ChildView childView);
    }

    /**
     * 一个格子对应的数据（附件 id）。
     */
    public static class ChildView {
        private long mId;

        public long getId() {
            return mId;
        }

        public void setId(long id) {
            mId = id;
        }
    }
}
