/*
 * Opens the DisclurePublishFragment page for signed-in users only. A user counts as signed in when
 * the manager returns a user whose inner user is also non-null. Otherwise a toast is shown and the
 * login screen starts. The item data itself is not used.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.cms.ui.fragment.news.DisclurePublishFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationNews implements INavigation {
    @Override
    public void navigation(Context context, INavigationData data) {

        if (AppUserManager.getInstance().getUser() == null || AppUserManager.getInstance().getUser().getUser() == null) {
            ToastUtils.toastMsgFunction(context, "您还没有登录");
            RouteCenter.loginRouter().startLoginAct(context);
        } else {
            DefaultFragmentActivity.start(context, DisclurePublishFragment.class.getName());
        }
    }

}
