/*
 * Decides whether a logged-in user must be sent to add a phone number. It reads the server
 * settings held in the API manager's session and the current account. check routes the foreground
 * activity to the add-phone screen when both call for it.
 */
package com.norrenia.core;

import android.app.Activity;
import android.text.TextUtils;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;

/**
 * 强制绑定手机号：服务端设置 forceBindPhone 打开时，已登录但没有手机号的用户被带到绑定手机页。
 */
public class CheckBindPhoneManager {

    /**
     * Created eagerly and holds no state, so every check reads the current settings and user
     * afresh.
     */
    private static final CheckBindPhoneManager instance = new CheckBindPhoneManager();

    public static CheckBindPhoneManager getInstance() {
        return instance;
    }

    /**
     * 服务端是否要求必须绑定手机号
     */
    public boolean checkForceBindPhone() {
        PublicSettingsModel settingsModel = AppApiManager.getInstance().getmSession().getSettingsModel();
        // A null settings model counts as not requiring a phone number.
        return settingsModel != null && settingsModel.isForceBindPhone();
    }

    /**
     * 要求绑定且当前用户没有手机号时打开绑定手机页
     */
    public void check() {
        Account account = AppUserManager.getInstance().getUser();
        Activity activity = CoreApp.getInstance().getTopActivity();
        // Each condition guards the next: no foreground activity, no account or no user object
        // skips routing. Only a null or empty phone number triggers it, and each call routes
        // again.
        if (checkForceBindPhone() && activity != null && account != null && account.getUser() != null
                && TextUtils.isEmpty(account.getUser().getPhone_number())) {
            RouteCenter.userCenterRouter().routeAddPhoneFragment(activity);
        }
    }
}
