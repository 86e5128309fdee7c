/*
 * Shows the chosen cover images, each drawn from its cropUrl, with a delete button in every cell.
 * The adapter does not remove an item on delete; it reports the position to OnItemDeleteListener,
 * which must change the list and notify the adapter. clearData empties the list.
 */
package com.norrenia.reportback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.reportback.R;
import com.norrenia.reportback.model.SelectMediaModel;

/**
 * 封面RecyclerViewAdapter
 */
public class ReportCoversAdapter extends BaseRecyclerItemClickAdapter<SelectMediaModel> {

    private OnItemDeleteListener onItemDeleteListener;

    public ReportCoversAdapter(Context context) {
        super(context);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        for (SelectMediaModel selectMediaModel : list) {
            // Before clearing, each cropped item has its cropUrl reset to a copy of url, so the
            // same model objects start without the crop if shown again.
            if (!selectMediaModel.cropUrl.equals(selectMediaModel.url)) {
                selectMediaModel.cropUrl = new String(selectMediaModel.url);
            }
        }
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_covers_picture, parent, false);
        return new BaseRecyclerViewHolder(itemView, viewType);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder holder, int position) {
        ImageView imageCovers = (ImageView) holder.getView(R.id.image_covers);
        ImageView imageDelete = (ImageView) holder.getView(R.id.image_delete);
        ImageManager.getImageLoader().loadImage(imageCovers, list.get(position).cropUrl);
        //删除按钮监听器
        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteListener != null) {
                    // The position is read at click time. RecyclerView reports -1 for a row that
                    // is being removed, and that value is passed on as is.
                    onItemDeleteListener.onItemDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
