/*
 * Binds a column's page header: icon, optional background, name, description, follow state and
 * count, an announcement banner and the sort-type label row. mHeadImage, mAccountName, mFollow and
 * mFollowCount come from the parent holder, and the remaining views are looked up here. setData
 * fills the fixed fields and setAnnouncement fills or hides the banner. The listener setters hand
 * click handling to the caller, which can call updateFollow and updateFollowCount again when the
 * follow state changes. getHeight and getContentTitleHeight read laid-out sizes, so they return 0
 * before layout.
 */
package com.norrenia.serviceaccounts.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.manager.AnnouncementNavigationManager;
import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.view.TwoLabelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目页头部：背景、图标、名称、简介、关注数与关注按钮、公告轮播，底部是“最新/最热”排序标签。
 */
public class ServiceAccountTitleHolder extends ServiceAccountSmallTitleHolder {

    private final View mRoot;
    private final ImageView mBackground;
    private final TextView mDescription;
    private final SimpleImageBanner mBanner;
    private final TwoLabelView mTypeLabel;

    public ServiceAccountTitleHolder(View view) {
        super(view);
        mRoot = view;
        mBackground = view.findViewById(R.id.image_background);
        mDescription = view.findViewById(R.id.text_content);
        mBanner = view.findViewById(R.id.banner);
        mTypeLabel = view.findViewById(R.id.two_label_view);
    }

    @Override
    public void setData(ColumnResponse column) {
        // A null column leaves whatever was bound before in place.
        if (column == null) {
            return;
        }
        ImageManager.getImageLoader().loadImage(mHeadImage, column.getColumnIconUrl());
        // The background is replaced only when a URL is given, so an empty one keeps the current
        // image.
        if (!TextUtils.isEmpty(column.getBgIconUrl())) {
            ImageManager.getImageLoader().loadImage(mBackground, column.getBgIconUrl());
        }
        mAccountName.setText(column.getName());
        mDescription.setText(column.getDescription());
        // Goes through the same update methods the caller uses after a follow change, so the first
        // and later displays match.
        updateFollow(column.isFollow());
        updateFollowCount(column.getFollowCount());
    }

    public void setAnnouncement(AnnouncementResponse response) {
        // A null response, a null list and an empty list all hide the banner.
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        List<AnnouncementResponse.Announcement> announcements = response.getData();
        List<BannerItem> items = new ArrayList<>();
        for (AnnouncementResponse.Announcement announcement : announcements) {
            BannerItem item = new BannerItem();
            // An empty title makes the banner show images only.
            item.title = "";
            item.imgUrl = announcement.getImageUrl();
            items.add(item);
        }
        mBanner.setVisibility(View.VISIBLE);
        mBanner.setSource(items);
        // The lambda captures this call's announcement list, so a banner position maps to the same
        // index of the list the items were built from.
        mBanner.setOnItemClickL(position -> AnnouncementNavigationManager.navigation(mBanner.getContext(), announcements.get(position)));
        // Auto-scrolling restarts each time announcements are set.
        mBanner.startScroll();
    }

    public void setOnFollowClickListener(View.OnClickListener listener) {
        mFollow.setOnClickListener(listener);
    }

    public void setOnChooseTypeListener(TwoLabelView.OnChooseTypeListener listener) {
        mTypeLabel.setChooseTypeListener(listener);
    }

    public void updateFollow(boolean isFollow) {
        // Followed shows the followed label on gray, and not followed shows the follow label on
        // red.
        mFollow.setText(isFollow ? R.string.label_has_followed : R.string.label_follow);
        mFollow.setBackgroundResource(isFollow ? R.drawable.bg_gray_ratangle_shape : R.drawable.bg_red_retacngle_shape);
    }

    public void updateFollowCount(long count) {
        // The count is formatted by formatCount and then inserted into the follow-count string
        // resource.
        mFollowCount.setText(mFollowCount.getContext().getString(R.string.label_message_follow_count, CommonExtensionMethods.formatCount(count)));
    }

    public int getHeight() {
        return mRoot.getHeight();
    }

    /**
     * 头部底部标题行（排序标签）的高度。
     */
    public int getContentTitleHeight() {
        // Height of the sort label row alone, not of the whole header.
        return mTypeLabel.getHeight();
    }
}
