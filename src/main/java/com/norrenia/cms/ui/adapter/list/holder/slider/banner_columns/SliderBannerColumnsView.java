/*
 * Shows an entry's children as a paged banner where each page carries an image and a caption, and
 * a tap opens the tapped child through NavigationManager. covertData finds the pager in the
 * inflated layout and rebuilds it with a fresh BannerAdapter each time it runs. The adapter fills
 * each page from one child entry.
 */
package com.norrenia.cms.ui.adapter.list.holder.slider.banner_columns;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.holder.slider.ISliderView;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class SliderBannerColumnsView implements ISliderView {




    @Override
    public int getViewLayout() {
        return R.layout.cms_list_slider_banner_columns;
    }

    /**
     * Reassigned on each bind, so it refers to the pager of the most recently bound row.
     */
    BannerViewPager<ContentCmsEntry> banner;
    @Override
    public void covertData(View layout, ContentCmsEntry cmsEntry, int index) {

        banner = layout.findViewById(R.id.banner_pager);

        // The indicator is 24 dp wide and 2 dp tall, and create receives the child list as the
        // page data.
        banner.setAdapter(new BannerAdapter())
                .setIndicatorSliderWidth(Util.dp2px(layout.getContext(), 24))
                .setIndicatorHeight(Util.dp2px(layout.getContext(), 2))
                .setOnPageClickListener((itemView, position) -> {
                    // The list is read again at click time, and position indexes the same list
                    // that was given to create.
                    NavigationManager.navigation(layout.getContext(), cmsEntry.getContentCmsEntries().get(position));
                })
                .create(cmsEntry.getContentCmsEntries());


    }
    private static class BannerAdapter extends BaseBannerAdapter<ContentCmsEntry> {
        @Override
        protected void bindData(BaseViewHolder<ContentCmsEntry> holder, ContentCmsEntry data, int position, int pageSize) {
            ImageView imageView = holder.findViewById(R.id.image);
            TextView textView = holder.findViewById(R.id.banner_title_tv);
            // poster_url is used when non-empty, otherwise the thumb URL.
            ImageManager.getImageLoader().loadImage(imageView, TextUtils.isEmpty(data.getPoster_url()) ? data.getThumb() : data.getPoster_url(), true);
            textView.setText(data.getTitle());

            // In the LUZHOU build a non-empty subtitle replaces the title; the bold custom font
            // below is applied in that build even when the title is kept.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !TextUtils.isEmpty(data.getSubtitle()))
                textView.setText(data.getSubtitle());

            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                Typeface typeface = ResourcesCompat.getFont(textView.getContext(), R.font.fangzheng_biaoysk_font);
                textView.setTypeface(typeface,Typeface.BOLD);
            }
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.cms_item_slider_banner_columns;
        }
    }
}
