/*
 * Loads a URL into an ImageView through the core image loader, and compresses a bitmap to JPEG
 * under a byte limit.
 */
package com.norrenia.liveshop.core.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norrenia.core.common_components.img.ImageManager;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

    public static void setImageUri(ImageView imageView, String url) {
        ImageManager.getImageLoader().loadImage(imageView, url);
    }

    /**
     * JPEG 压缩，质量逐步降低直到不超过 maxByteSize 字节（最低质量仍超出时返回最低质量的结果）
     */
    public static byte[] compressByQuality(Bitmap bitmap, long maxByteSize, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 from 100 down to 0, so there are at most 11 compressions.
        // For example, with a 100 KB limit, results of 300 KB at 100, 180 KB at 90 and 95 KB at 80
        // return the 80 result.
        while (out.size() > maxByteSize && quality > 0) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // With recycle set to true, the caller must not use the bitmap afterwards.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
