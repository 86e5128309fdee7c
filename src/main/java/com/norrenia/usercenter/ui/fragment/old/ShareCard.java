/*
 * Supplies the page URL for a VoteWebFragment: the mobile site's "/user/home/" path followed by
 * the logged-in user's id, so the card shows the current user's own page.
 */
package com.norrenia.usercenter.ui.fragment.old;

import com.norrenia.core.common_components.web.VoteWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;

/**
 * 分享名片：当前用户的移动端个人主页。
 */
public class ShareCard extends VoteWebFragment {

    @Override
    protected String getWebUrl() {
        return AppApiManager.getInstance().getMobileWebUrl() + "/user/home/" + AppUserManager.getInstance().getLoginUserId();
    }
}
