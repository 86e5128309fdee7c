/*
 * Keeps the caller's list by reference and refreshes the whole view on every update.
 */
package com.norrenia.core.base.adapter;

import java.util.List;

/**
 * 持有数据列表 list 的 RecyclerView adapter：update(data, true) 追加，update(data, false) 替换。
 */
public abstract class BaseRecyclerViewDataAdapter<T> extends BaseRecyclerViewAdapter {

    protected List<T> list;

    public void update(List<T> data, boolean isAppend) {
        // Appending needs an existing list; when there is none, the data becomes the list.
        // Appending adds to the list first passed in, so that list must accept addAll.
        if (isAppend && list != null) {
            list.addAll(data);
        } else {
            list = data;
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }
}
