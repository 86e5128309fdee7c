/*
 * Binds each ContentCmsEntry to the item_news_two_lines_grid layout: title text, a thumbnail
 * loaded through ImageManager, and a play icon shown only for video entries.
 */
package com.norrenia.cms.ui.fragment.news_grid;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public class NewsTwoLinesGridAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {
    public NewsTwoLinesGridAdapter(List<ContentCmsEntry> data) {
        super(R.layout.item_news_two_lines_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
        helper.setText(R.id.tv_name_news_grid, item.getTitle());
        ImageView image_news_grid = helper.getView(R.id.img_news_grid);
        ImageManager.getImageLoader().loadImage(image_news_grid, item.getThumb());

        // In this adapter library setGone's flag means visible, so true shows the play icon for
        // type "video" and false hides it for any other type.
        if (item.getType().equals("video")) {
            helper.setGone(R.id.img_news_play_img, true);
        } else {
            helper.setGone(R.id.img_news_play_img, false);
        }

    }
}
