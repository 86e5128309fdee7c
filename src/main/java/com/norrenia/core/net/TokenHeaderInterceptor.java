/*
 * Supplies the header map for a HeaderInterceptor subclass. User-Agent, X-User-Agent and Client
 * are computed once from device build data, and X-CSRF-Token is refreshed from the current user's
 * token on each buildHeaders call.
 */
package com.norrenia.core.net;

import android.os.Build;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.ds.http.interceptor.HeaderInterceptor;

import java.util.HashMap;
import java.util.Map;

public class TokenHeaderInterceptor extends HeaderInterceptor {

    /**
     * A single map is reused across calls. The fixed entries are written once, and the token entry
     * is overwritten each time.
     */
    private HashMap<String, String> headerMap = new HashMap<>();

    public TokenHeaderInterceptor() {

        headerMap.put("User-Agent", getUserAgent());
        headerMap.put("X-User-Agent", getUserClientAPIUserAgent());
        headerMap.put("Client", getClientHeader());
    }

    @Override
    public Map<String, String> buildHeaders() {
        // Each call returns the same map instance, with the latest token replacing the previous
        // one.
        String currentToken = AppUserManager.getInstance().getCurrentToken();
        headerMap.put("X-CSRF-Token", currentToken);
        return headerMap;
    }

    private String getUserAgent() {
        String systemVersion = Build.VERSION.RELEASE;
        String apiVersion = "Android " + systemVersion;
        String device = Build.MODEL + "";
        // On Android 13 with model Pixel 7, this yields "Mozilla/5.0(Android 13; Pixel 7) app".
        return "Mozilla/5.0(" + apiVersion + "; " + device + ") app";
    }

    private String getClientHeader() {
        String model = Build.MODEL + ";";
        String os = " Android; " + Build.VERSION.RELEASE;
        // For the same device, this yields "Pixel 7; Android; 13".
        return model + os;
    }

    private String getUserClientAPIUserAgent() {
        return "nmip-android-app" + "/1.0";
    }
}
