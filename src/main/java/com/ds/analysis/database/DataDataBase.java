/*
 * Holds the single SQLite helper for the analytics cache, created once from the application
 * context by initDataBase.
 */
package com.ds.analysis.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 埋点缓存库：一张表 analysis_log(_id, type, data)，type 为 PostType，data 为记录的 json
 */
public class DataDataBase extends SQLiteOpenHelper {

    static final String TABLE = "analysis_log";

    /**
     * Stays null until initDataBase runs; TaskThread.postData checks for null and returns, so
     * nothing is uploaded before initialization.
     */
    private static DataDataBase instance;

    private DataDataBase(Context context) {
        super(context, "analysis.db", null, 1);
    }

    public static synchronized void initDataBase(Context context) {
        if (instance == null) {
            // Using the application context keeps the helper from holding on to a short-lived
            // Activity.
            instance = new DataDataBase(context.getApplicationContext());
        }
    }

    static DataDataBase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
