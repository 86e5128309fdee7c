/*
 * Plain holder for one audio-list entry with getters and setters only; which id and URL pair is
 * meaningful depends on type.
 */
package com.norrenia.cms.audio.entity;

/**
 * 音频列表的一项：内容 id、名称、类型(audio / live)、封面、摘要，音频或直播组件 id 及其播放地址；select 为正在播放。
 */
public class AudioInfoListDetailBean {

    private long id;
    private String name;
    /**
     * Selects the relevant pair: audioId and audioUrl for an audio item, liveId and liveUrl for a
     * live one; fields never set keep their defaults of 0 or null.
     */
    private String type;
    private String pic;
    private String des;
    private long audioId;
    private long liveId;
    private String introduction;
    /**
     * Defaults to 0 when never set; no unit is applied or converted in this class.
     */
    private long duration;
    private String audioUrl;
    private String liveUrl;
    /**
     * Set by a list to mark the playing row; the setter only stores the flag and nothing in this
     * class reacts to it.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
