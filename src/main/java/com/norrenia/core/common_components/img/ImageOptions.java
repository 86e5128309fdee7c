/*
 * Holds the settings for one load. They are filled in through the nested Builder and read field by
 * field by ImageManager, which sits in the same package. A null size means no size override, and a
 * zero drawable id means none is set.
 */
package com.norrenia.core.common_components.img;

import android.graphics.Bitmap;
import android.util.Size;

import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 单次图片加载的参数：尺寸、占位图、错误图、变换和回调，由 Builder 生成
 */
public class ImageOptions {
    Size size;
    int placeholderId;
    int errorId;
    /**
     * Never null. An empty list means no transformation is applied.
     */
    final List<Transformation<Bitmap>> transformations = new ArrayList<>();
    LoadListener loadListener;

    private ImageOptions() {
    }

    public static class Builder {
        /**
         * build returns this same instance, so builder calls made after build still change options
         * that were already built.
         */
        private final ImageOptions options = new ImageOptions();

        public Builder setSize(Size size) {
            options.size = size;
            return this;
        }

        public Builder setPlaceholderId(int placeholderId) {
            options.placeholderId = placeholderId;
            return this;
        }

        public Builder setErrorId(int errorId) {
            options.errorId = errorId;
            return this;
        }

        /**
         * 变换按添加的顺序依次执行
         */
        public Builder addTransformation(Transformation<Bitmap> transformation) {
            options.transformations.add(transformation);
            return this;
        }

        public Builder setLoadListener(LoadListener loadListener) {
            options.loadListener = loadListener;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
