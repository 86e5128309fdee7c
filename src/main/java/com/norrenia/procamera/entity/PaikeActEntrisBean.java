/*
 * Holds the activity entry tiles shown on the home screen: id, name and picture for each.
 */
package com.norrenia.procamera.entity;

import java.util.List;

/**
 * 拍客首页的活动入口。
 */
public class PaikeActEntrisBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Id of the activity that this entry opens.
         */
        private long activity_id;
        private String activity_name;
        /**
         * Picture shown for the entry.
         */
        private String entry_picture_url;

        public long getActivity_id() {
            return activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getEntry_picture_url() {
            return entry_picture_url;
        }
    }
}
