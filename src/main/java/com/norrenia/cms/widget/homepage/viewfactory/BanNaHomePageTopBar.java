/*
 * Top bar for the BANNA build. It inflates its own layout, sends taps on the search container to
 * the shared search handler, and on a theme change shows the logo loaded from the theme's top icon
 * URL.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;

public class BanNaHomePageTopBar extends AbsHomePageTopBar {
    public BanNaHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context, importNewsFragment);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // The layout is attached to this bar during init, so its views exist before the
        // constructor returns and later hooks can find them.
        LayoutInflater.from(context).inflate(R.layout.banna_homepage_top_bar, this, true);
        View v = findViewById(R.id.search_container);
        v.setOnClickListener(view -> {
            onSearchClick();
        });
    }

    @Override
    public void onThemeChanged(LocalThemeConfig themeConfig) {
        super.onThemeChanged(themeConfig);

        Context context = getContext();
        String logoUrl = themeConfig.topIconUrl;
        ImageView v = (ImageView) findViewById(R.id.image_logo);
        // With an empty URL, no context or no logo view, the logo keeps the visibility and image
        // it has in the layout.
        if (!TextUtils.isEmpty(logoUrl) && context != null && v != null) {
            v.setVisibility(View.VISIBLE);
            // getWidth and getHeight return 0 until the view has been laid out, so a theme applied
            // before layout asks for a 0 by 0 size.
            ImageManager.getImageLoader().loadImage(v, logoUrl, new ImageOptions.Builder().setSize(new Size(v.getWidth(), v.getHeight())).build());
        }


    }
}
