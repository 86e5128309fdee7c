/*
 * Shows a list of plain strings, one per row, in the platform single-line list layout, relying on
 * the base adapter for the header offset and click handling.
 */
package com.norrenia.serviceaccounts.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;

import javax.inject.Inject;

/**
 * 内容提供者列表（每行一个名称）。
 */
public class ArticleProviderAdapter extends BaseRecyclerAdapter<String> {

    @Inject
    public ArticleProviderAdapter() {
    }

    @Override
    public BaseRecyclerViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onCovert(BaseRecyclerViewHolder holder, int position) {
        ((TextView) holder.getView(android.R.id.text1)).setText(getItem(position));
    }
}
