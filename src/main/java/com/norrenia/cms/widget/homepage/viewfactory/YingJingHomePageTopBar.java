/*
 * Builds a home page top bar with a logo, a community text link routed to the service account main
 * page, and a search bar that calls onSearchClick. When a theme supplies a non-empty icon URL, the
 * logo is made visible and loaded at the size it currently has on screen.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.modulecommon.RouteCenter;

public class YingJingHomePageTopBar extends AbsHomePageTopBar {

    public YingJingHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    /**
     * Set in init from image_top_logo; onThemeChanged skips the logo when it is null.
     */
    private ImageView mIvLogo;

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yingjing_homepage_top_bar, this, true);
        mIvLogo = findViewById(R.id.image_top_logo);
        findViewById(R.id.text_community).setOnClickListener(v -> RouteCenter.serviceAccountRouter().routeServiceMain(context));
        findViewById(R.id.topbar_search).setOnClickListener(v -> onSearchClick());

    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int topTxtColor = config.topTxtColor;
        Context context = getContext();
        String topIconUrl = config.topIconUrl;
        if (!TextUtils.isEmpty(topIconUrl) && context != null) {
            if (mIvLogo != null) {
                mIvLogo.setVisibility(VISIBLE);
                // The requested size is the view's width and height from its last layout pass,
                // letting the loader fit the image to the slot.
                ImageOptions imageOptions = new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build();
                ImageManager.getImageLoader().loadImage(mIvLogo, topIconUrl, imageOptions);
            }
        }
    }
}
