package com.norrenia.modulecommon.ad.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告位及其广告。list_mode 为列表中的展示方式。
 */
public class AdsEntry implements Serializable {

    private long id;
    private String name;
    private int list_mode;
    private int skip_time;
    private AdItem ad;
    private List<AdItem> ad_items;

    /**
     * 列表展示用的图片：各广告的图片地址。
     */
    public List<String> getShowpicturesList() {
        // ad_items wins whenever it is non-null. In that case the single ad is ignored, and an
        // empty ad_items gives an empty list with no fallback.
        List<String> list = new ArrayList<>();
        if (ad_items != null) {
            for (AdItem item : ad_items) {
                // A null picture_url is added to the list as null.
                list.add(item.getPicture_url());
            }
        } else if (ad != null) {
            list.add(ad.getPicture_url());
        }
        return list;
    }

    /**
     * 一条广告；type 1 为视频广告。
     */
    public static class AdItem implements Serializable {
        private long id;
        private int type;
        private String picture_url;
        private String link_url;
        /**
         * The JSON key is video_url; the annotation maps it onto the camelCase field.
         */
        @SerializedName("video_url")
        private String videoUrl;
        private int duration;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getDuration() {
            return duration;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getList_mode() {
        return list_mode;
    }

    public int getSkip_time() {
        return skip_time;
    }

    public AdItem getAd() {
        return ad;
    }

    public List<AdItem> getAdItems() {
        return ad_items;
    }
}
