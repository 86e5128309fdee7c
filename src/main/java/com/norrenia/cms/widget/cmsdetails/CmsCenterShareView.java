/*
 * Shows a share bar for a content item inside a CenterShareContainerUI and feeds it a ShareContent
 * built from the entry. setContentEntry stores the entry before calling getShareContent, because
 * getShareContent reads that field. The labels, the share data and the entry are then passed to
 * the container in one call.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.core.common_components.uploadfile.FileUtil;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.widget.share.CenterShareContainerUI;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.thirdloginandshare.share.ShareContent;

public class CmsCenterShareView extends FrameLayout implements ICmsContentView {
    public CmsCenterShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shareContainerUI = new CenterShareContainerUI(context);
        addView(shareContainerUI);
    }

    public CmsCenterShareView(Context context) {
        this(context, null);
    }

    public CmsCenterShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Labels handed to the container as the share choices, in this order.
     */
    String[] userShare = new String[]{"海报分享", "微信好友", "朋友圈", "QQ好友", "QQ空间"};
    CenterShareContainerUI shareContainerUI;
    ContentCmsInfoEntry cmsInfoEntry;
    @Override
    public void setContentEntry(ContentCmsInfoEntry contentCmsInfoEntry) {
        cmsInfoEntry=contentCmsInfoEntry;
        shareContainerUI.setShareContent(userShare, getShareContent(),contentCmsInfoEntry);
    }
    private ShareContent getShareContent() {
        ShareContent shareContent = new ShareContent();
        // With no entry stored yet, an empty ShareContent is returned instead of failing on a null
        // entry.
        if (cmsInfoEntry == null) return shareContent;
        shareContent.title = cmsInfoEntry.getTitle();
        // The description falls back in order: share remark, then summary, then the share_content
        // string resource, taking the first that is not empty.
        if (!TextUtils.isEmpty(cmsInfoEntry.getShareRemark())) {
            shareContent.disc = cmsInfoEntry.getShareRemark();
        } else {
            if (TextUtils.isEmpty(cmsInfoEntry.getSummary())) {
                shareContent.disc = getResources().getString(R.string.share_content);
            } else {
                shareContent.disc = cmsInfoEntry.getSummary();
            }
        }
        shareContent.setId(cmsInfoEntry.getId());
        shareContent.setReqType(1);
        // LIANGSHAN and LUXIAN builds use the result of FileUtil.saveDrawableToLocal as the
        // thumbnail. Other builds take the first thumbnail URL and leave thumb unset when the list
        // is null or empty.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            shareContent.thumb = FileUtil.saveDrawableToLocal(getContext());
        } else {
            if(cmsInfoEntry.getThumbnail_urls()!=null &&! cmsInfoEntry.getThumbnail_urls().isEmpty())
            shareContent.thumb=cmsInfoEntry.getThumbnail_urls().get(0);
        }
        shareContent.type = ShareContent.UrlType.WebPage;
        // When no url is set yet, it becomes the content share base from AppApiManager with the id
        // appended, so id 42 gives that base followed by 42.
        if (TextUtils.isEmpty(shareContent.url)) {
            shareContent.url =  AppApiManager.getInstance().getContentShareUrl() + shareContent.getId();
        }
        return shareContent;
    }

    @Override
    public BlockType getType() {
        return BlockType.centerShare;
    }
}
