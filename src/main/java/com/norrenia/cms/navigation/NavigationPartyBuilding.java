/*
 * Opens an external web page for the "ltdj" and "lt_volunteer" types in the WebSDK web view.
 * navigation first asks for storage and location permissions. Once they are granted, it calls the
 * login endpoint for the chosen type with the current user token and reads the returned JSON. It
 * then trims the chosen url with getSignUrl and starts the web view with the returned token. A
 * denial or a request error ends in a toast, and unparsable JSON ends in a printed stack trace,
 * each without opening a page.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import com.norrenia.cms.R;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.jalravel.module.webview.WebSDK;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationPartyBuilding implements INavigation {

    @Override
    public void navigation(final Context context, final INavigationData navigationData) {

        // The request runs only inside the granted callback, so nothing is fetched while
        // permissions are missing.
        TedPermission.with(context).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Any type other than "lt_volunteer" keeps the default of 1, and "lt_volunteer"
                // selects 2. The same number is the last path segment of the login url and also
                // picks which returned url is opened.
                boolean isMember = true;
                if (navigationData.getType().equals("ltdj")) {
                    isMember = true;
                } else if (navigationData.getType().equals("lt_volunteer")) {
                    isMember = false;
                }
                final int finalType = isMember ? 1 : 2;
                HttpParameters param = new HttpParameters();
                HttpUtil.doGet(AppApiManager.getInstance().getUnicomPartyUrl() + "/public/users/current/ltdj/login/" + (isMember ? 1 : 2),
                        AppUserManager.getInstance().getCurrentToken(), param, new IHttpResponseListener() {

                            @Override
                            public void onComplete(Object o, String s) {
                                // getString throws when a key is absent, so a response missing
                                // app_url, token or volunt_app_url goes to the catch and opens
                                // nothing.
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String appUrl = jsonObject.getString("app_url");
                                    String token =jsonObject.getString("token");
                                    String voluntUrl = jsonObject.getString("volunt_app_url");
                                    // An empty app_url ends in the toast for both types.
                                    if (!TextUtils.isEmpty(appUrl)) {
                                        Map<String, String> initParamMap = new HashMap<>();
                                        String signUrl = getSignUrl(finalType == 1 ? appUrl : voluntUrl);
                                        initParamMap.put("url", signUrl);

                                        WebSDK.getInstance().setToken(token);
                                        WebSDK.getInstance().setThemeColor(Color.parseColor("#fffa0000"));
                                        WebSDK.getInstance().startWebViewActivity(context, initParamMap);

                                    } else {
                                        ToastUtils.toastMsgFunction(context, "获取url失败.");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Object o, ApiException e) {

                                ToastUtils.toastApiexceFunction(context, e);

                            }
                        });
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }
        }).setDeniedMessage(context.getResources().getString(R.string.denied_message)).setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").check();
    }

    /**
     * Drops everything from the first "&token" onward and, for the LITANG build, appends
     * ";litangapp". For example "page?a=1&token=z" becomes "page?a=1", or "page?a=1;litangapp" on
     * LITANG. A url without "&token" is kept whole before the suffix is added.
     */
    private String getSignUrl(String url) {
        String signUrl = url;
        if (url.contains("&token")) {
            int index = url.indexOf("&token");
            String subStr = url.substring(0, index);
            signUrl = subStr;
        }
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LITANG) {
            signUrl += ";litangapp";
        }
        return signUrl;
    }
}
