/*
 * Fills a horizontal strip of special-topic thumbnails for items of view type 8. convert takes the
 * header title and icon from the column found in ColumnBasicListManager, rebuilds the strip with
 * one inflated card per child entry through createSpecialView, and makes the more link open
 * RecommendFragment for that column. The whole bind sits in a try block that prints any exception
 * instead of throwing it, so a failure leaves the row bound only up to that point.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.fragment.recommend.RecommendFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

/**
 * 热门专题，横向排列的专题列表
 */
public class HotSpecialTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {
    public HotSpecialTypeProvider() {

    }

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.news_item_re_zuhngti;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, final int position) {
        try {
            LinearLayout container = helper.getView(R.id.special_scroll);
            List<ContentCmsEntry> entries = data.getContentCmsEntries();
            // May be null for an unknown column; the title, icon and more link then skip their
            // column work while the strip is still built.
            final ColumnCmsEntry bashicEntry = ColumnBasicListManager.getInstance().findEntryById(data.getColumnId());
            if (bashicEntry != null) {
                helper.setText(R.id.text_title, bashicEntry.getName());
            }
            if(bashicEntry != null && !TextUtils.isEmpty(bashicEntry.getIcon_url())){
                ImageView titleImage = helper.getView(R.id.text_title_icon);
                ImageManager.getImageLoader().loadImage(titleImage, bashicEntry.getIcon_url());
            }
            // Children are removed only when new entries exist, so a null or empty list leaves
            // whatever views the container already held.
            if (entries != null && !entries.isEmpty()) {
                container.removeAllViews();
                for (ContentCmsEntry entry : entries) {
                    View view = createSpecialView(container, entry);
                    container.addView(view);
                }
            }
            helper.getView(R.id.text_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time against the entry's current child list, so the link
                    // does nothing if the column is unknown or the list is empty.
                    if(CollectionUtil.isValid(data.getContentCmsEntries()) && null != bashicEntry){
                        Bundle bundle = new Bundle();
                        // The target page gets the column id under the key columnId and the column
                        // name as its bar title.
                        bundle.putLong("columnId", bashicEntry.getId());
                        WhiteTopBarActRouter.routeAct(mContext, RecommendFragment.class.getName(), bashicEntry.getName(), "", bundle);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Inflates one topic card without attaching it (the caller adds it), loads the child's
     * thumbnail through Util.LoadImageErrorUrl with glide_default_image as the drawable argument,
     * and sends taps to NavigationManager with that child entry.
     */
    private View createSpecialView(LinearLayout container, final ContentCmsEntry data) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View specialView = inflater.inflate(R.layout.adapter_item_special_topic_layout, container, false);
        ImageView conrtenImage = specialView.findViewById(R.id.image_thumbnail);
        Util.LoadImageErrorUrl(conrtenImage, data.getThumb(), null, R.drawable.glide_default_image, false);
        specialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationManager.navigation(mContext, data);
            }
        });
        return specialView;
    }
}
