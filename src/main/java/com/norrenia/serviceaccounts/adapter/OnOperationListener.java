/*
 * Callback for operations on a list item, identified by the TYPE_ constants and the item's index.
 * It also carries a static helper deciding whether an operation may proceed.
 */
package com.norrenia.serviceaccounts.adapter;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.serviceaccounts.LoginChecker;

public interface OnOperationListener {
    int TYPE_TITLE = 0;
    int TYPE_COLLECT = 1;
    int TYPE_SHARE = 2;
    int TYPE_DIANZAN = 3;
    int TYPE_REPLY = 4;
    int TYPE_JUBAO = 5;
    int TYPE_FOLLOW = 6;
    int TYPE_REPLY_DIANZAN = 7;
    int TYPE_THREAD_DELETE = 8;
    int TYPE_REPLY_DELETE = 9;
    int TYPE_IMAGE_AVATAR = 10;
    int TYPE_COLUMN = 11;

    /**
     * TYPE_TITLE, TYPE_SHARE and 11, which equals TYPE_COLUMN, always pass. TYPE_DIANZAN and
     * TYPE_REPLY_DIANZAN also pass on the LUZHOU build. Every other case returns LoginChecker's
     * checkLogin result.
     */
    static boolean typeCheckLogin(int type) {
        if (type == TYPE_DIANZAN || type == TYPE_REPLY_DIANZAN) {
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                return true;
            }
        }
        return type == TYPE_SHARE || type == TYPE_TITLE || type == 11 || LoginChecker.getInstance().checkLogin();
    }


    void onClick(int type, int index);
}
