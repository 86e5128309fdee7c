/*
 * Binds a thumbnail-only special item: it loads the entry's thumb into a rounded image, and a tap
 * anywhere on the row opens the entry through NavigationManager.
 */
package com.norrenia.cms.ui.adapter.list.holder.special.small;

import android.view.View;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.holder.special.ISpecialView;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public class SpecialSmallView implements ISpecialView{
    /**
     * Reassigned on every covertData call, so it only refers to the image of the most recently
     * bound view.
     */
    QMUIRadiusImageView2 imageThumbnail;
    @Override
    public int getViewLayout() {
        return R.layout.cms_item_special_small;
    }

    @Override
    public void covertData(View view, ContentCmsEntry item, int position) {
        imageThumbnail=view.findViewById(R.id.image_thumbnail);
        ImageManager.getImageLoader().loadImage(imageThumbnail, item.getThumb(), true);
        // The listener captures this call's item, so a rebind replaces it with a listener for the
        // new entry.
        view.setOnClickListener(v->{
            NavigationManager.navigation(view.getContext(),item);
        });
    }
}
