/*
 * Keeps browse history in one SQLite table through a lazily created singleton bound to the
 * application context. All reads and writes go through the inner Dao, which opens the database on
 * each call. The primary key on id together with CONFLICT_REPLACE keeps one row per content.
 * getCount and deleteLast let callers cap the history size, and getAll returns the newest rows
 * first.
 */
package com.norrenia.cms.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrenia.core.CoreApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录库：一张表 cms_browse(id, data, time)，同一内容只留最近一次
 */
public class CmsBrowseDataBase extends SQLiteOpenHelper {

    private static final String TABLE = "cms_browse";
    /**
     * Created on the first getDataBase call from CoreApp's application instance, so no Activity
     * context is held.
     */
    private static CmsBrowseDataBase instance;
    private final Dao dao = new Dao();

    private CmsBrowseDataBase(Context context) {
        // Schema version 1. onUpgrade is empty, so raising this number without adding upgrade code
        // leaves the existing table as it is.
        super(context, "cms_browse.db", null, 1);
    }

    /**
     * synchronized so that two threads calling for the first time still create only one instance.
     */
    public static synchronized CmsBrowseDataBase getDataBase() {
        if (instance == null) {
            instance = new CmsBrowseDataBase(CoreApp.getAppInstance());
        }
        return instance;
    }

    public Dao getDao() {
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, data BLOB NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * An inner class rather than a static one, so it can call the enclosing helper's
     * getWritableDatabase and getReadableDatabase.
     */
    public class Dao {

        public void insert(CmsBrowse browse) {
            ContentValues values = new ContentValues();
            values.put("id", browse.id);
            values.put("data", browse.data);
            values.put("time", browse.time);
            // On a duplicate id the old row is replaced by the new data and time, so a revisited
            // item moves to the top of getAll.
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public void delete(Long[] ids) {
            SQLiteDatabase db = getWritableDatabase();
            // Runs one DELETE per id; an empty array deletes nothing.
            for (Long id : ids) {
                db.delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
            }
        }

        public void deleteAll() {
            getWritableDatabase().delete(TABLE, null, null);
        }

        public int getCount() {
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
                // COUNT(*) always returns one row; the 0 fallback covers only a cursor that cannot
                // move to it.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        }

        /**
         * 删去最早的 count 条
         */
        public void deleteLast(int count) {
            // The subquery picks the count rows with the smallest time. With 105 rows and count 5,
            // the five oldest are removed. A count of 0 removes nothing, and in SQLite a negative
            // LIMIT means no limit, which removes every row.
            getWritableDatabase().execSQL("DELETE FROM " + TABLE + " WHERE id IN (SELECT id FROM " + TABLE + " ORDER BY time ASC LIMIT ?)",
                    new Object[]{count});
        }

        /**
         * 最近浏览的在前
         */
        public List<CmsBrowse> getAll() {
            List<CmsBrowse> list = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "time DESC")) {
                while (cursor.moveToNext()) {
                    // Columns are looked up by name, and getColumnIndexOrThrow throws if one is
                    // missing.
                    list.add(new CmsBrowse(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getBlob(cursor.getColumnIndexOrThrow("data")), cursor.getLong(cursor.getColumnIndexOrThrow("time"))));
                }
            }
            return list;
        }
    }
}
