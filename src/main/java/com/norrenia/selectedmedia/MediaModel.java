/*
 * Carries one picked local media item (its path, its kind and a selected flag) and lets it pass
 * between components as a Parcelable.
 */
package com.norrenia.selectedmedia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的一个本地媒体：文件地址、类型(0 图片，1 视频)、是否选中。
 */
public class MediaModel implements Parcelable {

    public String url;
    public int type;
    public boolean status;

    /**
     * type is not set here and stays 0; callers set it afterwards, as GridViewAdapter.addVideo
     * does with 1.
     */
    public MediaModel(String url, boolean status) {
        this.url = url;
        this.status = status;
    }

    /**
     * Fields are read in the same order writeToParcel writes them: string, int, then a byte for
     * the boolean. Changing one order without the other would restore the wrong values.
     */
    protected MediaModel(Parcel in) {
        url = in.readString();
        type = in.readInt();
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        status = in.readByte() != 0;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
