/*
 * Top bar for the BAOXING build, made of a search button and a top logo. A theme change recolors
 * the button's text and drawable tint and loads the logo from the theme's icon URL.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.core.widget.TextViewCompat;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class BaoXingHomePageTopBar extends AbsHomePageTopBar {
    public BaoXingHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context, importNewsFragment);
    }

    /**
     * These fields have no initializers, so the views found in init during the base constructor
     * stay assigned.
     */
    QMUIRoundButton buttonSearch;
    ImageView imageTopLogo;

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.baoxing_homepager_top_bar, this, true);
        imageTopLogo = findViewById(R.id.image_top_logo);
        buttonSearch = findViewById(R.id.button_search);
        findViewById(R.id.button_search).setOnClickListener(view -> {
            onSearchClick();
        });
    }

    @Override
    public void onThemeChanged(LocalThemeConfig themeConfig) {
        super.onThemeChanged(themeConfig);
        int color = themeConfig.topTxtColor;
        // Color.TRANSPARENT is 0, so a theme color of 0 leaves the button's colors from the layout
        // untouched.
        if (color != Color.TRANSPARENT) {
            buttonSearch.setTextColor(color);
            // A single empty state set matches every state, so the drawables get this one tint
            // whether pressed, focused or disabled.
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{color});
            TextViewCompat.setCompoundDrawableTintList(buttonSearch, colorStateList);
        }

        Context context = getContext();
        String logoUrl = themeConfig.topIconUrl;

        // The logo loads only for a non-empty URL with the view present. Its requested size is the
        // view's current width and height, which is 0 by 0 before layout.
        if (!TextUtils.isEmpty(logoUrl) && context != null && imageTopLogo != null) {
            ImageManager.getImageLoader().loadImage(imageTopLogo, logoUrl, new ImageOptions.Builder().setSize(new Size(imageTopLogo.getWidth(), imageTopLogo.getHeight())).build());
        }


    }
}
