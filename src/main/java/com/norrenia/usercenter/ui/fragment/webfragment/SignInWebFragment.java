/*
 * Supplies its web page as the getUrlScheme() result followed by "/user/sign-in", inheriting all
 * other behaviour from CanGoBackWebFragment.
 */
package com.norrenia.usercenter.ui.fragment.webfragment;

import com.norrenia.core.common_components.web.CanGoBackWebFragment;

/**
 *
 * 我的签到
 */
public class SignInWebFragment extends CanGoBackWebFragment {

    @Override
    protected String getWebUrl() {
        return getUrlScheme() + "/user/sign-in";
    }

}
