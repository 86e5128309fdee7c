/*
 * While an empty view is set and the list is null or empty, it reports a single row of a reserved
 * type that shows that view. Otherwise the count comes from the data adapter, and rows are created
 * and bound by the subclass with view type 0.
 */
package com.norrenia.core.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 无数据时显示 setEmptyView 所设 View 的列表 adapter；子类用 getItemView / onBindItemView 提供并绑定数据行。
 */
public abstract class BaseEmptyViewRecyclerAdapter<T> extends BaseRecyclerViewDataAdapter<T> {

    /**
     * Negative, so it cannot collide with type 0, which every data row uses.
     */
    private static final int TYPE_EMPTY = -1;

    private View emptyView;

    public abstract View getItemView(ViewGroup parent, int viewType);

    public abstract void onBindItemView(BaseRecyclerViewHolder holder, int position);

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        // With no empty view set, an empty list gives zero rows instead of one.
        return emptyView != null && (list == null || list.isEmpty());
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? TYPE_EMPTY : 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The single empty view may still sit in an earlier parent; it is detached before
            // being handed to a new holder, because a view can have only one parent.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseRecyclerViewHolder(emptyView, viewType);
        }
        return new BaseRecyclerViewHolder(getItemView(parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The empty row has nothing to bind.
        if (holder.getItemViewType() != TYPE_EMPTY) {
            onBindItemView(holder, position);
        }
    }
}
