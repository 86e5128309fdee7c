/*
 * Path helpers for handing image files to other apps and reading their results back: a shareable
 * Uri for a file, a unique crop file name, and a file path from a returned Uri.
 */
package com.norrenia.reportback.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class FilePathUtil {

    /**
     * 交给其他应用（如裁剪）读取的文件地址：Android 7.0 起经本应用的 FileProvider 给出 content 地址
     */
    public static Uri getUriForFile(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus .reportback.fileprovider. FileProvider throws
            // IllegalArgumentException if no provider with that authority covers the file.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".reportback.fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 裁剪结果的文件名，保留原图的文件名（草稿重新打开时按它认出封面对应的原图）
     */
    public static String createImageName(String url) {
        // The timestamp keeps names unique and the original name is kept at the end. For an
        // original named a.jpg at millisecond time T, the result is crop_T_a.jpg.
        return "crop_" + System.currentTimeMillis() + "_" + new File(url).getName();
    }

    /**
     * file 地址直接取路径，content 地址查媒体库中的文件路径
     */
    public static String getPhotoPathFromContentUri(Activity activity, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Returns null when the provider gives no cursor or the cursor has no row.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
