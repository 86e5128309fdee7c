package com.norrenia.core.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片（Glide）缓存的大小与清理。
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        // Counts the photo cache directory and everything under it, formatted for display (for
        // example "12.34 MB").
        return Formatter.formatFileSize(context, sizeOf(Glide.getPhotoCacheDir(context)));
    }

    /** 内存缓存在主线程清，磁盘缓存在后台线程清 */
    public void clearImageAllCache(Context context) {
        Glide.get(context).clearMemory();
        Context app = context.getApplicationContext();
        // Glide requires clearDiskCache off the main thread. The application context is captured
        // so the thread does not hold the caller's context.
        new Thread(() -> Glide.get(app).clearDiskCache()).start();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable directory; that branch then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
