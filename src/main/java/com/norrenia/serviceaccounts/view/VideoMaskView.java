/*
 * Shows a video cover with a background image, a play button and a duration label. It inflates
 * that layout once and caches the three views. setUrl loads the cover through the shared image
 * loader with rounded corners. setPlayListener attaches the caller's handler to the play button
 * only, not the whole mask, and setDuration shows already formatted text.
 */
package com.norrenia.serviceaccounts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.utils.Util;
import com.norrenia.serviceaccounts.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public class VideoMaskView extends RelativeLayout {
    private final QMUIRadiusImageView2 mBackground;
    private final ImageView mPlay;
    private final TextView textDuration;


    public VideoMaskView(Context context) {
        this(context, null);
    }

    public VideoMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the layout's children land directly in this RelativeLayout and
        // findViewById finds them right after.
        LayoutInflater.from(context).inflate(R.layout.video_mask_layout, this, true);
        mPlay = findViewById(R.id.player_btn);
        mBackground = findViewById(R.id.back_image);
        textDuration = findViewById(R.id.text_video_duration);
    }

    public void setUrl(String url) {
        // Each call starts a fresh load with a new options object. The corner radius comes from
        // Util.dp2px with 5 for the current context.
        ImageManager.getImageLoader()
                .loadImage(mBackground, url, new ImageOptions.Builder().addTransformation(new RoundedCorners(Util.dp2px(getContext(),5))).build(),true);
    }

    public void setPlayListener(View.OnClickListener listener) {
        mPlay.setOnClickListener(listener);

    }

    public void setDuration(String duration) {
        // No formatting is applied, so the caller must pass the final display string.
        textDuration.setText(duration);
    }
}
