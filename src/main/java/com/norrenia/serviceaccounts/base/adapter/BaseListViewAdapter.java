/*
 * Base for ListView adapters that hold a typed list and leave the row layout and its binding to
 * subclasses. getView gets a holder from BaseViewHodler for the layout, passing convertView so a
 * row can be reused. It then calls setItemViewData and returns the holder's view.
 */
package com.norrenia.serviceaccounts.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrenia.core.base.adapter.BaseViewHodler;

import java.util.List;

public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    protected List<T> list;
    protected Context context;

    public abstract int getItemViewLayoutId();

    public abstract void setItemViewData(BaseViewHodler baseViewHodler, int position);

    public BaseListViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * When isMore is set and a list already exists, the new items are appended to it. Otherwise
     * the given list replaces the old one and is kept by reference. The view is refreshed in both
     * cases.
     */
    public void update(List<T> datas, boolean isMore) {
        if (isMore && list != null) {
            this.list.addAll(datas);
        } else {
            this.list = datas;
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public int getCount() {
        // Before the first update the list is null, and the adapter reports no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with its item across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHodler viewHodler = BaseViewHodler.get(convertView, parent, getItemViewLayoutId(), position);
        setItemViewData(viewHodler, position);
        View view = viewHodler.getConvertView();

        return view;
    }
}
