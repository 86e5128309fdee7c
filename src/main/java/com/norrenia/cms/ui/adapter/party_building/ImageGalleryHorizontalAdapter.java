/*
 * Horizontal gallery adapter: each cell wraps its width, fills the list height, and shows the
 * block's title with its first picture as background.
 */
package com.norrenia.cms.ui.adapter.party_building;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.PartyGalleryBlocksBean;
import com.norrenia.core.common_components.img.ImageManager;

import java.util.List;

public class ImageGalleryHorizontalAdapter extends BaseQuickAdapter<PartyGalleryBlocksBean.DataBean, BaseViewHolder> {

    public ImageGalleryHorizontalAdapter(int layoutResId, List<PartyGalleryBlocksBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyGalleryBlocksBean.DataBean item) {
        // Layout params are set on every bind, so each cell wraps content horizontally and
        // stretches to the parent's height.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        helper.setText(R.id.party_image_gallery_horizontal_item_title, item.getContent_title());

        // Only the first picture is used. With a null or empty list, no image load is started for
        // this cell.
        if (item.getPictures() != null && item.getPictures().size() > 0) {
            ImageView party_image_gallery_list_item_bg = helper.getView(R.id.party_image_gallery_horizontal_item_bg);
            ImageManager.getImageLoader().loadImage(party_image_gallery_list_item_bg, item.getPictures().get(0).getUrl());
        }
    }
}
