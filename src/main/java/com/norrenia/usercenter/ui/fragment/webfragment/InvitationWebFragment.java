/*
 * Supplies its web page as the getUrlScheme() result followed by "/user/code", inheriting all
 * other behaviour from CanGoBackWebFragment.
 */
package com.norrenia.usercenter.ui.fragment.webfragment;

import com.norrenia.core.common_components.web.CanGoBackWebFragment;

/**
 *
 * 邀请好友
 */
public class InvitationWebFragment extends CanGoBackWebFragment {

    @Override
    protected String getWebUrl() {
        return getUrlScheme() + "/user/code";
    }

}
