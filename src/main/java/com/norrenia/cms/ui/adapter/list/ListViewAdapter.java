/*
 * Binds content entries to ListView rows of a single layout, showing the title, a thumbnail loaded
 * through the shared image loader, and a play button only for video entries. Each bind also tags
 * the row view with a Videoholder, so code holding just the row view can reach its foreground,
 * thumbnail and play button.
 */
package com.norrenia.cms.ui.adapter.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norrenia.cms.R;
import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.core.base.adapter.BaseViewHodler;

/**
 * 内容列表(ListView)：标题、缩略图，视频条目带播放按钮。
 */
public class ListViewAdapter extends BaseListViewAdapter<ContentCmsEntry> {

    /**
     * 视频条目的视图：播放时盖在播放器上的前景、缩略图与播放按钮
     */
    public static class Videoholder {
        public View forgrondlay;
        public ImageView thumbnailImageView;
        public ImageView btnplay;
    }

    public ListViewAdapter(Context context) {
        super(context);
    }

    /**
     * Empties the backing list when it exists, but notifies the view in either case, so a ListView
     * with no list yet still redraws as empty.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_view_row;
    }

    @Override
    public void setItemViewData(BaseViewHodler holder, int position) {
        ContentCmsEntry entry = list.get(position);
        // A new holder is built on every bind and replaces the tag, so the tag always points at
        // the views of the row as it is now bound, even when the row view is reused.
        Videoholder videoholder = new Videoholder();
        videoholder.forgrondlay = holder.getView(R.id.list_row_foreground);
        videoholder.thumbnailImageView = holder.getView(R.id.list_row_thumb);
        videoholder.btnplay = holder.getView(R.id.list_row_play);
        holder.getConvertView().setTag(videoholder);
        holder.<android.widget.TextView>getView(R.id.list_row_title).setText(entry.getTitle());
        ImageManager.getImageLoader().loadImage(videoholder.thumbnailImageView, entry.getThumb());
        // Only the exact type "video" shows the button; any other type, including null, hides it
        // with GONE, because equals is called on the literal.
        videoholder.btnplay.setVisibility("video".equals(entry.getType()) ? View.VISIBLE : View.GONE);
    }
}
