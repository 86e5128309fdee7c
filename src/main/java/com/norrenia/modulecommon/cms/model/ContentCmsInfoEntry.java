/*
 * Models one news detail in two layers: fields matching the detail reply, and collections and
 * flags attached afterwards through setters. Nested beans describe the reply's sub-objects. They
 * cover titled blocks of content ids, a body video with its playback version and three ads, a
 * picture, a live channel, a liker and an attachment. Navigation code reads it through
 * INavigationData for column id, publish time and thumbnail.
 */
package com.norrenia.modulecommon.cms.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻详情。正文组件(bodyComponeds)、相关内容、点赞列表、视频/附件组、广告、收藏/关注状态由详情接口另行填入。
 */
public class ContentCmsInfoEntry implements INavigationData, Serializable {

    private long id;
    private String type;
    private String title;
    private String summary;
    private String desc;
    private String body;
    private String url;
    private String source;
    private String share_remark;
    private List<String> thumbnail_urls;
    private long column_id;
    private String column_name;
    private long author_id;
    private String author_nickname;
    private String author_avatar_url;
    private long editor_id;
    private String editor_nickname;
    private long publish_time;
    private long view_count;
    private long like_count;
    private long comment_count;
    private int comment_mode;
    private int attitude_state;
    /**
     * Unlike the list entry's map, this one is not pre-initialized, so getFieldsMap returns null
     * when the reply has no fields.
     */
    private HashMap<String, Object> fields;
    /**
     * Null when the reply has no extension; a present extension may still hold null blocks.
     */
    private Extension extension;

    /**
     * Stored as a plain String rather than as ComponentsPostData; this class never parses it.
     */
    private String bodyComponeds;
    /**
     * Related items reuse the list-item type, so they carry the same derived getters.
     */
    private List<ContentCmsEntry> raletionList;
    private List<PraiseBean> praiseBeanList;
    private List<VideosBean> videoGroups;
    private List<FileBean> fileGroups;
    /**
     * Ad lists keyed by String; the keys are chosen by the code that calls setAdMap.
     */
    private Map<String, List<AdsEntry>> adMap;
    private boolean isFav;
    private boolean attend;
    /**
     * Only written through setVideoThumb, so the getThumb fallback stays "" until that setter
     * runs.
     */
    private String videoThumb;
    private int thumbDrawableRes;

    @Override
    public long getColumnId() {
        // Reads column_id directly; getColumn_id returns the same value.
        return column_id;
    }

    @Override
    public long getHbPublishTime() {
        // Same value as getPublish_time.
        return publish_time;
    }

    /**
     * 第一张缩略图；没有时为视频封面(videoThumb)，都没有时为 ""。
     */
    @Override
    public String getThumb() {
        // An empty list counts as having no thumbnail, the same as a null list.
        if (thumbnail_urls != null && !thumbnail_urls.isEmpty()) {
            return thumbnail_urls.get(0);
        }
        return videoThumb != null ? videoThumb : "";
    }

    public String getImageThumb() {
        // Alias of getThumb, so it also returns the video cover when there are no images.
        return getThumb();
    }

    public int getShowViewCount() {
        // Narrowing cast: counts above Integer.MAX_VALUE wrap to negative values.
        return (int) view_count;
    }

    /**
     * 专题等内容的扩展信息：内容块。
     */
    public static class Extension implements Serializable {
        private List<Block> blocks;

        public List<Block> getBlocks() {
            return blocks;
        }
    }

    public static class Block implements Serializable {
        private String title;
        /**
         * Ids of the contents shown in this block. The getter returns the array itself, so callers
         * share it and can change it.
         */
        private long[] content_ids;

        public String getTitle() {
            return title;
        }

        public long[] getContent_ids() {
            return content_ids;
        }
    }

    /**
     * 正文中的一段视频；pauseAd、scriptAd、headerFilmAd 为暂停、角标、片头广告。
     */
    public static class VideosBean implements Serializable {
        private long id;
        private String title;
        @SerializedName("cover_url")
        private String coverUrl;
        private long duration;
        private VersionsBean versions;
        @SerializedName("pause_ad")
        private AdsEntry pauseAd;
        @SerializedName("script_ad")
        private AdsEntry scriptAd;
        @SerializedName("header_film_ad")
        private AdsEntry headerFilmAd;
        /**
         * Client-side flag toggled through setPlay; Gson sets it only if the reply carries a play
         * key.
         */
        private boolean play;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getDuration() {
            return duration;
        }

        public VersionsBean getVersions() {
            return versions;
        }

        public AdsEntry getPauseAd() {
            return pauseAd;
        }

        public AdsEntry getScriptAd() {
            return scriptAd;
        }

        public AdsEntry getHeaderFilmAd() {
            return headerFilmAd;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }

    /**
     * 视频的播放版本。
     */
    public static class VersionsBean implements Serializable {
        private String url;
        /**
         * Width and height default to 0 when absent, so aspect-ratio math must guard against
         * division by zero.
         */
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * 正文中的一张图片。
     */
    public static class GroupImgsBean implements Serializable {
        private long id;
        private String url;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 直播频道；播放地址依次取 m3u8、flv、rtmp。
     */
    public static class LiveBean implements Serializable {
        private long id;
        private String name;
        private String introduction;
        private String m3u8_url;
        private String flv_url;
        private String rtmp_url;

        /**
         * TextUtils.isEmpty treats null and "" alike, so an empty m3u8_url falls through to
         * flv_url. rtmp_url is returned without a check and may itself be null or empty.
         */
        public String getPlayUrl() {
            if (!TextUtils.isEmpty(m3u8_url)) {
                return m3u8_url;
            }
            if (!TextUtils.isEmpty(flv_url)) {
                return flv_url;
            }
            return rtmp_url;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getM3u8_url() {
            return m3u8_url;
        }

        /**
         * A non-empty value set here wins over flv and rtmp in getPlayUrl.
         */
        public void setM3u8_url(String m3u8_url) {
            this.m3u8_url = m3u8_url;
        }

        public String getFlv_url() {
            return flv_url;
        }

        public String getRtmp_url() {
            return rtmp_url;
        }
    }

    /**
     * 点赞的用户。
     */
    public static class PraiseBean implements Serializable {
        private long user_id;

        public long getUser_id() {
            return user_id;
        }
    }

    /**
     * 正文附件。
     */
    public static class FileBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDesc() {
        return desc;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public String getShareRemark() {
        return share_remark;
    }

    public List<String> getThumbnail_urls() {
        return thumbnail_urls;
    }

    public void setThumbnail_urls(List<String> thumbnail_urls) {
        this.thumbnail_urls = thumbnail_urls;
    }

    public long getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public long getAuthor_id() {
        return author_id;
    }

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public String getAuthor_avatar_url() {
        return author_avatar_url;
    }

    public long getEditor_id() {
        return editor_id;
    }

    public String getEditor_nickname() {
        return editor_nickname;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public long getView_count() {
        return view_count;
    }

    public long getLike_count() {
        return like_count;
    }

    /**
     * Changes only this object's copy of the count.
     */
    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public long getComment_count() {
        return comment_count;
    }

    /**
     * Returns the same field as getComment_count, under the name ContentCmsEntry uses.
     */
    public long getCommentCount() {
        return comment_count;
    }

    public int getComment_mode() {
        return comment_mode;
    }

    public int getAttitude_state() {
        return attitude_state;
    }

    public void setAttitude_state(int attitude_state) {
        this.attitude_state = attitude_state;
    }

    /**
     * Returns the live map, or null.
     */
    public HashMap<String, Object> getFieldsMap() {
        return fields;
    }

    public Extension getExtension() {
        return extension;
    }

    public String getBodyComponeds() {
        return bodyComponeds;
    }

    public void setBodyComponeds(String bodyComponeds) {
        this.bodyComponeds = bodyComponeds;
    }

    public List<ContentCmsEntry> getRaletionList() {
        return raletionList;
    }

    public void setRaletionList(List<ContentCmsEntry> raletionList) {
        this.raletionList = raletionList;
    }

    public List<PraiseBean> getPraiseBeanList() {
        return praiseBeanList;
    }

    public void setPraiseBeanList(List<PraiseBean> praiseBeanList) {
        this.praiseBeanList = praiseBeanList;
    }

    public List<VideosBean> getVideoGroups() {
        return videoGroups;
    }

    public void setVideoGroups(List<VideosBean> videoGroups) {
        this.videoGroups = videoGroups;
    }

    public List<FileBean> getFileGroups() {
        return fileGroups;
    }

    public void setFileGroups(List<FileBean> fileGroups) {
        this.fileGroups = fileGroups;
    }

    public Map<String, List<AdsEntry>> getAdMap() {
        return adMap;
    }

    public void setAdMap(Map<String, List<AdsEntry>> adMap) {
        this.adMap = adMap;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public void setAttend(boolean attend) {
        this.attend = attend;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    /**
     * There is no setter in this class, so the value comes from the reply or stays 0.
     */
    public int getThumbDrawableRes() {
        return thumbDrawableRes;
    }
}
