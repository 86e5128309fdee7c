/*
 * Models one feed item in two layers: fields parsed from the server reply, and display state that
 * list code sets through setters. The derived getters read only this object's fields. They turn
 * the type string, body video ids, duration, picture count and counters into flags and display
 * text for item views. Through INavigationData it also exposes publish time and the first
 * thumbnail. Three view-only fields are transient, so they are lost whenever the object is
 * serialized.
 */
package com.norrenia.modulecommon.cms.model;

import android.graphics.drawable.Drawable;

import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 新闻列表中的一条内容。type 为内容类型（default、video、pictureset、special、live、ad ...），
 * fields 为该类型的参数（数字经 Gson 解析为 Double）；其余非 JSON 字段由列表在展示前填充。
 */
public class ContentCmsEntry implements INavigationData, Serializable {

    private long id;
    private String type;
    private String title;
    private String subtitle;
    private String summary;
    private String desc;
    private String url;
    private String source;
    private String flag;
    private String author_nickname;
    private long publisher_id;
    private String publisher_nickname;
    private String publisher_avatar_url;
    private long column_id;
    private String column_name;
    private long publish_time;
    private long view_count;
    private long like_count;
    private long comment_count;
    private int list_item_mode;
    /**
     * May be null; getThumbByIndex treats null as having no thumbnails.
     */
    private List<String> thumbnail_urls;
    private String poster_url;
    /**
     * Starts as an empty map, so a newly constructed entry never hands out a null map from
     * getFieldsMap.
     */
    private HashMap<String, Object> fields = new HashMap<>();
    /**
     * Ids of components embedded in the body; may be null, which isContainVideo treats as having
     * no video.
     */
    private ComponentsPostData body_components;

    /** 展示方式，由列表按栏目设置算出 */
    private int showType;
    private int modeType;
    private boolean sticky;
    private boolean stickColumn;
    private boolean embed;
    private boolean hasSameMinuteTime;
    /** 所属栏目的 fields */
    private HashMap<String, Object> columnFields;
    /** 嵌入栏目的内容 */
    private List<ContentCmsEntry> contentCmsEntries;
    private AdsEntry adsEntry;
    private ContentCmsEntry cmsInfoEntry; // 专题的第一条内容
    private String specialPicUrl;
    private String weatherDes;
    private int picturesetSize;
    private long videoDuration;
    private String videoUrl;
    private boolean verticalFull;
    private long show_id;
    private String radioType;
    private long radioDuration;
    private int thumbDrawableRes;
    /**
     * transient: Java serialization drops this field and the two live fields below, and Gson skips
     * transient fields by default. After the entry passes through a Serializable extra, all three
     * read as null and must be set again.
     */
    private transient Drawable thumbDrawable;
    private transient LiveInfo liveInfo;
    private transient LiveInfoDetailBean liveDetails;
    private ShowExtends showExtends;

    /**
     * Same value as getPublish_time, exposed under the navigation interface's name.
     */
    @Override
    public long getHbPublishTime() {
        return publish_time;
    }

    /**
     * 第一张缩略图，没有时为 ""。
     */
    @Override
    public String getThumb() {
        return getThumbByIndex(0);
    }

    /**
     * Returns "" for a null list or an index at or past the end. Only the upper bound is checked,
     * so the index must not be negative.
     */
    public String getThumbByIndex(int index) {
        if (thumbnail_urls != null && index < thumbnail_urls.size()) {
            return thumbnail_urls.get(index);
        }
        return "";
    }

    /**
     * 所属栏目 fields 中 key 的值；没有或类型不符时为 defaultValue（数字按 defaultValue 的类型返回）。
     */
    @SuppressWarnings("unchecked")
    public <T> T getColumnField(String key, T defaultValue) {
        // A null columnFields behaves like a missing key, so the call falls back to defaultValue.
        Object value = columnFields == null ? null : columnFields.get(key);
        // Numbers arrive as Double, so an Integer default converts any Number with intValue: a
        // stored 3.0 returns 3, and 2.9 truncates to 2. Long or other numeric defaults get no
        // conversion and go on to the class check below.
        if (defaultValue instanceof Integer && value instanceof Number) {
            return (T) Integer.valueOf(((Number) value).intValue());
        }
        // A value whose class differs from the default's class yields the default. For example,
        // default 0L against a stored Double, or default "" against a number. With a null default
        // this check is skipped and the raw value is returned.
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        // Unchecked cast: with a null default nothing checks the type, so a wrong type shows up as
        // ClassCastException where the caller assigns the result.
        return (T) value;
    }

    /**
     * True only when body_components exists and its video id list passes isValid. Type "video"
     * alone does not count here; showVideoPlay adds that case.
     */
    public boolean isContainVideo() {
        return body_components != null && CommonExtensionMethods.isValid(body_components.getVideos());
    }

    /**
     * 正文中第一个视频的 id，没有时为 0。
     */
    public long getVideoId() {
        // Unboxing the first Long means a null first element throws NullPointerException.
        return isContainVideo() ? body_components.getVideos().get(0) : 0;
    }

    public boolean isSpecial() {
        return "special".equals(type);
    }

    public boolean showVideoPlay() {
        // The play mark shows for type "video" or for any type whose body carries a video.
        return "video".equals(type) || isContainVideo();
    }

    public boolean showVideoDuration() {
        // Zero or negative durations hide the label.
        return videoDuration > 0;
    }

    /**
     * 视频时长（秒）显示为 mm:ss，一小时以上为 H:mm:ss。
     */
    public String getVideoStr() {
        // Worked example: 3725 s gives 1 h, 2 min, 5 s and formats as "1:02:05", while 125 s gives
        // "02:05". Minutes and seconds are zero-padded but hours are not. The default locale
        // decides which digit characters appear.
        long hours = videoDuration / 3600;
        long minutes = videoDuration % 3600 / 60;
        long seconds = videoDuration % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public boolean showPictureSetSize() {
        return picturesetSize > 0;
    }

    public String getPictureSetString() {
        // For example, 12 becomes "12图".
        return picturesetSize + "图";
    }

    public int getShowViewCount() {
        // Narrowing cast: counts above Integer.MAX_VALUE wrap to negative values.
        return (int) view_count;
    }

    public String getViewCountStr() {
        // The text from formatCount for view_count is followed by the fixed suffix.
        return CommonExtensionMethods.formatCount(view_count) + "浏览";
    }

    public String getTimeStr() {
        // publish_time is passed unchanged, so its unit must match what getTimeFormatText expects.
        return CommonExtensionMethods.getTimeFormatText(publish_time);
    }

    /**
     * 直播类内容 extension.show 的数据。
     */
    public static class ShowExtends implements Serializable {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getDesc() {
        return desc;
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

    public String getFlag() {
        return flag;
    }

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public long getPublisher_id() {
        return publisher_id;
    }

    public String getPublisher_nickname() {
        return publisher_nickname;
    }

    public String getPublisher_avatar_url() {
        return publisher_avatar_url;
    }

    public long getColumnId() {
        return column_id;
    }

    public void setColumn_id(long column_id) {
        this.column_id = column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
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

    public long getCommentCount() {
        return comment_count;
    }

    public int getList_item_mode() {
        return list_item_mode;
    }

    public void setList_item_mode(int list_item_mode) {
        this.list_item_mode = list_item_mode;
    }

    public List<String> getThumbnail_urls() {
        return thumbnail_urls;
    }

    public void setThumbnail_urls(List<String> thumbnail_urls) {
        this.thumbnail_urls = thumbnail_urls;
    }

    public String getPoster_url() {
        return poster_url;
    }

    /**
     * Returns the live map, so changes made by a caller are seen by every holder of this entry.
     */
    public HashMap<String, Object> getFieldsMap() {
        return fields;
    }

    public ComponentsPostData getBodyComponents() {
        return body_components;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isStickColumn() {
        return stickColumn;
    }

    public void setStickColumn(boolean stickColumn) {
        this.stickColumn = stickColumn;
    }

    public boolean isEmbed() {
        return embed;
    }

    public void setEmbed(boolean embed) {
        this.embed = embed;
    }

    public boolean isHasSameMinuteTime() {
        return hasSameMinuteTime;
    }

    public void setHasSameMinuteTime(boolean hasSameMinuteTime) {
        this.hasSameMinuteTime = hasSameMinuteTime;
    }

    /**
     * Null until the list assigns it; getColumnField copes with that.
     */
    public HashMap<String, Object> getColumnFields() {
        return columnFields;
    }

    public void setColumnFields(HashMap<String, Object> columnFields) {
        this.columnFields = columnFields;
    }

    /**
     * Stays null until setContentCmsEntries is called.
     */
    public List<ContentCmsEntry> getContentCmsEntries() {
        return contentCmsEntries;
    }

    public void setContentCmsEntries(List<ContentCmsEntry> contentCmsEntries) {
        this.contentCmsEntries = contentCmsEntries;
    }

    public AdsEntry getAdsEntry() {
        return adsEntry;
    }

    public void setAdsEntry(AdsEntry adsEntry) {
        this.adsEntry = adsEntry;
    }

    public ContentCmsEntry getCmsInfoEntry() {
        return cmsInfoEntry;
    }

    public void setCmsInfoEntry(ContentCmsEntry cmsInfoEntry) {
        this.cmsInfoEntry = cmsInfoEntry;
    }

    public String getSpecialPicUrl() {
        return specialPicUrl;
    }

    public void setSpecialPicUrl(String specialPicUrl) {
        this.specialPicUrl = specialPicUrl;
    }

    public String getWeatherDes() {
        return weatherDes;
    }

    public void setWeatherDes(String weatherDes) {
        this.weatherDes = weatherDes;
    }

    /**
     * Feeds showPictureSetSize and getPictureSetString; there is no getter for the raw count.
     */
    public void setPicturesetSize(int picturesetSize) {
        this.picturesetSize = picturesetSize;
    }

    /**
     * Drives both showVideoDuration and getVideoStr.
     */
    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isVerticalFull() {
        return verticalFull;
    }

    public void setVerticalFull(boolean verticalFull) {
        this.verticalFull = verticalFull;
    }

    public void setShow_id(long show_id) {
        this.show_id = show_id;
    }

    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public long getRadioDuration() {
        return radioDuration;
    }

    public void setRadioDuration(long radioDuration) {
        this.radioDuration = radioDuration;
    }

    public int getThumbDrawableRes() {
        return thumbDrawableRes;
    }

    public void setThumbDrawableRes(int thumbDrawableRes) {
        this.thumbDrawableRes = thumbDrawableRes;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public LiveInfoDetailBean getLiveDetails() {
        return liveDetails;
    }

    public void setLiveDetails(LiveInfoDetailBean liveDetails) {
        this.liveDetails = liveDetails;
    }

    public void setShowExtends(ShowExtends showExtends) {
        this.showExtends = showExtends;
    }
}
