/*
 * Base RecyclerView adapter that keeps its items in a list and allows one optional header view at
 * adapter position 0. Adapter positions and data positions differ by the header count, which is 0
 * or 1. getItemViewType, onBindViewHolder and the refreshNotify helpers convert between them, so
 * subclasses only see data positions in onCovert and getDefItemViewType. Click listeners are
 * attached at bind time and report the data position and its item.
 */
package com.norrenia.serviceaccounts.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 adapter 基类：数据在 list 中，可加一个头部 View（占第 0 位，数据位置随之后移）；
 * 子类建 holder（onCreateDefaultViewHolder）并按数据位置绑定（onCovert）。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * A subclass view type equal to this value would be treated as the header row.
     */
    private static final int TYPE_HEADER = -1000;

    /**
     * Subclasses change this list directly, as AccountAdapter.updateColumn does, and must then
     * call a notify helper themselves.
     */
    protected List<T> list = new ArrayList<>();
    private View mHeaderView;
    private OnItemClickListener<T> mItemClickListener;

    public abstract BaseRecyclerViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    public abstract void onCovert(BaseRecyclerViewHolder holder, int position);

    public int getDefItemViewType(int position) {
        return 0;
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    /**
     * Only one header is kept: a second call replaces the first, and passing null removes it,
     * because getHeaderCount returns 0 again.
     */
    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    /**
     * isMore 为 true 时追加，否则替换。
     */
    public void update(List<T> data, boolean isMore) {
        // With isMore false the list is cleared first, so update(null, false) empties it and
        // update(null, true) leaves it as it is.
        if (!isMore) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return list;
    }

    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing; the click handler depends on
        // this to ignore stale positions.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    /**
     * Converts a data position to an adapter position. For example, with a header present, data
     * item 2 is adapter position 3.
     */
    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderCount());
    }

    public void refreshNotifyItemRemoved(int position) {
        notifyItemRemoved(position + getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return list.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return getDefItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the same view instance each time; the header is not inflated
            // per holder.
            return new BaseRecyclerViewHolder(mHeaderView);
        }
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // Header rows are not bound and get no click listener.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        int dataPosition = position - getHeaderCount();
        onCovert(holder, dataPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the row may have moved since binding.
            // RecyclerView.NO_POSITION (-1) minus the header gives a negative index, getItem
            // returns null, and the click is ignored.
            int clicked = holder.getAdapterPosition() - getHeaderCount();
            if (mItemClickListener != null && getItem(clicked) != null) {
                mItemClickListener.onItemClick(clicked, getItem(clicked));
            }
        });
    }
}
