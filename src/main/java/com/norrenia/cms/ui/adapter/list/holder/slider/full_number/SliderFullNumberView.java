/*
 * Binds a full-width banner slider for one CMS entry, whose child entries become the banner pages,
 * and opens a child entry when its page is tapped.
 */
package com.norrenia.cms.ui.adapter.list.holder.slider.full_number;

import android.view.View;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.holder.slider.ISliderView;
import com.norrenia.cms.widget.FullNumberBannerLayout;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public class SliderFullNumberView implements ISliderView {

    FullNumberBannerLayout simpleImgBanner;


    @Override
    public int getViewLayout() {
        return R.layout.cms_list_slider_full_number;
    }

    @Override
    public void covertData(View itemView, ContentCmsEntry contentCmsEntry, int position) {
        simpleImgBanner = (FullNumberBannerLayout) itemView.findViewById(R.id.simple_img_banner);
        // A new adapter is built on every bind from the entry's child list.
        SliderFullNumberAdapter sliderImgAdapter = new SliderFullNumberAdapter(itemView.getContext(), contentCmsEntry.getContentCmsEntries());
        simpleImgBanner.setAdapter(sliderImgAdapter);
        // The index comes from the adapter's list position, so it picks the same child entry that
        // the page displayed.
        sliderImgAdapter.setOnBannerItemClickListener((index) -> {
            NavigationManager.navigation(itemView.getContext(), contentCmsEntry.getContentCmsEntries().get(index));
        });
    }




}
