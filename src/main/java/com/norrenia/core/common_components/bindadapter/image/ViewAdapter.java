/*
 * Data-binding adapter that loads an image URL into an ImageView through the shared ImageManager
 * loader, with placeholder and error resources.
 */
package com.norrenia.core.common_components.bindadapter.image;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;

public final class ViewAdapter {

    /**
     * 地址为空时显示 errorRes（如状态图标）；showDefault 见 ImageManager
     */
    @BindingAdapter(value = {"url", "placeholderRes", "errorRes", "showDefault"}, requireAll = false)
    public static void setImageUri(ImageView imageView, String url, int placeholderRes, int errorRes, boolean showDefault) {
        // requireAll is false, so attributes left out arrive as defaults: a null url, 0 for the
        // resource ids and showDefault false.
        ImageManager.getImageLoader().loadImage(imageView, url,
                new ImageOptions.Builder().setPlaceholderId(placeholderRes).setErrorId(errorRes).build(), showDefault);
    }
}
