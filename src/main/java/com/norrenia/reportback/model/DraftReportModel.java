/*
 * Local draft that adds four fields to the base report fields: the list style mode,
 * comma-separated local cover paths, a failed flag and a creation time in milliseconds. Its parcel
 * layout appends these four after the base fields. ReportManageDao stores each of them as a table
 * column.
 */
package com.norrenia.reportback.model;

import android.os.Parcel;

/**
 * 本地草稿：另存列表样式 mode（0 无图、1 单图、2 大图、3 三图）、封面（裁剪后的本地路径，逗号分隔）、
 * 上传是否失败(failed 为 1)、创建时间(毫秒)。
 */
public class DraftReportModel extends BaseReprotModel {

    private int mode;
    /**
     * Starts as an empty string rather than null, so a new draft carries an empty string into the
     * thumbnails column.
     */
    private String thumbnails = "";
    private int failed;
    private long createTime;

    public DraftReportModel() {
    }

    /**
     * Reads the base fields through super(in) before its own four, which matches writeToParcel
     * writing the base fields first.
     */
    protected DraftReportModel(Parcel in) {
        super(in);
        mode = in.readInt();
        thumbnails = in.readString();
        failed = in.readInt();
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mode);
        dest.writeString(thumbnails);
        dest.writeInt(failed);
        dest.writeLong(createTime);
    }

    public static final Creator<DraftReportModel> CREATOR = new Creator<DraftReportModel>() {
        @Override
        public DraftReportModel createFromParcel(Parcel in) {
            return new DraftReportModel(in);
        }

        @Override
        public DraftReportModel[] newArray(int size) {
            return new DraftReportModel[size];
        }
    };

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public int getFailed() {
        return failed;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
