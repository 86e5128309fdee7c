/*
 * Lazily created singleton that serves as the entry point to the service-accounts module. launch
 * stores the host settings and login token, then starts ServiceMainActivity, and other code reads
 * the host and the service-account invoke from here. Host holds configured base urls and returns
 * them with a trailing slash added when missing. Login checks are handed to the LoginChecker
 * singleton.
 */
package com.norrenia.serviceaccounts.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.module.invoke.IServiceAccountInvoke;
import com.norrenia.serviceaccounts.module.invoke.ServiceAccountInvokeImpl;
import com.norrenia.serviceaccounts.ui.activity.ServiceMainActivity;

public final class ServiceAccountManager {
    private static volatile ServiceAccountManager sManager;
    /**
     * Created once in the constructor, so getServiceAccountInvoke never returns null.
     */
    private final IServiceAccountInvoke serviceAccountInvoke;
    /**
     * 是否支持上传文件
     */
    private boolean mUploadFile = false;
    private Host mHost;
    private  ServiceAccountManager(){
        serviceAccountInvoke = new ServiceAccountInvokeImpl();
    }
    public void setHost(Host host){
        mHost = host;
    }
    public static ServiceAccountManager getInstance(){
        if(sManager == null){
            synchronized (ServiceAccountManager.class){
                if(sManager == null){
                    sManager = new ServiceAccountManager();
                }
            }
        }
        return sManager;
    }

    public IServiceAccountInvoke getServiceAccountInvoke() {
        return serviceAccountInvoke;
    }

    @Deprecated
    public boolean isUploadFile() {
        return mUploadFile;
    }

    @Deprecated
    public void setUploadFile(boolean uploadFile) {
        this.mUploadFile = uploadFile;
    }

    public void launch(Context context, String token, Host host){
        // The host is stored before the activity starts, so screens opened by launch can read it
        // through getHost.
        mHost = host;
        LoginChecker.getInstance().setToken(token);
        context.startActivity(new Intent(context, ServiceMainActivity.class));
    }

    public Host getHost() {
        return mHost;
    }

    public void setLoginCheck(LoginChecker.LoginCheck loginCheck){
        LoginChecker.getInstance().setLoginCheck(loginCheck);
    }

    /**
     * Plain holder for host settings; every getter except getRequestIp normalizes the trailing
     * slash.
     */
    public static class Host {
        private String mServiceHost;
        private String mShareHost;
        private String mPortalHost;
        private String mRequestIp;

        /**
         * Null or empty strings come back unchanged; otherwise a slash is added only if the last
         * character is not one, e.g. "api" becomes "api/" and "api/" is kept.
         */
        private static String appendSuffix(String s) {
            if(TextUtils.isEmpty(s)){
                return s;
            }
            String suffix = s.substring(s.length() - 1);
            if(!"/".equals(suffix)){
                return s + "/";
            }
            return s;
        }

        public String getServiceHost() {
            return appendSuffix(mServiceHost);
        }

        public void setServiceHost(String serviceHost) {
            this.mServiceHost = serviceHost;
        }

        public String getShareHost() {
            // Reads the mobile web base url from AppApiManager instead of the value given to
            // setShareHost.
            return appendSuffix(AppApiManager.getInstance().getBaseMobileWebUrl());
        }

        public void setShareHost(String shareHost) {
            this.mShareHost = shareHost;
        }

        public String getPortalHost() {
            return appendSuffix(mPortalHost);
        }

        public void setPortalHost(String portalHost) {
            this.mPortalHost = portalHost;
        }

        public String getRequestIp() {
            // Returned as stored, with no slash added.
            return mRequestIp;
        }

        public void setRequestIp(String mRequestIp) {
            this.mRequestIp = mRequestIp;
        }
    }
}
