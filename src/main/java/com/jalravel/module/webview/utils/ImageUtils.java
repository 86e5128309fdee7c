/*
 * Decodes an image file into a Bitmap and writes a Bitmap back to a path as JPEG, overwriting what
 * was there.
 */
package com.jalravel.module.webview.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static Bitmap decodeFile(String path) {
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 以 JPEG（质量 90）写回 path
     */
    public static void saveMyBitmap(String path, Bitmap bitmap) throws IOException {
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
