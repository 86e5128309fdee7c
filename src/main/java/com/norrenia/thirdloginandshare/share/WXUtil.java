/*
 * Helpers for building WeChat share requests: thumbnail bytes and transaction ids.
 */
package com.norrenia.thirdloginandshare.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXUtil {

    /**
     * 微信消息缩略图：JPEG 字节，needRecycle 为 true 时随后回收 bitmap
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses before the optional recycle, since a recycled bitmap cannot be compressed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * 请求的唯一标识：类型加时间
     */
    public static String buildTransaction(String type) {
        // Example: type "webpage" yields "webpage" followed by the current millisecond count.
        return type + System.currentTimeMillis();
    }
}
