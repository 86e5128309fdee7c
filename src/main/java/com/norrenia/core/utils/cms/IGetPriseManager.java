/*
 * Keeps per-content flags as JSON in files under the app's private "praise" directory, one file
 * per type. The single manager creates and caches one PriseToken per type. Each token reads its
 * file lazily on first use, keeps the parsed object in memory and rewrites the whole file on every
 * update. Once loaded, the file is not read again.
 */
package com.norrenia.core.utils.cms;

import android.content.Context;

import com.norrenia.core.CoreApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 本地记录内容的点赞/收藏/已读状态，每个类别（PraistmpType）一个文件。
 */
public class IGetPriseManager {
    private static final IGetPriseManager INSTANCE = new IGetPriseManager();
    /**
     * Filled only inside the synchronized getProseToken, so each type gets exactly one token and
     * therefore one writer for its file.
     */
    private final Map<Integer, PriseToken> tokens = new HashMap<>();

    public static IGetPriseManager getInstance() {
        return INSTANCE;
    }

    public synchronized PriseToken getProseToken(int type) {
        PriseToken token = tokens.get(type);
        if (token == null) {
            // For example, type 3 maps to "type_3.json".
            token = new PriseToken(new File(CoreApp.getAppInstance().getDir("praise", Context.MODE_PRIVATE), "type_" + type + ".json"));
            tokens.put(type, token);
        }
        return token;
    }

    /**
     * 一个类别的记录：内容 id（按 int）→ [点赞, 收藏, 已读]。
     */
    public static class PriseToken {
        private final File file;
        private JSONObject records;

        PriseToken(File file) {
            this.file = file;
        }

        public synchronized void updateValuse(long id, boolean praised, boolean collected, boolean read) {
            try {
                // The key is the decimal text of (int) id. An existing entry with that key is
                // replaced by [praised, collected, read] at indexes 0, 1 and 2.
                records().put(String.valueOf((int) id), new JSONArray().put(praised).put(collected).put(read));
                // Okio.sink(File) opens the file without append, so each update replaces the whole
                // file. If the write fails, the error is printed and the in-memory record keeps
                // the new value.
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeUtf8(records.toString());
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }

        public synchronized boolean isRead(int id) {
            JSONArray record = records().optJSONArray(String.valueOf(id));
            // optBoolean returns false when index 2 is missing or not a boolean, so unknown ids
            // read as unread.
            return record != null && record.optBoolean(2);
        }

        public synchronized void deleteFile() {
            file.delete();
            // Resetting to an empty object rather than null stops records() from reloading; the
            // cache and the file are both cleared.
            records = new JSONObject();
        }

        private JSONObject records() {
            if (records == null) {
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    // A missing or unreadable file, or bad JSON, gives an empty record set instead
                    // of an exception. This method is called only from synchronized methods.
                    records = new JSONObject(source.readUtf8());
                } catch (IOException | JSONException e) {
                    records = new JSONObject();
                }
            }
            return records;
        }
    }
}
