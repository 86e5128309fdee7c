// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: one row kind of a MultipleItemRvAdapter (its view
// type, layout and binding).
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** Set by the adapter before each convert call. */
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
