/*
 * Builds a home page top bar with a logo image and a rounded search button that calls
 * onSearchClick. A theme change first tints the search button's text and drawables with the
 * theme's top text color, then loads the theme's icon URL into the logo. The views come from init,
 * which must run before onThemeChanged, and the layout must supply button_search.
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

public class YuChengHomePageTopBar extends AbsHomePageTopBar {
    ImageView imageTopLogo;
    QMUIRoundButton buttonSearch;

    public YuChengHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yucheng_homepager_top_bar, this, true);
        imageTopLogo = findViewById(R.id.image_top_logo);
        buttonSearch = (QMUIRoundButton) findViewById(R.id.button_search);
        // The button is looked up a second time only to attach the click listener; it is the same
        // view stored in buttonSearch.
        this.findViewById(R.id.button_search).setOnClickListener(v -> onSearchClick());
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int topTxtColor = config.topTxtColor;
        // A transparent (0) color means the theme sets no text color, so the layout's own colors
        // stay.
        if (topTxtColor != Color.TRANSPARENT) {
            buttonSearch.setTextColor(topTxtColor);
            // One empty state set paired with one color makes the tint apply in every state.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[]{}},
                    new int[]{topTxtColor}
            );
            TextViewCompat.setCompoundDrawableTintList(buttonSearch, colorStateList);
        }

        Context context = getContext();
        String topIconUrl = config.topIconUrl;
        if (!TextUtils.isEmpty(topIconUrl) && context != null) {
            if (imageTopLogo != null) {
                ImageOptions imageOptions = new ImageOptions.Builder().setSize(new Size(imageTopLogo.getWidth(), imageTopLogo.getHeight())).build();
                ImageManager.getImageLoader().loadImage(imageTopLogo, topIconUrl, imageOptions);
            }
        }
    }


}
