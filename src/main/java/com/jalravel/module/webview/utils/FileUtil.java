/*
 * Opens a file in another app through an ACTION_VIEW intent whose MIME type comes from the file
 * extension. Also derives MIME types and file names, and creates a file together with any missing
 * parent directories.
 */
package com.jalravel.module.webview.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /**
     * 用系统中能打开该类型的应用打开文件
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity Context, such as the application Context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
        try {
            // When no app matches, the exception is caught and only logged, so the caller gets no
            // signal.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("FileUtil", "no app for " + file);
        }
    }

    /**
     * 按扩展名取 MIME 类型，未知扩展名给通配类型
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        // Lower-cases the text after the last dot, so "a.PDF" gives "pdf". A name ending in a dot
        // or with no dot gives "", which maps to no type.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    public static String getFileName(String path) {
        // A path with no slash returns whole, and a path ending in a slash gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 创建文件（含上级目录），已存在也算成功
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        // A missing parent that cannot be created fails early, and an existing one is left alone.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            // createNewFile returns false if the file appeared between the exists check and this
            // call.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
