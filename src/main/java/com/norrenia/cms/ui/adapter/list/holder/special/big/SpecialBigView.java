/*
 * Renders a special-topic item as one large rounded thumbnail that opens the entry when tapped.
 */
package com.norrenia.cms.ui.adapter.list.holder.special.big;

import android.view.View;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.holder.special.ISpecialView;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/**
 * 专题 大图  zhuanti_big
 */
public class SpecialBigView implements ISpecialView {

    /**
     * Looked up again on every bind, so it refers to the item view bound last.
     */
    QMUIRadiusImageView2 imageThumbnail;

    @Override
    public int getViewLayout() {
        return R.layout.cms_item_special_big;
    }

    @Override
    public void covertData(View itemView, ContentCmsEntry contentCmsEntry, int position) {
        imageThumbnail = (QMUIRadiusImageView2) itemView.findViewById(R.id.image_thumbnail);
        ImageManager.getImageLoader().loadImage(imageThumbnail, contentCmsEntry.getThumb(), true);
        // The whole item view is clickable and navigates to this entry itself.
        itemView.setOnClickListener((view) -> {
            NavigationManager.navigation(itemView.getContext(), contentCmsEntry);
        });
    }

}
