/*
 * Home-page top bar whose only interaction is a search container routed to the inherited search
 * handler, plus a logo that is revealed and loaded when the theme config carries an icon URL. init
 * inflates the layout and wires the click. onThemeChanged looks the logo up by id on every call
 * instead of caching it.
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

public class PuErHomePageTopBar extends AbsHomePageTopBar {
    public PuErHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.puer_homepage_top_bar, this, true);
        View mSearchCotainer = findViewById(R.id.search_container);
        mSearchCotainer.setOnClickListener(v->{
            this.onSearchClick();
        });
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        Context context = getContext();
        // If this runs before init has inflated the layout, the lookup returns null, and the check
        // below skips the load.
        ImageView logoImage = (ImageView)findViewById(R.id.image_logo);
        String iconUrl = config.topIconUrl;
        if (!TextUtils.isEmpty(iconUrl) && context != null && logoImage != null) {
            // Visibility is only ever switched on here, so a later theme with an empty URL leaves
            // a logo that was already shown in place. The requested size is 0 by 0 before layout.
            logoImage.setVisibility(View.VISIBLE);
            ImageManager.getImageLoader().loadImage(logoImage, iconUrl, new ImageOptions.Builder().setSize(new Size(logoImage.getWidth(), logoImage.getHeight())).build());
        }

    }
}
