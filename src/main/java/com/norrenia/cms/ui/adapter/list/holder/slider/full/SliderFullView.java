/*
 * Binds an entry's children into an auto-scrolling image banner: each child becomes a BannerItem
 * through bannerDataHelper, and a tap navigates to the child at the tapped position. The banner is
 * hidden when the child list is empty. The banner field is protected so subclasses can restyle it
 * after this binding.
 */
package com.norrenia.cms.ui.adapter.list.holder.slider.full;

import android.text.TextUtils;
import android.view.View;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.holder.slider.ISliderView;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.widget.banner.BannerDataHelper;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public class SliderFullView implements ISliderView {




    @Override
    public int getViewLayout() {
        return R.layout.cms_list_slider_full;
    }

    protected SimpleImageBanner simpleImgBanner;
    @Override
    public void covertData(View layout, ContentCmsEntry cmsEntry, int index) {
        simpleImgBanner = layout.findViewById(R.id.simple_img_banner);
        if (CollectionUtil.isEmpty(cmsEntry.getContentCmsEntries())) {
            simpleImgBanner.setVisibility(View.GONE);
        } else {
            simpleImgBanner.setVisibility(View.VISIBLE);
        }
        final List<ContentCmsEntry> contentCmsEntries = cmsEntry.getContentCmsEntries();
        // Reset on every bind so a reused view carries no radius from earlier; subclasses set
        // their own after calling this.
        simpleImgBanner.setImageRadius(0);
        simpleImgBanner.setSource(bannerDataHelper.getBannerItems(contentCmsEntries)).startScroll();
        simpleImgBanner.setOnItemClickL((position) -> {
            // The list captured at bind time is indexed, so positions match the items given to
            // setSource.
            NavigationManager.navigation(layout.getContext(), contentCmsEntries.get(position));
        });
    }


    private BannerDataHelper<ContentCmsEntry> bannerDataHelper = new BannerDataHelper<ContentCmsEntry>() {
        @Override
        public BannerItem changeToBannerItem(ContentCmsEntry data) {
            BannerItem item = new BannerItem();
            // The image falls back to the thumb when poster_url is empty; in the LUZHOU build a
            // non-empty subtitle is shown instead of the title.
            item.imgUrl = TextUtils.isEmpty(data.getPoster_url()) ? data.getThumb() : data.getPoster_url();
            item.title = data.getTitle();

            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !TextUtils.isEmpty(data.getSubtitle()))
                item.title = data.getSubtitle();

            return item;
        }
    };







}
