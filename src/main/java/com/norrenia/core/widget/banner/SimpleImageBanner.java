/*
 * Concrete banner whose pages are images loaded from each item's imgUrl through ImageManager,
 * rounded when imageRadius is positive.
 */
package com.norrenia.core.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.widget.ShapedImageView;

/**
 * 图片轮播：每页一张按 imgUrl 加载的图片，setImageRadius 设圆角(dp，0 为直角)。
 */
public class SimpleImageBanner extends BaseBanner {

    private int imageRadius = 6;

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageRadius(int imageRadius) {
        // Read only when a page view is created, so pages already built keep their old radius.
        this.imageRadius = imageRadius;
    }

    @Override
    protected View onCreateItemView(int position) {
        // A radius of 0 or less gives a plain ImageView with square corners.
        ImageView imageView = imageRadius > 0 ? new ShapedImageView(getContext(), imageRadius) : new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.getImageLoader().loadImage(imageView, list.get(position).imgUrl);
        return imageView;
    }
}
