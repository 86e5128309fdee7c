/*
 * Shows a capsule-shaped image carousel for items of view type 17, built from the entry's child
 * entries. convert hides the banner when there are no children, turns each child into a banner
 * item through bannerDataHelper, starts scrolling, and opens the tapped child through
 * NavigationManager.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.widget.banner.BannerDataHelper;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public class CapsuleTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        return 17;
    }

    @Override
    public int layout() {
        return R.layout.cms_list_capsule_banner;
    }

    @Override
    public void convert(BaseViewHolder helper, final ContentCmsEntry data, int position) {
        simpleImgBanner = helper.getView(R.id.capsule_img_banner);
        if(CollectionUtil.isEmpty(data.getContentCmsEntries())){
            simpleImgBanner.setVisibility(View.GONE);
        }else{
            simpleImgBanner.setVisibility(View.VISIBLE);
        }
        final List<ContentCmsEntry> contentCmsEntries = data.getContentCmsEntries();
        simpleImgBanner.setBarColor(mContext.getResources().getDrawable(R.drawable.bg_capsule_bottom));
        simpleImgBanner.setSource(bannerDataHelper.getBannerItems(contentCmsEntries)).startScroll();
        // The lambda captures this bind's list, so the index it receives maps back to the child
        // shown at that slot.
        simpleImgBanner.setOnItemClickL(itemPosition ->
                NavigationManager.navigation(mContext, contentCmsEntries.get(itemPosition)));
    }

    /**
     * Assigned on every convert, so it refers to the banner of the row bound most recently.
     */
    protected SimpleImageBanner simpleImgBanner;
    // 配置轮播图
    private BannerDataHelper<ContentCmsEntry> bannerDataHelper = new BannerDataHelper<ContentCmsEntry>() {

        @Override
        public BannerItem changeToBannerItem(ContentCmsEntry data) {
            BannerItem item = new BannerItem();
            // Uses the poster URL when present and falls back to the thumbnail; the title is left
            // empty so each slide carries only an image.
            item.imgUrl = TextUtils.isEmpty(data.getPoster_url())?data.getThumb():data.getPoster_url();
            item.title = "";
            return item;
        }
    };
}
