/*
 * Rebuilds a horizontal row of share cells from the given names, in that order, with each cell
 * taking an equal share of the width. A name with no platform, the poster entry, opens a
 * HaiBaoSharePopupWindow built from the entry's title, thumb, publish time and id. Any other name
 * shares shareContent through the factory.
 */
package com.norrenia.core.widget.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.thirdloginandshare.share.SharePlatform;

/**
 * 文章正文中间的一排分享入口：按给定的名称顺序排列；海报分享弹出海报，其余交给对应平台分享。
 */
public class CenterShareContainerUI extends LinearLayout {

    public CenterShareContainerUI(Context context) {
        this(context, null);
    }

    public CenterShareContainerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setShareContent(String[] names, ShareContent shareContent, ContentCmsInfoEntry entry) {
        // Calling this again replaces the row instead of appending to it.
        removeAllViews();
        for (String name : names) {
            // Resolved once per name, outside the click handler. Every name must appear in
            // ShareItemViews.NAMES.
            SharePlatform platform = ShareItemViews.platform(name);
            addView(ShareItemViews.cell(getContext(), name, v -> {
                if (platform == null) {
                    new HaiBaoSharePopupWindow(getContext(), entry.getTitle(), entry.getThumb(),
                            entry.getPublish_time(), entry.getId()).show(this);
                } else {
                    ShareFactory.createShare(getContext(), platform).share(shareContent);
                }
            }));
        }
    }
}
