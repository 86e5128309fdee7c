/*
 * Opens or creates the upload record database at version 1, creating the file_upload table on
 * first open.
 */
package com.norrenia.upload.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 上传记录库：表 file_upload(_id, fileName, fileTempName, filePath, startPos)，列序与 FileDbDao 的读取一致
 */
public class FileDbHelper extends SQLiteOpenHelper {

    public FileDbHelper(Context context) {
        super(context, "file_upload.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // fileName is unique, so there is one row per local file and a duplicate insert fails.
        db.execSQL("create table file_upload(_id integer primary key autoincrement, fileName text unique, "
                + "fileTempName text, filePath text, startPos integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
