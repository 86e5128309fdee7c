/*
 * Holds a type and a remark string read by Gson, and is Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor both handle mType first and then
 * mRemark, and they must keep that shared order.
 */
package com.norrenia.serviceaccounts.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Verification implements Parcelable{

    @SerializedName("type")
    private String mType;

    @SerializedName("remark")
    private String mRemark;

    public Verification() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mType);
        dest.writeString(this.mRemark);
    }

    protected Verification(Parcel in) {
        this.mType = in.readString();
        this.mRemark = in.readString();
    }

    /**
     * The static factory Android uses to rebuild Verification objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Verification> CREATOR = new Parcelable.Creator<Verification>() {
        @Override
        public Verification createFromParcel(Parcel source) {
            return new Verification(source);
        }

        @Override
        public Verification[] newArray(int size) {
            return new Verification[size];
        }
    };
}
