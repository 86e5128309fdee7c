/*
 * Stores local report drafts in one SQLite table and maps rows to and from DraftReportModel. The
 * nested helper creates the table when the database file is first opened. queryAll reads every row
 * newest first, and insertInfo stamps the creation time and adds a row. updateInfo rewrites the
 * editable columns of the row whose _id matches, and deleteInfo removes one row by id. Column
 * names are spelled out separately in queryAll, toValues and the create statement, so a new field
 * has to be added in all three.
 */
package com.norrenia.reportback.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrenia.reportback.model.DraftReportModel;

import java.util.ArrayList;

/**
 * 本地投稿草稿：表 report_draft，一行一篇草稿，新的在前。
 */
public class ReportManageDao {

    private static final String TABLE = "report_draft";

    private final DraftDbHelper dbHelper;

    public ReportManageDao(Context context) {
        dbHelper = new DraftDbHelper(context);
    }

    public ArrayList<DraftReportModel> queryAll() {
        ArrayList<DraftReportModel> list = new ArrayList<>();
        // Sorting on createTime descending puts the latest draft first. The try-with-resources
        // closes the cursor even if a column lookup throws. getColumnIndexOrThrow fails at once on
        // a missing column instead of reading index -1.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "createTime desc")) {
            while (cursor.moveToNext()) {
                DraftReportModel model = new DraftReportModel();
                model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                model.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                model.setSummary(cursor.getString(cursor.getColumnIndexOrThrow("summary")));
                model.setBody(cursor.getString(cursor.getColumnIndexOrThrow("body")));
                model.setReporters(cursor.getString(cursor.getColumnIndexOrThrow("reporters")));
                model.setPhotos(cursor.getInt(cursor.getColumnIndexOrThrow("photos")));
                model.setVideos(cursor.getInt(cursor.getColumnIndexOrThrow("videos")));
                model.setMode(cursor.getInt(cursor.getColumnIndexOrThrow("mode")));
                model.setThumbnails(cursor.getString(cursor.getColumnIndexOrThrow("thumbnails")));
                model.setFailed(cursor.getInt(cursor.getColumnIndexOrThrow("failed")));
                model.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("createTime")));
                list.add(model);
            }
        }
        return list;
    }

    /**
     * @return 新草稿的 id，失败为 -1
     */
    public long insertInfo(DraftReportModel model) {
        // The time is also set on the caller's model, so after insert the model carries the same
        // createTime as its row. SQLiteDatabase.insert returns -1 when the row cannot be added.
        model.setCreateTime(System.currentTimeMillis());
        ContentValues values = toValues(model);
        values.put("createTime", model.getCreateTime());
        return dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * @return 更新的行数
     */
    public int updateInfo(DraftReportModel model) {
        // createTime is not part of toValues, so an update keeps the original creation time and
        // the draft keeps its place in the newest-first list.
        return dbHelper.getWritableDatabase().update(TABLE, toValues(model), "_id = ?", new String[]{String.valueOf(model.getId())});
    }

    /**
     * @return 删除的行数
     */
    public long deleteInfo(long id) {
        return dbHelper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Shared by insert and update. _id is left out, so SQLite assigns it on insert and the where
     * clause picks the row on update.
     */
    private static ContentValues toValues(DraftReportModel model) {
        ContentValues values = new ContentValues();
        values.put("title", model.getTitle());
        values.put("summary", model.getSummary());
        values.put("body", model.getBody());
        values.put("reporters", model.getReporters());
        values.put("photos", model.getPhotos());
        values.put("videos", model.getVideos());
        values.put("mode", model.getMode());
        values.put("thumbnails", model.getThumbnails());
        values.put("failed", model.getFailed());
        return values;
    }

    private static class DraftDbHelper extends SQLiteOpenHelper {

        DraftDbHelper(Context context) {
            // Database file report_draft.db at version 1. onCreate runs only when the file does
            // not exist yet.
            super(context, "report_draft.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE + "(_id integer primary key autoincrement, title text, summary text, body text, "
                    + "reporters text, photos integer, videos integer, mode integer, thumbnails text, failed integer, createTime integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
