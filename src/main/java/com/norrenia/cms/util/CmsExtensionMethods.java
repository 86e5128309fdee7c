/*
 * Helpers that turn CMS content models into other types, here the share payload used by the share
 * features.
 */
package com.norrenia.cms.util;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.thirdloginandshare.share.ShareContent;

/**
 * cms 内容的辅助方法。
 */
public class CmsExtensionMethods {

    /**
     * 内容的分享信息：标题、摘要、缩略图，链接为分享地址 + id
     */
    public static ShareContent getShareContent(ContentCmsInfoEntry entry) {
        ShareContent content = new ShareContent();
        content.setId(entry.getId());
        content.setTitle(entry.getTitle());
        content.disc = entry.getSummary();
        content.setThumb(entry.getThumb());
        // The link is the content share base with the id appended. For example, id 1001 gives base
        // + "1001". The entry must not be null, because the first getter call on it would throw.
        content.setUrl(AppApiManager.getInstance().getContentShareUrl() + entry.getId());
        content.type = ShareContent.UrlType.WebPage;
        return content;
    }
}
