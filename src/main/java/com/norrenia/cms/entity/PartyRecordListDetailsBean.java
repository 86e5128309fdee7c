/*
 * Each DataBean is only a CMS content id and a title. The outer list may be null, since nothing
 * here assigns it.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 领导某月的工作记录。
 */
public class PartyRecordListDetailsBean implements Serializable {

    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * A primitive long, so a missing id reads as 0.
         */
        private long cms_content_id;
        public long getCms_content_id() {
            return cms_content_id;
        }

        private String content_title;
        public String getContent_title() {
            return content_title;
        }
    }
}
