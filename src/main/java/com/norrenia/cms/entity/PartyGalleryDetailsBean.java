/*
 * Lists a gallery page's blocks, each read through getters for id, name and a style string. The id
 * is a primitive long and reads 0 when absent.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 图集页：区块(style 为 BANNER 或 LIST)。
 */
public class PartyGalleryDetailsBean implements Serializable {

    private List<BlocksBean> blocks;
    public List<BlocksBean> getBlocks() {
        return blocks;
    }

    public static class BlocksBean implements Serializable {

        private long id;
        public long getId() {
            return id;
        }

        private String name;
        public String getName() {
            return name;
        }

        /**
         * A plain String, not an enum: null or any other value can arrive, so compare with equals
         * and handle the leftover case.
         */
        private String style;
        public String getStyle() {
            return style;
        }
    }
}
