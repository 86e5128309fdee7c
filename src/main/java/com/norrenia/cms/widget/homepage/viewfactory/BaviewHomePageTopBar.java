/*
 * Default top bar, built for any build the factory has no case for. init looks up the points,
 * title, coin, search, avatar and logo views and wires the points, search and avatar clicks. It
 * also sets the avatar from the current login state, and login or logout events redo that later
 * through onLoginStateChange. A theme change recolors the texts and search icon and loads the logo
 * from the theme's icon URL.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.LSLiveUtils;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;

public class BaviewHomePageTopBar extends AbsHomePageTopBar {

    public BaviewHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context, importNewsFragment);
    }

    /**
     * These fields are assigned in init, which runs from the super constructor. They carry no
     * initializers, so the values assigned there are kept for later calls.
     */
    private CircleImageView topbarLogo;
    private TextView mTvJiFen;
    private TextView mTvTitle;
    private TextView mTvGoldCoin;
    private ImageView mIvSearch;
    private ImageView mIvLogo;


    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_top_logon_view, this, true);
        mIvLogo = findViewById(R.id.home_fragment_iv_logo);
        mTvTitle = findViewById(R.id.home_fragment_tv_title);
        mTvGoldCoin = findViewById(R.id.home_fragment_tv_gold_coin);
        mTvJiFen = findViewById(R.id.jifen_text);
        mIvSearch = findViewById(R.id.home_fragment_iv_search);
        topbarLogo = findViewById(R.id.top_user_logo_image);
        View v = findViewById(R.id.jifen_ll);
        v.setOnClickListener(view -> onGoldCoinClick());
        findViewById(R.id.top_rigth_btn).setOnClickListener(view -> onSearchClick());
        findViewById(R.id.top_user_view).setOnClickListener(view -> onUserIconClick());
        // Sets the avatar for whoever is logged in when the bar is built. topbarLogo is already
        // assigned above, so the guard in onLoginStateChange passes here.
        onLoginStateChange(AppUserManager.getInstance().getUser() != null);
    }

    @Override
    public void onLoginStateChange(boolean loginSuccess) {
        // Guards against calls that arrive before the layout is inflated.
        if (topbarLogo == null) {
            return;
        }
        // The argument is not read; the method checks the current user itself. The avatar URL is
        // shown only if a user bean exists and the login router's check passes; otherwise an empty
        // URL is passed to the helper.
        if (AppUserManager.getInstance().getUser() != null) {
            Account.UserBean userBean = AppUserManager.getInstance().getUser().getUser();
            if (userBean != null && RouteCenter.loginRouter().checkLogin(context)) {
                LSLiveUtils.showUserLogoImage(context, topbarLogo, userBean.getAvatar_url());
            } else {
                LSLiveUtils.showUserLogoImage(context, topbarLogo, "");
            }
        } else {
            LSLiveUtils.showUserLogoImage(context, topbarLogo, "");
        }
    }

    @Override
    public void onThemeChanged(LocalThemeConfig themeConfig) {
        super.onThemeChanged(themeConfig);
        int color = themeConfig.topTxtColor;
        // A non-transparent theme color goes to the three texts and, as a color filter, to the
        // search icon. Any of these views that was not found in the layout is skipped.
        if (color != Color.TRANSPARENT) {
            if (mTvJiFen != null) {
                mTvJiFen.setTextColor(color);
            }
            if (mTvTitle != null) {
                mTvTitle.setTextColor(color);
            }
            if (mTvGoldCoin != null) {
                mTvGoldCoin.setTextColor(color);
            }
            if (mIvSearch != null) {
                mIvSearch.setColorFilter(color);
            }
        }

        Context context = getContext();
        String logoUrl = themeConfig.topIconUrl;

        // The logo is made visible only when a URL is given; otherwise it keeps its layout
        // visibility. Its requested size is 0 by 0 if the view is not yet laid out.
        if (!TextUtils.isEmpty(logoUrl) && context != null) {
            if (mIvLogo != null) {
                mIvLogo.setVisibility(View.VISIBLE);
                ImageManager.getImageLoader().loadImage(mIvLogo, logoUrl, new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build());
            }
        }
    }
}
