/*
 * Tells the caller, through one callback, whether the current user may post and to which columns.
 * A user who is not logged in gets false and an empty list at once, with no network call.
 * Otherwise it GETs the contribute-columns endpoint with the current token and reads the response
 * as a JSON array of column ids. Permission is true exactly when at least one id was read. Every
 * path calls the callback once.
 */
package com.norrenia.cms.business.postword;

import android.content.Context;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户的发稿权限：可投稿的栏目 id；未登录或没有栏目即无权限。
 */
public class UserEditWordPermissionHelper {

    public interface EditWordCallback {
        void hasPermission(boolean isPermission, List<Long> columnIds);
    }

    /**
     * The context is accepted but not stored.
     */
    public UserEditWordPermissionHelper(Context context) {
    }

    public void isEditWordPermission(EditWordCallback callback) {
        if (!AppUserManager.getInstance().isLogin()) {
            callback.hasPermission(false, new ArrayList<>());
            return;
        }
        HttpUtil.doGet(AppApiManager.getInstance().getContentcmsServerUrl() + "/public/users/current/contribute-columns",
                AppUserManager.getInstance().getCurrentToken(), new IHttpResponseListener() {
                    @Override
                    public void onComplete(Object tag, String response) {
                        List<Long> ids = new ArrayList<>();
                        try {
                            // The response must be a bare JSON array of numbers: "[3,7]" gives ids
                            // [3, 7] and permission true, and "[]" gives false.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                ids.add(array.getLong(i));
                            }
                        } catch (JSONException e) {
                            // Ids read before a bad element are kept, so "[3,\"x\"]" yields [3]
                            // with permission true. A response that is not an array at all yields
                            // an empty list and false.
                            e.printStackTrace();
                        }
                        callback.hasPermission(!ids.isEmpty(), ids);
                    }

                    @Override
                    public void onError(Object tag, ApiException e) {
                        // Network and API failures count as no permission. A fresh empty list is
                        // passed, so callers never receive null ids.
                        callback.hasPermission(false, new ArrayList<>());
                    }
                });
    }
}
