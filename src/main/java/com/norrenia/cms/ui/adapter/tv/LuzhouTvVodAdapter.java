/*
 * Binds sub-column entries into on-demand grid cells, using each column's name as the title and
 * its icon URL as the image, in the shared item_tv_vod layout.
 */
package com.norrenia.cms.ui.adapter.tv;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

/**
 * 泸州点播栏目宫格里的一个子栏目：图标与名称。
 */
public class LuzhouTvVodAdapter extends BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder> {

    public LuzhouTvVodAdapter() {
        // Shares item_tv_vod with the content-entry on-demand adapter, so both bind the vod_title
        // and vod_image views.
        super(R.layout.item_tv_vod);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnCmsEntry item) {
        helper.setText(R.id.vod_title, item.getName());
        ImageManager.getImageLoader().loadImage((ImageView) helper.getView(R.id.vod_image), item.getIcon_url());
    }
}
