/*
 * Image engine for the PictureSelector library. It hands each picture URL to Glide, with the
 * request tied to the given context.
 */
package com.norrenia.core.common_components.img.pictureSelector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 的图片加载引擎，用 Glide 显示相册和预览中的图片
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Created on the first call. The null check is repeated inside the lock so that two threads
     * racing here still create only one engine.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
