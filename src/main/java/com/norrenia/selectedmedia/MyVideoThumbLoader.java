/*
 * Builds video thumbnails off the main thread and keeps them in memory by file path. The ImageView
 * is tagged with the path before any work starts, and a finished thumbnail is shown only if the
 * tag still matches, so a recycled view never gets another row's image.
 */
package com.norrenia.selectedmedia;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 本地视频缩略图：后台线程取首帧缩略图并缓存，取回时 ImageView 仍对应同一路径才显示(列表复用时不串图)。
 */
public class MyVideoThumbLoader {

    /**
     * No sizeOf override, so each bitmap counts as 1 and the cache holds up to 20 bitmaps whatever
     * their byte size.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(20);

    public void showThumb(String path, ImageView imageView) {
        // The tag is set even on a cache hit, so an older load still in flight for this view sees
        // a different path and does not overwrite the image.
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // createVideoThumbnail can return null; Maybe.fromCallable then completes empty and
        // neither callback fires, so the view keeps its old image.
        Maybe.fromCallable(() -> ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // The bitmap is cached even when the view has moved on, so the next request
                    // for this path is a hit.
                    cache.put(path, bitmap);
                    if (path.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }, Throwable::printStackTrace);
    }
}
