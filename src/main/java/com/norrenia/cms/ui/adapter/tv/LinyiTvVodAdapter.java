/*
 * Binds content entries into the cells of an on-demand grid, setting each cell's title and cover
 * image in the shared item_tv_vod layout.
 */
package com.norrenia.cms.ui.adapter.tv;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

/**
 * 点播栏目宫格里的一项：封面与标题。
 */
public class LinyiTvVodAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {

    public LinyiTvVodAdapter() {
        // Uses the same cell layout and view ids as the Luzhou on-demand adapter, which binds
        // column entries instead of content entries.
        super(R.layout.item_tv_vod);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
        helper.setText(R.id.vod_title, item.getTitle());
        ImageManager.getImageLoader().loadImage((ImageView) helper.getView(R.id.vod_image), item.getThumb());
    }
}
