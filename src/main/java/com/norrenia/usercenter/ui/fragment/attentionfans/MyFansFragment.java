/*
 * Same list screen as MyAttentionFragment, loaded from the fans endpoint instead.
 */
package com.norrenia.usercenter.ui.fragment.attentionfans;

/**
 * 我的粉丝。
 */
public class MyFansFragment extends MyAttentionFragment {

    @Override
    protected String getListPath() {
        return "/public/users/current/fans";
    }
}
