/*
 * Binds content entries as channel cells in the media matrix, each showing the entry title as the
 * name and its thumbnail as the icon.
 */
package com.norrenia.cms.ui.adapter.rongmei;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

/**
 * 融媒矩阵里的频道：图标与名称。
 */
public class RongMeiChannelAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {

    public RongMeiChannelAdapter() {
        // The layout is fixed here, so the constructor takes no arguments; data is supplied later
        // through the base adapter.
        super(R.layout.item_rongmei_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
        helper.setText(R.id.rongmei_channel_name, item.getTitle());
        ImageManager.getImageLoader().loadImage((ImageView) helper.getView(R.id.rongmei_channel_icon), item.getThumb());
    }
}
