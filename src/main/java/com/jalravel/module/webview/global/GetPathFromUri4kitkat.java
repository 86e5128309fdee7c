/*
 * Works in up to three steps with one provider query and, when needed, one stream copy; the same
 * query also supplies the display name used for the copy. Copies made here are not removed by this
 * class and stay in the cache directory.
 */
package com.jalravel.module.webview.global;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把选择器返回的 Uri 转成本地文件路径：file:// 直接取路径，content:// 先查 _data 列，
 * 查不到（文档提供者等）时把内容复制到缓存目录再返回该副本路径；都失败返回 null
 */
public class GetPathFromUri4kitkat {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Fallback name used when the provider offers no display name.
        String name = "upload";
        // try-with-resources closes the cursor; query may return null, and that is checked before
        // the cursor is used.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The _data column is often missing or null for document providers, so both its
                // index and its value are checked.
                if (data >= 0 && cursor.getString(data) != null) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) {
                    name = cursor.getString(display);
                }
            }
        } catch (RuntimeException e) {
            // 提供者不支持查询时按复制处理
        }
        // The millisecond prefix keeps repeated picks of the same file from overwriting each
        // other, giving names like <millis>_photo.jpg.
        File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // A null stream means the provider supplied no content, so no path is returned.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
