/*
 * Shows selectable media thumbnails in a three-column grid, using list and context from
 * BaseRecyclerItemClickAdapter. Selection lives in each SelectMediaModel's isSelected flag, which
 * onBindHolder reads and setFalseToAllData resets.
 */
package com.norrenia.reportback.adapter;

import android.content.Context;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.utils.Util;
import com.norrenia.reportback.R;
import com.norrenia.reportback.model.SelectMediaModel;

/**
 * 照片界面RecyclerViewAdapter
 */
public class ReportBodyAdapter extends BaseRecyclerItemClickAdapter<SelectMediaModel> {

    public ReportBodyAdapter(Context context) {
        super(context);
    }

    /**
     * 初始化全部为false
     */
    public void setFalseToAllData() {
        // Flags are cleared on the model objects themselves, so anything else holding the same
        // objects sees the reset too.
        for (SelectMediaModel photoItem : list) {
            photoItem.isSelected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder holder, int position) {
        ImageView imageThumbnail = (ImageView) holder.getView(R.id.image_thumbnail);
        ImageView imageSelected = (ImageView) holder.getView(R.id.image_selected);
        // A cell's side is a third of the screen width after two 5dp gaps. For example, a 1080px
        // screen where 5dp is 15px gives (1080 - 30) / 3 = 350px, and the image loads at that
        // square size.
        int imageViewSize = (Util.getScreenWidth(context) - Util.dp2px(context, 5.0f) * 2) / 3;
        ImageManager.getImageLoader().loadImage(imageThumbnail, list.get(position).url, new ImageOptions.Builder().setSize(new Size(imageViewSize, imageViewSize)).build());
        // Both branches set visibility and alpha, because a recycled holder keeps the previous
        // row's values. A selected cell is dimmed to half opacity under the mark.
        if (list.get(position).isSelected) {
            //选择状态
            imageSelected.setVisibility(View.VISIBLE);
            imageThumbnail.setAlpha(0.5f);
        } else {
            imageSelected.setVisibility(View.GONE);
            imageThumbnail.setAlpha(1.0f);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_body_picture, parent, false);
        return new BaseRecyclerViewHolder(itemView, viewType);
    }
}
