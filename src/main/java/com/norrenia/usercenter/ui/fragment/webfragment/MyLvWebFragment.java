/*
 * Supplies its web page as the getUrlScheme() result followed by "/user/level", inheriting all
 * other behaviour from CanGoBackWebFragment.
 */
package com.norrenia.usercenter.ui.fragment.webfragment;

import com.norrenia.core.common_components.web.CanGoBackWebFragment;

/**
 *
 * 我的等级
 */
public class MyLvWebFragment extends CanGoBackWebFragment {
    @Override
    protected String getWebUrl() {
        return getUrlScheme() + "/user/level";
    }
}
