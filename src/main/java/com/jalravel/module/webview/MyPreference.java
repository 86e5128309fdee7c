/*
 * Wraps the app's private SharedPreferences file, named after the package, with typed read and
 * write overloads. Every write goes through one shared editor and commits at once, unless
 * beginTransaction was called. In that case edits collect in the editor until commitTransaction
 * writes them all in one commit.
 */
package com.jalravel.module.webview;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    private String packName = "";

    private Context mContext;

    /**
     * While true, write and remove only stage changes, and reads keep returning the last committed
     * values until commitTransaction.
     */
    private volatile boolean isTransactionMode = false;

    public MyPreference(Context context) {
        super ();

        mContext = context;

        packName = context.getPackageName ();
        settings = mContext.getSharedPreferences ( packName, Context.MODE_PRIVATE );
        editor = settings.edit ();
    }

    public void beginTransaction() {
        synchronized (this) {
            isTransactionMode = true;
        }
    }

    public void commitTransaction() {
        synchronized (this) {
            isTransactionMode = false;
        }

        // Runs outside the lock, so a write from another thread may land in this same commit.
        editor.commit ();
    }

    private void commit() {
        synchronized (this) {
            if (!isTransactionMode) {
                editor.commit ();
            }
        }
    }

    public String read(String key, String defValue) {
        // Reads go straight to settings and throw ClassCastException if the key holds a different
        // type.
        return settings.getString ( key, defValue );
    }

    public boolean read(String key, boolean defValue) {
        return settings.getBoolean ( key, defValue );
    }

    public float read(String key, float defValue) {
        return settings.getFloat ( key, defValue );
    }

    public int read(String key, int defValue) {
        return settings.getInt ( key, defValue );
    }

    public long read(String key, long defValue) {
        return settings.getLong ( key, defValue );
    }

    public void write(String key, String value) {
        this.editor.putString ( key, value );

        commit ();
    }

    public void write(String key, boolean value) {
        this.editor.putBoolean ( key, value );

        commit ();
    }

    public void write(String key, float value) {
        this.editor.putFloat ( key, value );

        commit ();
    }

    public void write(String key, int value) {
        this.editor.putInt ( key, value );

        commit ();
    }

    public void write(String key, long value) {
        this.editor.putLong ( key, value );

        commit ();
    }

    public void remove(String key) {
        this.editor.remove ( key );

        commit ();
    }

}
