/*
 * Remembers each child view it looks up by id, so that repeated binds skip findViewById. onClick
 * is empty, for subclasses that register the holder as a click listener.
 */
package com.norrenia.core.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的 ViewHolder：getView 缓存查找到的子 View；子类可把子 View 的点击交给自己的 onClick。
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * viewType is not kept here; RecyclerView records the type itself and returns it from
     * getItemViewType().
     */
    public BaseRecyclerViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    public BaseRecyclerViewHolder(@LayoutRes int layoutResId, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the parent's layout params apply while
        // RecyclerView does the attaching.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), viewType);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null result is stored and read back as a miss, so an id that is absent is looked up
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    @Override
    public void onClick(View v) {
    }
}
