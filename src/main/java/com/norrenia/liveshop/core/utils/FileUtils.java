/*
 * Picks the app's external pictures directory, or the internal files directory when external
 * storage is unavailable, and writes the bitmap there under the given name.
 */
package com.norrenia.liveshop.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.norrenia.core.common_components.img.ImageUtil;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 把图片存到应用的图片目录，返回路径；失败返回 ""
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not mounted.
        File file = new File(dir != null ? dir : context.getFilesDir(), name);
        try {
            ImageUtil.saveBitmapToFile(bitmap, file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
