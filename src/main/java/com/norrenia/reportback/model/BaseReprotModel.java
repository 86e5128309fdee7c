/*
 * Parcelable holder for the fields every report shares: id, title, summary, HTML body, reporter
 * names, and photo and video counts. The local draft type and the server item type extend it and
 * add their own fields after these. The parcel constructor must read the fields in exactly the
 * order writeToParcel writes them: the id, the four strings, then the two counts.
 */
package com.norrenia.reportback.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一篇稿件（本地草稿或已投的稿件）：标题、摘要、正文(HTML)、记者（逗号分隔，末尾带逗号）、图片数、视频数。
 */
public class BaseReprotModel implements Parcelable {

    private long id;
    private String title;
    private String summary;
    private String body;
    private String reporters;
    private int photos;
    private int videos;

    public BaseReprotModel() {
    }

    /**
     * Protected so that a subclass constructor can call super(in) first and then read its own
     * trailing fields from the same parcel position.
     */
    protected BaseReprotModel(Parcel in) {
        id = in.readLong();
        title = in.readString();
        summary = in.readString();
        body = in.readString();
        reporters = in.readString();
        photos = in.readInt();
        videos = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(body);
        dest.writeString(reporters);
        dest.writeInt(photos);
        dest.writeInt(videos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This CREATOR always builds a BaseReprotModel. A subclass that adds fields declares its own
     * CREATOR so that unparcelling yields the subclass with its extra fields.
     */
    public static final Creator<BaseReprotModel> CREATOR = new Creator<BaseReprotModel>() {
        @Override
        public BaseReprotModel createFromParcel(Parcel in) {
            return new BaseReprotModel(in);
        }

        @Override
        public BaseReprotModel[] newArray(int size) {
            return new BaseReprotModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getReporters() {
        return reporters;
    }

    public void setReporters(String reporters) {
        this.reporters = reporters;
    }

    public int getPhotos() {
        return photos;
    }

    public void setPhotos(int photos) {
        this.photos = photos;
    }

    public int getVideos() {
        return videos;
    }

    public void setVideos(int videos) {
        this.videos = videos;
    }
}
