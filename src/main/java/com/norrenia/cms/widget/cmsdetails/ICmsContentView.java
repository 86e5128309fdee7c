/*
 * Shared contract for detail-page blocks: each fills itself from the loaded entry and reports its
 * BlockType.
 */
package com.norrenia.cms.widget.cmsdetails;

import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

/**
 * 详情页的一个内容块：拿到详情后自己填充
 */
public interface ICmsContentView {

    void setContentEntry(ContentCmsInfoEntry entry);

    BlockType getType();
}
