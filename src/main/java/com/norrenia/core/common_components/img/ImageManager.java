/*
 * Single shared entry point that loads images into ImageViews through Glide. The four-argument
 * loadImage does the work. It resolves the placeholder and error drawables from the optional
 * ImageOptions and the showDefault flag. It then adds the size override, transformations and
 * listener from the options and starts the request on the view. getResourceType instead blocks
 * until it has a decoded resource of the requested class.
 */
package com.norrenia.core.common_components.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norrenia.core.R;

/**
 * 全局图片加载入口，基于 Glide。
 * showDefault 为 true 时，没有指定占位图/错误图的加载使用默认图 glide_default_image。
 */
public class ImageManager {
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static final ImageManager instance = new ImageManager();

    private ImageManager() {
    }

    public static ImageManager getImageLoader() {
        return instance;
    }

    public void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, null, false);
    }

    public void loadImage(ImageView imageView, String url, boolean showDefault) {
        loadImage(imageView, url, null, showDefault);
    }

    public void loadImage(ImageView imageView, String url, ImageOptions options) {
        loadImage(imageView, url, options, false);
    }

    public void loadImage(ImageView imageView, int resId) {
        // Loads the drawable resource with no placeholder, transformation or listener.
        Glide.with(imageView).load(resId).into(imageView);
    }

    public void loadImage(ImageView imageView, String url, ImageOptions options, boolean showDefault) {
        // Zero means no drawable. With options null and showDefault true, both ids start at zero
        // here and both become glide_default_image. A placeholder set in the options is kept, and
        // then only the error id gets the default.
        int placeholderId = options != null ? options.placeholderId : 0;
        int errorId = options != null ? options.errorId : 0;
        if (showDefault) {
            if (placeholderId == 0) placeholderId = R.drawable.glide_default_image;
            if (errorId == 0) errorId = R.drawable.glide_default_image;
        }
        RequestOptions requestOptions = new RequestOptions();
        if (placeholderId != 0) requestOptions = requestOptions.placeholder(placeholderId);
        // 地址为空时 Glide 显示 fallback，其次是 error 图
        if (errorId != 0) requestOptions = requestOptions.error(errorId).fallback(errorId);
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(url);
        if (options != null) {
            if (options.size != null) {
                requestOptions = requestOptions.override(options.size.getWidth(), options.size.getHeight());
            }
            // A single transformation is applied directly. Several are wrapped in a
            // MultiTransformation, which runs them in list order.
            if (options.transformations.size() == 1) {
                requestOptions = requestOptions.transform(options.transformations.get(0));
            } else if (options.transformations.size() > 1) {
                requestOptions = requestOptions.transform(new MultiTransformation<>(options.transformations));
            }
            if (options.loadListener != null) {
                final LoadListener listener = options.loadListener;
                builder = builder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onLoadFailed(e);
                        // Returning false lets Glide go on to put the error or loaded drawable
                        // into the view as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onLoadReady();
                        return false;
                    }
                });
            }
        }
        builder.apply(requestOptions).into(imageView);
    }

    /**
     * 同步取得 url 对应的资源（如 Bitmap.class），须在子线程调用
     */
    public <T> T getResourceType(Context context, Class<T> resourceClass, String url) throws Exception {
        // get() blocks until Glide has decoded the resource. Load or decode failures come out of
        // get() as the thrown exception.
        return Glide.with(context).as(resourceClass).load(url).submit().get();
    }
}
