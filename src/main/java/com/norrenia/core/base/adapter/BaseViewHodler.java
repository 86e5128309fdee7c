/*
 * The inflated row view and its holder are linked through the view's tag, so a recycled
 * convertView leads back to the same holder and its cached children. position plays no part in the
 * result.
 */
package com.norrenia.core.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView 行的 ViewHolder：get() 复用 convertView 上的 holder，否则加载布局新建；getView 缓存查找到的子 View。
 */
public class BaseViewHodler {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public BaseViewHodler(ViewGroup parent, int layoutId, int position) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // get() relies on this tag to recover the holder from a recycled view.
        convertView.setTag(this);
    }

    public static BaseViewHodler get(View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseViewHodler(parent, layoutId, position);
        }
        // The cast assumes convertView was created by this class; any other tag makes it throw.
        return (BaseViewHodler) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null result is not cached, so an absent id is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
