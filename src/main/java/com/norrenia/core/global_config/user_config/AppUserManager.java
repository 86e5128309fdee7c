/*
 * Keeps the logged-in account in one lazily created instance and mirrors it to local storage: its
 * token goes to SPUtils and the whole account to a file. setCurrentAccount is the only way state
 * changes. It first wipes both stores, then writes the new account back and reports login or
 * logout to AnalysisService. Every getter goes through getUser, which treats an account without
 * user info as logged out. Because of that, once getUser returns non-null, getUser().getUser() is
 * also non-null.
 */
package com.norrenia.core.global_config.user_config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norrenia.core.CoreApp;
import com.norrenia.core.common_components.uploadfile.FileUtil;
import com.norrenia.core.utils.LoginCacheFileUtil;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.ds.analysis.AnalysisService;

/**
 * 全局一份，集中用户信息
 */
public class AppUserManager {
    private static String Tag = "AppUserManager";
    private static volatile AppUserManager mInstance;
    private Account mCurAccount = null;
    /**
     * Key under which the token is kept in SPUtils; clearAccountFromCache and getCurrentToken read
     * the same key.
     */
    public static String SavedLocalUserToken = "SaveLocalUserToken";

    private AppUserManager() {
        // Restores the cached account at first access. mCurAccount is still null here, so a null
        // cache does not trigger a logout report.
        setCurrentAccount(LoginCacheFileUtil.getAccountFromCache());
    }

    public static AppUserManager getInstance() {
        if (mInstance == null) {
            synchronized (AppUserManager.class) {
                if (mInstance == null) {
                    mInstance = new AppUserManager();
                }
            }
        }
        return mInstance;
    }

    //================================================================================================
    //      操作本地文件
    //================================================================================================
    private void saveAccount(Account account) {
        Log.d(Tag, "+++ saveAccount");

        // The token is saved separately so getCurrentToken can fall back to it.
        SPUtils.put(SavedLocalUserToken, account.getToken());

        FileUtil.saveFileByAccountId(CoreApp.getAppInstance().getApplicationContext(), "account_info.txt",
                "baview_refactor_logindata", account);
    }

    public void setCurrentAccount(Account account) {
        // Clears first so a null account leaves no stale token or file. A non-null account is
        // written back right after.
        clearAccountFromCache();

        if (account != null) {
            if (account.getUser() != null) {
                AnalysisService.login(String.valueOf(account.getUser().getId()));
            }

            saveAccount(account);

        } else if (mCurAccount != null) {
            //退出登录
            AnalysisService.loginOut();
        }

        // Assigned last, so the else-if above still sees the previous account and reports logout
        // only on a real transition from logged in.
        mCurAccount = account;
    }

    public void clearAccountFromCache() {
        SPUtils.remove(SavedLocalUserToken);
        FileUtil.delFileByAccontId(CoreApp.getAppInstance().getApplicationContext(), "account_info.txt",
                "baview_refactor_logindata");
    }


    //================================================================================================
    //      获取用户信息
    //================================================================================================
    public Account getUser() {
        // Drops the account from memory but not from storage. The saved token stays in SPUtils.
        if (mCurAccount != null && mCurAccount.getUser() == null) {
            //没有用户信息时视为未登录
            mCurAccount = null;
        }
        return mCurAccount;
    }

    public String getCurrentToken() {
        String token;
        if (getUser() == null) {
            token = "";
        } else {
            token = getUser().getToken();
        }
        if (token.isEmpty()) {
            // Example: an account whose user info is missing was saved with token "t". getUser now
            // returns null, so the token is empty here and the saved "t" is returned instead.
            token = SPUtils.get(SavedLocalUserToken, "");   //当前用户没有 token 时，取本地保存的上次的 token
        }
        return token;
    }

    /**
     * 判断登录的用户是哪一个用户，根据用户ID判断
     *
     * @param id 根据IM获取的id
     */
    public boolean isSameId(long id) {
        if (getUser() == null) {
            return false;
        } else {
            // Safe to dereference: getUser never returns an account whose getUser() is null.
            if (id == getUser().getUser().getId()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        // Given getUser's rule, this equals getUser() != null.
        return getUser() != null && getUser().getUser() != null;
    }

    /**
     * 先进行登录检查，未登录跳转登录页
     *
     * @param context
     * @return
     */
    public boolean checkLogin(Context context) {
        return RouteCenter.loginRouter().checkLogin(context);
    }

    /**
     * 接口请求中会用到 session_id
     *
     * @return
     */
    public String getSession() {
        if (getUser() == null) {
            return null;
        } else {
            return getUser().sessionId;
        }
    }

    /**
     * 接口请求中会用到 session_name
     *
     * @return
     */
    public String getSessionName() {
        if (getUser() == null) {
            return null;
        } else {
            return getUser().sessionName;
        }
    }

    public String getUserNickName() {
        // Returns "test" when nobody is logged in. A logged-in user with an empty nickname gets
        // their username instead.
        String name = "test";
        if (getUser() != null && getUser().getUser() != null) {
            name = getUser().getUser().getNickname();
            if (TextUtils.isEmpty(name)) {
                name = getUser().getUser().getUsername();
            }
        }
        return name;
    }

    public String getUserName() {
        String username = "";
        // Also requires loginInfo; otherwise returns an empty string even when a user is logged
        // in.
        if (getUser() != null && getUser().getUser() != null && getUser().loginInfo != null) {
            //非游客，即正常登录方法
            username = getUser().getUser().getUsername();
        }
        return username;
    }

    /**
     * 获取头像
     *
     * @return
     */
    public String getAvatarUrl() {
        String userImg = "";
        // Needs loginInfo as well, so an account without it yields an empty string.
        if (getUser() != null && getUser().loginInfo != null) {
            userImg = getUser().getUser().getAvatar_url();
        }
        return userImg;
    }

    /**
     * 获取登录后获取用户ID
     */
    public long getLoginUserId() {
        if (getUser() != null && getUser().getUser() != null) {
            return getUser().getUser().getId();
        } else {
            // 0 means no logged-in user.
            return 0;
        }
    }

}
