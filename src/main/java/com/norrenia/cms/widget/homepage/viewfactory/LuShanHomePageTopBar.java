/*
 * Home-page top bar that inflates a layout holding a logo image and a search button, sends taps on
 * the button to the inherited search handler, and restyles both views when the theme changes. init
 * fills the two fields from the inflated layout, and onThemeChanged reads them. If a theme arrives
 * before init, the logo field is still null and its null check skips the image load.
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

public class LuShanHomePageTopBar extends AbsHomePageTopBar {

    ImageView imageTopLogo;
    QMUIRoundButton buttonSearch;


    public LuShanHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lushan_homepager_top_bar, this, true);
        imageTopLogo = findViewById(R.id.image_top_logo);

        buttonSearch = findViewById(R.id.button_search);
        // The button is looked up again by id instead of using buttonSearch, but with this layout
        // both calls return the same view.
        findViewById(R.id.button_search).setOnClickListener( v-> {onSearchClick();});
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        // Color.TRANSPARENT is 0, so a config with no text color leaves the button's colors as
        // they are. For example, 0xFFFFFFFF turns both the text and its compound drawables white.
        if (config.topTxtColor != Color.TRANSPARENT) {
            buttonSearch.setTextColor(config.topTxtColor);
            // The single empty state set matches every state, so the one color applies whether the
            // button is pressed, disabled or idle.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[0]},
                    new int[]{config.topTxtColor}
            );
            TextViewCompat.setCompoundDrawableTintList(buttonSearch, colorStateList);
        }
        Context context = getContext();
        String iconUrl = config.topIconUrl;
        if (!TextUtils.isEmpty(iconUrl) && context != null && imageTopLogo != null) {
            // The requested size is the logo's current laid-out width and height, which are both 0
            // until the first layout pass.
            ImageManager.getImageLoader().loadImage(imageTopLogo, iconUrl, new ImageOptions.Builder().setSize(new Size(imageTopLogo.getWidth(), imageTopLogo.getHeight())).build());
        }
    }

}
