/*
 * Wraps one arbitrary value so it can travel as a Parcelable extra. writeToParcel writes the value
 * with Parcel.writeValue, and CREATOR reads it back into a new wrapper.
 */
package com.jalravel.module.webview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可携带任意值的Parcelable包装类
 *
 */
@SuppressWarnings("unchecked")
public class MyParcelable<T> implements Parcelable {

    /**
     * Reads the value with this class's loader, so app-defined Parcelable classes unmarshal
     * as well as platform types, Serializable, List and Map.
     */
    public static final Parcelable.Creator<MyParcelable> CREATOR = new Parcelable.Creator<MyParcelable>() {
        @Override
        public MyParcelable[] newArray(int size) {
            return new MyParcelable[size];
        }

        @Override
        public MyParcelable<Object> createFromParcel(Parcel source) {
            Object o = source.readValue ( MyParcelable.class.getClassLoader () );
            MyParcelable<Object> data = new MyParcelable<Object> ();
            data.setValue ( o );
            return data;
        }
    };

    private Object value;

    public MyParcelable() {

    }

    public MyParcelable(Parcel source) {
        value = source.readValue ( MyParcelable.class.getClassLoader () );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts only types Parcel knows, such as primitives, String, Parcelable,
        // Serializable, List and Map; any other value makes it throw.
        dest.writeValue ( value );
    }

    public T getValue() {
        // Unchecked cast: a wrong T fails with ClassCastException where the caller uses the value.
        return (T) value;
    }

    public void setValue(T value) {
        this.value = value;
    }

}
