/*
 * List adapter that leaves binding to subclasses and adds a whole-item click reporting the item's
 * position.
 */
package com.norrenia.reportback.adapter;

import android.content.Context;

import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 点击一项时回调其位置的列表 adapter；子类在 onBindHolder 中绑定数据。
 */
public abstract class BaseRecyclerItemClickAdapter<T> extends BaseRecyclerViewDataAdapter<T> {

    protected Context context;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerItemClickAdapter(Context context) {
        this.context = context;
    }

    /**
     * 直接使用传入的列表（调用方改动列表后自行通知刷新）
     */
    public void setData(List<T> data) {
        // Keeps the caller's list itself, so later changes to it show once the caller notifies.
        list = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract void onBindHolder(BaseRecyclerViewHolder holder, int position);

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        onBindHolder(holder, position);
        // A new listener is set on every bind, replacing the one from the holder's previous item.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, so it follows inserts and removals made
                // since binding. It can be NO_POSITION (-1) while the item is being removed.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
