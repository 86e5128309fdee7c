/*
 * Glide bitmap transformation that rounds an image's corners by one pixel radius, leaving square
 * any corners chosen through setExceptCorner. transform passes a separate radius for each corner
 * to TransformationUtils. equals, hashCode and updateDiskCacheKey are all built from one key
 * string made of the radius and the four flags, so Glide's memory and disk caches keep instances
 * with different settings apart.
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
 * 可单独去掉某几个角的圆角变换，半径以像素计
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.norrenia.core.common_components.img.CornerTransform";
    private final float radius;
    /**
     * All false by default, so every corner is rounded until setExceptCorner is called.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 传 true 的角保持直角
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Arguments go top-left, top-right, bottom-right, bottom-left. For example, radius 8 after
        // setExceptCorner(false, false, true, true) passes (8, 8, 0, 0), which rounds only the top
        // corners.
        return TransformationUtils.roundedCorners(pool, toTransform,
                exceptLeftTop ? 0 : radius, exceptRightTop ? 0 : radius,
                exceptRightBottom ? 0 : radius, exceptLeftBottom ? 0 : radius);
    }

    private String key() {
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
