/*
 * Keeps resumable upload records in the SQLite table "file_upload", one row per file name, and
 * gets its database handles from FileDbHelper. A caller inserts a row when an upload starts and
 * updates its temp name, path and start position as the upload goes on. It reads the row back by
 * name to resume, and deletes it by name or clears the whole table. Lookups, updates and single
 * deletes all match on the fileName column.
 */
package com.norrenia.upload.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrenia.upload.bean.UploadInfo;

public class FileDbDao {
    /**
     * Supplies a database handle on each call; no handle is cached or closed in this class.
     */
    private final FileDbHelper dbHelper;

    public FileDbDao(Context context) {
        dbHelper = new FileDbHelper(context);
    }

    /**
     * 根据文件名查询上传信息
     */
    public UploadInfo getSingleInfo(String fileName) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("file_upload",null,"fileName = ?",
                new String[]{fileName},null,null,null);
        UploadInfo uploadInfo = null;
        // Only the first matching row is read, so a duplicate name resolves to whichever row the
        // query returns first; with no match the method returns null.
        if (cursor.moveToNext()){
            // Columns are read by position 1 to 4 from a select of all columns, so this depends on
            // the table's column order; position 0 is never read.
            uploadInfo = new UploadInfo(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4));
        }
        cursor.close();
        return uploadInfo;
    }

    /**
     * 插入文件信息
     */
    public void insertInfo(UploadInfo uploadInfo){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("fileName", uploadInfo.getFileName());
        contentValues.put("fileTempName", uploadInfo.getFileTempName());
        contentValues.put("filePath", uploadInfo.getFilePath());
        contentValues.put("startPos", uploadInfo.getStartPos());
        // No existence check is made, so inserting a name that is already stored adds another row
        // unless the table itself forbids it.
        sqLiteDatabase.insert("file_upload",null,contentValues);
    }


    /**
     * 删除文件信息
     */
    public void deleteInfo(String fileName){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.delete("file_upload","fileName = ?",
                new String[]{fileName});
    }

    /**
     * 更新文件信息
     */
    public void updateInfo(UploadInfo uploadInfo){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("fileTempName", uploadInfo.getFileTempName());
        contentValues.put("filePath", uploadInfo.getFilePath());
        contentValues.put("startPos", uploadInfo.getStartPos());
        // fileName is the key and is not changed; if no row has that name nothing is updated, and
        // the returned row count is ignored.
        sqLiteDatabase.update("file_upload",contentValues,"fileName = ?",
                new String[]{uploadInfo.getFileName()});
    }
    public void deleteAll(){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Removes every row, whatever its file name.
        sqLiteDatabase.execSQL("delete from "+"file_upload");
    }


}
