/*
 * Holds an information block's content items. Each DataBean pairs an id and title with a style
 * string and a list of PicturesBean, each of which carries only a url.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 资讯区块下的内容；style 决定列表样式(LIST_BIG_PIC、LIST_NONE_PIC、LIST_SINGLE_PIC、LIST_MULTIPLE_PIC)。
 */
public class PartyInformationBlocksBean implements Serializable {

    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long cms_content_id;
        public long getCms_content_id() {
            return cms_content_id;
        }

        private String content_title;
        public String getContent_title() {
            return content_title;
        }

        /**
         * A free-form string: values other than the listed ones, or null, are not rejected here.
         */
        private String style;
        public String getStyle() {
            return style;
        }

        /**
         * May be null or hold fewer urls than the style suggests, so check the size before
         * indexing.
         */
        private List<PicturesBean> pictures;
        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public static class PicturesBean implements Serializable {

            private String url;
            public String getUrl() {
                return url;
            }
        }
    }
}
