/*
 * A special-topic component with an id and its blocks, each block holding a list of
 * ContentCmsEntry items, all read through getters.
 */
package com.norrenia.cms.entity;

import java.util.List;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.io.Serializable;

/**
 * 专题组件(body-components 的 specials)：按区块分组的内容。
 */
public class SpecialsBaseBean implements Serializable {

    private long id;
    public long getId() {
        return id;
    }

    private List<BlocksBean> blocks;
    public List<BlocksBean> getBlocks() {
        return blocks;
    }

    public static class BlocksBean implements Serializable {

        /**
         * Either list level may be null, so iterate blocks and then contents with null checks.
         */
        private List<ContentCmsEntry> contents;
        public List<ContentCmsEntry> getContents() {
            return contents;
        }
    }
}
