/*
 * Home-page top bar with a logo, a search button and a publish icon that opens a small popup menu
 * with two destinations. init inflates the layout, caches the three views and attaches every click
 * handler. onThemeChanged later restyles the search button and loads the logo from the theme
 * config, using fields that init must already have filled in.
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
import androidx.fragment.app.Fragment;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.RouteCenter;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LuXianHomePageTopBar extends AbsHomePageTopBar {

    ImageView imageTopLogo;
    ImageView imagePublish;
    QMUIRoundButton buttonSearch;


    public LuXianHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.luxian_homepager_top_bar, this, true);
        imageTopLogo = findViewById(R.id.image_top_logo);
        imagePublish = findViewById(R.id.image_publish);
        buttonSearch = findViewById(R.id.button_search);

        findViewById(R.id.button_search).setOnClickListener(v -> {
            this.onSearchClick();
        });

        findViewById(R.id.image_publish).setOnClickListener(v -> {

            // The popup is 115dp wide and anchored to the tapped icon. It is shifted 35dp to the
            // left, and 5dp further when it is placed below the anchor. Its menu rows are looked
            // up in the popup's decor view, not in this bar.
            QMUIPopup qmuiPopup = QMUIPopups.popup(context, Util.dp2px(context, 115))
                    .view(R.layout.cms_luxian_home_top_publish_pop)
                    .offsetYIfBottom(Util.dp2px(context, 5))
                    .offsetX(-Util.dp2px(context, 35))
                    .show(v);

            qmuiPopup.getDecorView().findViewById(R.id.text_paike).setOnClickListener(vv -> {
                // Each menu handler dismisses the popup first, so the menu does not stay open
                // while the next screen is routed to.
                qmuiPopup.dismiss();
                // The fragment is built only to obtain its class name and arguments. Those are
                // passed to routeAct together with a fixed label string and an empty string.
                Fragment paikeFragment = RouteCenter.procameraRouter().paikeActHomeFragment(false, true, false);
                WhiteTopBarActRouter.routeAct(context, paikeFragment.getClass().getName(), "拍客", "", paikeFragment.getArguments());
            });

            qmuiPopup.getDecorView().findViewById(R.id.text_community).setOnClickListener(vv -> {
                qmuiPopup.dismiss();
                RouteCenter.serviceAccountRouter().routeServiceMain(context);
            });
        });
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        // A color of 0 (Color.TRANSPARENT) means no override. Any other value is applied to the
        // text and, through a ColorStateList whose single empty state set matches every state, to
        // the button's compound drawables.
        if (config.topTxtColor != Color.TRANSPARENT) {
            buttonSearch.setTextColor(config.topTxtColor);
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[0]},
                    new int[]{config.topTxtColor}
            );
            TextViewCompat.setCompoundDrawableTintList(buttonSearch, colorStateList);

        }
        Context context = getContext();
        String iconUrl = config.topIconUrl;
        if (!TextUtils.isEmpty(iconUrl) && context != null && imageTopLogo != null) {
            // The size passed is the logo's current laid-out size, which is 0 by 0 if no layout
            // pass has happened yet.
            ImageManager.getImageLoader().loadImage(imageTopLogo, iconUrl, new ImageOptions.Builder().setSize(new Size(imageTopLogo.getWidth(), imageTopLogo.getHeight())).build());
        }
    }

}
