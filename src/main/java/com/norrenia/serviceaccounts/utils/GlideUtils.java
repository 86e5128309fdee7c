/*
 * Loads a URL into an ImageView through the shared ImageManager loader, with placeHolderId as the
 * error image. An optional progress bar is shown while loading and hidden once the load is ready
 * or fails.
 */
package com.norrenia.serviceaccounts.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.img.LoadListener;

public final class GlideUtils {

    public static void LoadImageErrorUrl(ImageView imageView, String url, ProgressBar pbLoading, int placeHolderId) {
        // pbLoading may be null, and each use of it is guarded.
        if (pbLoading != null)
            pbLoading.setVisibility(View.VISIBLE);
        ImageManager.getImageLoader().loadImage(imageView, url, new ImageOptions.Builder().setLoadListener(new LoadListener() {
            @Override
            public void onLoadFailed(Exception e) {
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadReady() {
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
            }
        }).setErrorId(placeHolderId).build());



    }
}
