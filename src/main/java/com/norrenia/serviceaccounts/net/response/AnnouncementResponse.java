/*
 * Gson model for a paged list of announcements, each holding a link type, title, link, image,
 * column id and creation time, exposed only through getters.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

public class AnnouncementResponse extends BaseListResponse<AnnouncementResponse.Announcement> {


    public static class Announcement {

        /**
         * The int comes from the JSON key link_type, and getType returns it.
         */
        @SerializedName("link_type")
        private int mType;
        @SerializedName("title")
        private String mTitle;
        /**
         * getUr returns this value, which is parsed from the key url.
         */
        @SerializedName("url")
        private String mUr;

        @SerializedName("img_url")
        private String mImageUrl;

        @SerializedName("img_path")
        private String mImagePath;

        @SerializedName("name")
        private String mName;

        @SerializedName("column_id")
        private long mColumnId;

        /**
         * The raw number is stored unconverted; its unit depends on the server.
         */
        @SerializedName("create_time")
        private long mCreateTime;

        public String getTitle() {
            return mTitle;
        }

        public long getColumnId() {
            return mColumnId;
        }

        public String getImagePath() {
            return mImagePath;
        }

        public int getType() {
            return mType;
        }

        public String getUr() {
            return mUr;
        }

        public String getName() {
            return mName;
        }

        public long getCreateTime() {
            return mCreateTime;
        }

        public String getImageUrl() {
            return mImageUrl;
        }
    }
}
