/*
 * Binds each ContentCmsEntry to the item_news_grid layout for the news grid. The title goes into
 * the text view, and the thumbnail URL is handed to the shared ImageManager loader for the image
 * view.
 */
package com.norrenia.cms.ui.fragment.news_grid;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public class NewsGridAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {
    public NewsGridAdapter(List<ContentCmsEntry> data) {
        super(R.layout.item_news_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
        helper.setText(R.id.tv_name_news_grid, item.getTitle());
        ImageView image_news_grid = helper.getView(R.id.img_news_grid);
        ImageManager.getImageLoader().loadImage(image_news_grid, item.getThumb());

    }
}
