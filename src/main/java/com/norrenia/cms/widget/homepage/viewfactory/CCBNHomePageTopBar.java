/*
 * Top bar used for the BAVIEW build, with a search container and an optional user image that opens
 * the profile. init does not load the avatar; it is set only in onLoginStateChange, so it changes
 * when a login or logout event arrives.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;

public class CCBNHomePageTopBar extends AbsHomePageTopBar {

    public CCBNHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context, importNewsFragment);
    }

    private ImageView imageUser;

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ccbn_honmepager_top_bar, this, true);
        findViewById(R.id.chayu_ll_topbar_search).setOnClickListener(view -> onSearchClick());
        imageUser = findViewById(R.id.image_user);
        // Without the user image in the layout, no click is wired and onLoginStateChange returns
        // early.
        if (imageUser != null) {
            imageUser.setOnClickListener(view -> onUserIconClick());
        }
    }

  @Override
    public void onLoginStateChange(boolean loginSuccess) {
        super.onLoginStateChange(loginSuccess);
        if (imageUser == null) {
            return;
        }
        // The argument is not read. The current user's avatar URL is loaded only if a user bean
        // exists and the login router's check passes; otherwise the default avatar drawable is
        // shown.
        if (AppUserManager.getInstance().getUser() != null) {
            Account.UserBean userBean = AppUserManager.getInstance().getUser().getUser();
            if (userBean != null && RouteCenter.loginRouter().checkLogin(context)) {
                ImageManager.getImageLoader().loadImage(imageUser, userBean.getAvatar_url(), true);
            } else {
                ImageManager.getImageLoader().loadImage(imageUser, R.drawable.core_icon_default_avatar);
            }
        } else {
            ImageManager.getImageLoader().loadImage(imageUser, R.drawable.core_icon_default_avatar);
        }
    }
}
