/*
 * Popup that shows one MediaItem's image as an ad. The caller sets the item and a click listener,
 * then autoQianDao loads the image and shows the window. The close button only dismisses. A tap on
 * the image is forwarded to the listener only when the item has a non-empty link URL.
 */
package com.norrenia.home.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.widget.liveroom.AbsPopupwindow;
import com.norrenia.home.R;
import com.norrenia.videoijkplayer.media.MediaItem;

public class StartAdwarePopwindow extends AbsPopupwindow {
    private ImageView adImage;
    private Button closeBtn;
    private MediaItem mediaItem;
    private OnPauseImgClicklister onPauseImgClicklister;

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setOnPauseImgClicklister(OnPauseImgClicklister onPauseImgClicklister) {
        this.onPauseImgClicklister = onPauseImgClicklister;
    }

    public interface OnPauseImgClicklister {
         void onClick(MediaItem mediaItem);
    }

    public StartAdwarePopwindow(Context context) {
        super(context);
    }

    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.start_pop_layout;
    }

    @Override
    protected int getPopAnimationStyle() {
        return R.style.DownEnterUpExitPopupStyle;
    }

    @Override
    protected void onInitWindowView(View view) {
        adImage = view.findViewById(R.id.bkgs_image_view);
        closeBtn = view.findViewById(R.id.btsn_qian_dao);
        closeBtn.setOnClickListener(v -> dismiss());
        adImage.setOnClickListener(v -> {
            // If there is no MediaItem, no link or no listener, the tap is ignored and the window
            // stays open.
            if (mediaItem != null && !TextUtils.isEmpty(mediaItem.getLinkUrl())) {
                if (onPauseImgClicklister != null) {
                    onPauseImgClicklister.onClick(mediaItem);
                }
            }
        });
    }

    /**
     * setMediaItem must be called first, because the image URL is read from it. Nothing is loaded
     * or shown when the activity is null or already finishing.
     */
    public void autoQianDao(Activity activity, View parent) {
        if (activity != null && !activity.isFinishing()) {
            ImageManager.getImageLoader().loadImage(adImage, mediaItem.getUrl());
            show(parent);
        }
    }
}
