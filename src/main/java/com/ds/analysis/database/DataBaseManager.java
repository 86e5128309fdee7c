/*
 * Caches analytics records as JSON rows in the local SQLite table and returns them, oldest first,
 * to the uploader. Inserts are queued on TaskThread's single worker thread. After each insert the
 * worker calls TaskThread.postData(false) to check whether the cache is full enough to upload.
 */
package com.ds.analysis.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.ds.analysis.entity.EventData;
import com.ds.analysis.entity.PageViewData;
import com.ds.analysis.entity.PostType;
import com.ds.analysis.entity.SessionData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点记录的缓存：写入在 TaskThread 的线程上进行，缓存数达到 maxCacheCount 时立即上传
 */
public class DataBaseManager {

    static final Gson GSON = new Gson();

    public static void insertPageLog(PageViewData data) {
        insert(PostType.page_view, data);
    }

    public static void insertEventLog(EventData data) {
        insert(PostType.event, data);
    }

    public static void insertSessionLog(SessionData data) {
        insert(PostType.session, data);
    }

    private static void insert(PostType type, Object data) {
        // Serializing before queuing captures the record as it is at call time; later changes to
        // the data object do not reach the stored row.
        String json = GSON.toJson(data);
        TaskThread.execute(() -> {
            ContentValues values = new ContentValues();
            values.put("type", type.getType());
            values.put("data", json);
            DataDataBase.getInstance().getWritableDatabase().insert(DataDataBase.TABLE, null, values);
            // Runs on the same worker after the row is written, so the count it checks already
            // includes the new row.
            TaskThread.postData(false);
        });
    }

    /**
     * Counts rows of every type together, so the upload threshold is compared against the whole
     * cache, not against one type.
     */
    static long count() {
        return DatabaseUtils.queryNumEntries(DataDataBase.getInstance().getReadableDatabase(), DataDataBase.TABLE);
    }

    /**
     * 某类型的全部缓存记录，ids 收集对应的 _id
     */
    static <T> List<T> query(PostType type, Class<T> clazz, List<Long> ids) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = DataDataBase.getInstance().getReadableDatabase().query(DataDataBase.TABLE,
                new String[]{"_id", "data"}, "type = ?", new String[]{String.valueOf(type.getType())},
                null, null, "_id")) {
            // Each row's _id is added to ids at the same index as its parsed record, which lets
            // callers delete rows by position.
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                list.add(GSON.fromJson(cursor.getString(1), clazz));
            }
        }
        return list;
    }

    static void delete(List<Long> ids) {
        for (Long id : ids) {
            DataDataBase.getInstance().getWritableDatabase().delete(DataDataBase.TABLE, "_id = ?", new String[]{String.valueOf(id)});
        }
    }
}
