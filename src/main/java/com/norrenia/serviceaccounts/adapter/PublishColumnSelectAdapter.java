/*
 * Lists ColumnResponse columns as rows inflated from simple_choose_circle_item, each with an icon
 * and a title. Icons are loaded through the shared ImageManager loader from the column icon URL.
 * Titles come from the column name.
 */
package com.norrenia.serviceaccounts.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

public class PublishColumnSelectAdapter extends BaseRecyclerAdapter<ColumnResponse> {

    @Override
    public BaseRecyclerViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_choose_circle_item, parent, false), viewType);
    }

    @Override
    public void onCovert(BaseRecyclerViewHolder viewHolder, int position) {
        // Reads the row straight from getData(), so position must lie within the current data
        // list.
        ColumnResponse column = getData().get(position);
        ImageView icon = (ImageView) viewHolder.getView(R.id.circle_head);
        TextView title = (TextView) viewHolder.getView(R.id.title);
        ImageManager.getImageLoader().loadImage(icon,column.getColumnIconUrl());
        title.setText(column.getName());
    }
}
