/*
 * Exposes the paged content list inherited from BaseListModel under the name getData, returning
 * whatever getList holds.
 */
package com.norrenia.cms.audio.entity;

import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

/**
 * 栏目内容分页 {"total":n,"data":[...]}，音频页按 getData() 取内容。
 */
public class CmsListBaseBean extends BaseListModel<ContentCmsEntry> {

    public List<ContentCmsEntry> getData() {
        return getList();
    }
}
