/*
 * Builds a home page top bar from its own layout, wiring a search area and an optional user avatar
 * to handlers from AbsHomePageTopBar. Theme updates load a remote logo into the bar when the theme
 * supplies an icon URL. Login-state updates switch the avatar between the account's image and a
 * default drawable. Both callbacks use the views that init looked up, and if the layout lacks the
 * avatar or logo view, the matching steps are skipped.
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
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;

public class ShimianHomePageTopBar extends AbsHomePageTopBar {
    /**
     * Avatar view, null when the layout has no image_user view; onLoginStateChange returns early
     * in that case.
     */
    private ImageView imageUser;


    public ShimianHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    /**
     * Logo view, shown and filled only once a theme carries a non-empty topIconUrl.
     */
    private ImageView mIvLogo;

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.shimian_homepager_top_bar, this, true);
        this.findViewById(R.id.topbar_search).setOnClickListener(v -> onSearchClick());
        imageUser = findViewById(R.id.image_user);
        mIvLogo = findViewById(R.id.home_fragment_iv_logo);
        if (imageUser != null) {
            imageUser.setOnClickListener(v -> onUserIconClick());
        }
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
                // The request is sized to the logo view's width and height from its last layout
                // pass, so the loader can fit the image to that slot.
                ImageOptions imageOptions = new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build();
                ImageManager.getImageLoader().loadImage(mIvLogo, topIconUrl, imageOptions);
            }
        }

    }


    @Override
    public void onLoginStateChange(boolean login) {
        super.onLoginStateChange(login);
        if (imageUser == null) {
            return;
        }
        if (AppUserManager.getInstance().getUser() != null) {
            Account.UserBean user = AppUserManager.getInstance().getUser().getUser();
            // The avatar URL is used only when the account holds a user record and the login
            // router also confirms a session; any other case falls back to the default avatar
            // drawable.
            if (user != null && RouteCenter.loginRouter().checkLogin(context)) {
                ImageManager.getImageLoader().loadImage(imageUser, user.getAvatar_url(), true);
            } else {
                ImageManager.getImageLoader().loadImage(imageUser, R.drawable.core_icon_default_avatar);
            }
        } else {
            ImageManager.getImageLoader().loadImage(imageUser, R.drawable.core_icon_default_avatar);
        }
    }
}
