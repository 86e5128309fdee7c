/*
 * Groups the flat list into rows of getColumnCount items for a ListView. getCount turns the item
 * count into a row count, and getView builds a row's cells once per new row view, each cell with
 * its own holder. setItemViewData maps each (row, column) to list index row*columns+column on
 * every bind. Divider widths are given in dp and converted to pixels; a width of zero or less adds
 * no divider.
 */
package com.norrenia.core.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norrenia.core.R;

/**
 * 把数据按 getColumnCount() 列排成网格的 ListView adapter：ListView 每行是一个横向 LinearLayout，
 * 行内第 i 格是 id 为 i 的 FrameLayout（tag 为该格的 BaseViewHodler），格间及左右两边加分隔（宽度单位 dp）。
 * 点击某格回调 OnGridItemClickListener.onGridItemClick(行, 列)。
 */
public abstract class BaseGridListAdapter<T> extends BaseListViewAdapter<T> {

    /**
     * Read at click time, so a listener set after binding still takes effect.
     */
    private OnGridItemClickListener onGridItemClickListener;

    public interface OnGridItemClickListener {
        void onGridItemClick(int row, int column);
    }

    public BaseGridListAdapter(Context context) {
        super(context);
    }

    public abstract int getGridItemLayoutId();

    public abstract void setGridItemViewData(BaseViewHodler hodler, T data);

    public abstract int getColumnCount();

    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.onGridItemClickListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.corebase_grid_list_row;
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 items in 3 columns gives (7+2)/3 = 3 rows, and 0 items gives 0.
        return (super.getCount() + getColumnCount() - 1) / getColumnCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row holder tagged on convertView and inflates a new row only when convertView
        // is null.
        BaseViewHodler holder = BaseViewHodler.get(convertView, parent, getItemViewLayoutId(), position);
        // Cells are built only for a new row; a recycled row already has them, and adding them
        // again would duplicate the columns.
        if (convertView == null) {
            LinearLayout line = (LinearLayout) holder.getConvertView();
            addDivideView(line, getHDLeftDivideLineWidth(), getHDLeftDivideLineRes());
            for (int i = 0; i < getColumnCount(); i++) {
                FrameLayout cell = new FrameLayout(context);
                // The column index becomes the view id that setItemViewData later finds with
                // findViewById(column).
                cell.setId(i);
                // Passing null makes get() inflate the grid item layout, so every cell gets its
                // own holder.
                BaseViewHodler gridHodler = BaseViewHodler.get(null, parent, getGridItemLayoutId(), position);
                cell.addView(gridHodler.getConvertView());
                // Binding reaches the cell's holder through this tag without inflating again.
                cell.setTag(gridHodler);
                // Width 0 with weight 1 splits the width left after the dividers equally among the
                // cells.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                line.addView(cell, params);
                // Dividers go only between cells: 3 columns get 2 inner dividers, plus left and
                // right edge dividers when those widths are positive.
                if (i < getColumnCount() - 1) {
                    addItemDivideView(line);
                }
            }
            addDivideView(line, getHDRightDivideLineWidth(), getHDRightDivideLineRes());
        }
        setItemViewData(holder, position);
        return holder.getConvertView();
    }

    @Override
    public void setItemViewData(BaseViewHodler hodler, int row) {
        for (int column = 0; column < getColumnCount(); column++) {
            View cell = hodler.getConvertView().findViewById(column);
            // With 3 columns, row 2 covers indexes 6, 7 and 8; with 7 items only column 0 (index
            // 6) is shown.
            int index = row * getColumnCount() + column;
            if (index < list.size()) {
                cell.setVisibility(View.VISIBLE);
                setGridItemViewData((BaseViewHodler) cell.getTag(), list.get(index));
                // A final copy of the loop variable so that the lambda can capture it.
                int clickColumn = column;
                cell.setOnClickListener(v -> {
                    if (onGridItemClickListener != null) {
                        onGridItemClickListener.onGridItemClick(row, clickColumn);
                    }
                });
            } else {
                // INVISIBLE keeps the missing cells' space, so cells in a short last row stay as
                // wide as in full rows. Clearing the listener stops a recycled row from firing an
                // old click.
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
            }
        }
    }

    protected void addItemDivideView(LinearLayout container) {
        addDivideView(container, getHDivideLineWidth(), getHDivideLineRes());
    }

    private void addDivideView(LinearLayout container, int widthDp, int res) {
        if (widthDp <= 0) {
            return;
        }
        View divide = new View(context);
        divide.setBackgroundResource(res);
        // Converts dp to pixels, rounding to the nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which truncates to 28 px.
        int width = (int) (widthDp * context.getResources().getDisplayMetrics().density + 0.5f);
        container.addView(divide, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The inner divider defaults to 10 dp transparent, while the edge widths default to 0, meaning
     * no edge divider.
     */
    protected int getHDivideLineWidth() {
        return 10;
    }

    protected int getHDivideLineRes() {
        return android.R.color.transparent;
    }

    protected int getHDLeftDivideLineWidth() {
        return 0;
    }

    protected int getHDLeftDivideLineRes() {
        return android.R.color.transparent;
    }

    protected int getHDRightDivideLineWidth() {
        return 0;
    }

    protected int getHDRightDivideLineRes() {
        return android.R.color.transparent;
    }
}
