/*
 * Glide bitmap transformation that rounds all four corners by one radius, converted once from dp
 * to pixels in the constructor. equals, hashCode and the disk cache key depend only on that pixel
 * radius, so instances with the same pixel radius share cached results.
 */
package com.norrenia.core.common_components.img;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 四角同样圆角的变换，半径以 dp 计，默认 4dp
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.norrenia.core.common_components.img.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        // Rounded to whole pixels: 4 dp at density 2.75 is 11.0, giving 11 px.
        radius = Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Compares pixels, not dp, so the same dp on screens of different density can compare
        // unequal.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
