/*
 * Gson-mapped model of the app's public settings. Each @SerializedName binds a snake_case JSON key
 * to a camelCase field, and the nested objects arrive as MwebBean, ExternalLiveBean and
 * AppPersonalCenterConfig. Keys missing from the JSON leave Java defaults: null for strings and
 * objects, false for booleans, 0 for ints. Apart from the setters, the only logic is getWebUrl,
 * which reads the base address out of the nested mweb object.
 */
package com.norrenia.core.model;

import com.google.gson.annotations.SerializedName;

public class PublicSettingsModel {

    /**
     * Null when the JSON has no external_live object, so callers reading embedJs or url must check
     * it first.
     */
    @SerializedName("external_live")
    private ExternalLiveBean     externalLive;
    @SerializedName("android_review_version")
    private String       androidReviewVersion;
    /**
     * Stays false when force_bind_phone is absent.
     */
    @SerializedName("force_bind_phone")
    private boolean      forceBindPhone;
    //是否允许注销
    @SerializedName("enable_remove_user")
    private boolean      enableRemoveUser;

    private String embedWebUrl;

    public String getAndroidReviewVersion() {
        return androidReviewVersion;
    }

    public String getEmbedWebUrl() {
        return embedWebUrl;
    }

    public boolean isEnableRemoveUser() {
        return enableRemoveUser;
    }

    public void setEmbedWebUrl(String embedWebUrl) {
        this.embedWebUrl = embedWebUrl;
    }

    /**
     * Nested object holding key and base_url. getWebUrl reads through it.
     */
    @SerializedName("mweb")
    private MwebBean mweb;
    @SerializedName("name")
    private String name;
    @SerializedName("api_address")
    private String apiAddress;
    @SerializedName("api_cdn_address")
    private String apiCdnAddress;
    @SerializedName("app_copyright")
    private String appCopyright;
    /**
     * Kept as a String like the other version fields. Nothing here parses or compares it.
     */
    @SerializedName("min_bc_api_version")
    private String minBcApiVersion;
    @SerializedName("api_version")
    private String apiVersion;
    @SerializedName("android_min_version")
    private String androidMinVersion;
    /**
     * False unless the server sends true.
     */
    @SerializedName("enable_black_and_white_mode")
    private boolean enableBlackAndWhiteMode;
    @SerializedName("ios_published")
    private boolean iosPublished;
    @SerializedName("android_published")
    private boolean androidPublished;
    @SerializedName("embed_system_api_url")
    private String embedSystemApiUrl;
    /**
     * Reads 0 when embed_system_cms_show_count is missing, since an int field cannot hold null.
     */
    @SerializedName("embed_system_cms_show_count")
    private int embedSystemCmsShowCount;
    /**
     * Null when the key is absent. Pairs with passwordErrorMsg, which holds the text for a
     * password that fails this pattern.
     */
    @SerializedName("password_regex")
    private String passwordRegex;
    @SerializedName("password_error_msg")
    private String passwordErrorMsg;
    @SerializedName("shop_address")
    private String shopAddress;
    @SerializedName("phone_verification")
    private boolean phoneVerification;
    @SerializedName("youzan_client_id")
    private String youzanClientId;
    @SerializedName("wechat_mini_program_username")
    private String wechatMiniProgramUsername;

    /**
     * Null when app_personal_center_config is absent. When present, its three flags come from keys
     * that match their field names.
     */
    @SerializedName("app_personal_center_config")
    private AppPersonalCenterConfig appPersonalCenterConfig;

    public boolean isForceBindPhone() {
        return forceBindPhone;
    }

    public AppPersonalCenterConfig getAppPersonalCenterConfig() {
        return appPersonalCenterConfig;
    }

    public void setAppPersonalCenterConfig(AppPersonalCenterConfig appPersonalCenterConfig) {
        this.appPersonalCenterConfig = appPersonalCenterConfig;
    }

    public String getPasswordRegex() {
        return passwordRegex;
    }

    public void setPasswordRegex(String passwordRegex) {
        this.passwordRegex = passwordRegex;
    }
    public String getPasswordErrorMsg() {
        return passwordErrorMsg;
    }

    public void setPasswordErrorMsg(String passwordErrorMsg) {
        this.passwordErrorMsg = passwordErrorMsg;
    }

    public String getAppCopyright() {
        return appCopyright;
    }

    public void setAppCopyright(String appCopyright) {
        this.appCopyright = appCopyright;
    }

    public String getMinBcApiVersion() {
        return minBcApiVersion;
    }

    public void setMinBcApiVersion(String minBcApiVersion) {
        this.minBcApiVersion = minBcApiVersion;
    }

    public boolean isPhoneVerification() {
        return phoneVerification;
    }

    public void setPhoneVerification(boolean phoneVerification) {
        this.phoneVerification = phoneVerification;
    }

    public String getYouzanClientId() {
        return youzanClientId;
    }

    public void setYouzanClientId(String youzanClientId) {
        this.youzanClientId = youzanClientId;
    }

    public boolean isEnableBlackAndWhiteMode() {
        return enableBlackAndWhiteMode;
    }

    public void setEnableBlackAndWhiteMode(boolean enableBlackAndWhiteMode) {
        this.enableBlackAndWhiteMode = enableBlackAndWhiteMode;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getAndroidMinVersion() {
        return androidMinVersion;
    }

    public void setAndroidMinVersion(String androidMinVersion) {
        this.androidMinVersion = androidMinVersion;
    }

    public boolean isIosPublished() {
        return iosPublished;
    }

    public void setIosPublished(boolean iosPublished) {
        this.iosPublished = iosPublished;
    }

    public boolean isAndroidPublished() {
        return androidPublished;
    }

    public void setAndroidPublished(boolean androidPublished) {
        this.androidPublished = androidPublished;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getWechatMiniProgramUsername() {
        return wechatMiniProgramUsername;
    }

    public void setWechatMiniProgramUsername(String wechatMiniProgramUsername) {
        this.wechatMiniProgramUsername = wechatMiniProgramUsername;
    }
    public String getEmbedSystemApiUrl() {
        return embedSystemApiUrl;
    }

    public void setEmbedSystemApiUrl(String embedSystemApiUrl) {
        this.embedSystemApiUrl = embedSystemApiUrl;
    }

    public int getEmbedSystemCmsShowCount() {
        return embedSystemCmsShowCount;
    }

    public void setEmbedSystemCmsShowCount(int embedSystemCmsShowCount) {
        this.embedSystemCmsShowCount = embedSystemCmsShowCount;
    }

    public MwebBean getMweb() {
        return mweb;
    }

    public void setMweb(MwebBean mweb) {
        this.mweb = mweb;
    }

    public ExternalLiveBean getExternalLive() {
        return externalLive;
    }

    public void setExternalLive(ExternalLiveBean externalLive) {
        this.externalLive = externalLive;
    }

    /**
     * Static nested, so Gson can build it without an enclosing PublicSettingsModel instance.
     */
    public static class MwebBean {

        @SerializedName("key")
        private String key;
        @SerializedName("base_url")
        private String baseUrl;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    public String getApiAddress() {
        return apiAddress;
    }

    public void setApiAddress(String apiAddress) {
        this.apiAddress = apiAddress;
    }

    public String getApiCdnAddress() {
        return apiCdnAddress;
    }

    public void setApiCdnAddress(String apiCdnAddress) {
        this.apiCdnAddress = apiCdnAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns mweb's base_url, or null when mweb itself is missing. A null result can therefore
     * mean either no mweb object or an mweb without base_url.
     */
    public String getWebUrl() {
        if (mweb!=null)
            return  mweb.getBaseUrl();
        return null;
    }



    /**
     * Static nested holder for embed_js and url. Both are null when their keys are missing.
     */
    public static class ExternalLiveBean {

        @SerializedName("embed_js")
        private String embedJs;
        @SerializedName("url")
        private String url;

        public String getEmbedJs() {
            return embedJs;
        }

        public void setEmbedJs(String embedJs) {
            this.embedJs = embedJs;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    public class AppPersonalCenterConfig {

        /**
         * The explicit false equals Java's default for a boolean field, so an absent key reads as
         * disabled.
         */
        private boolean enable_coins_shop=false;
        private boolean enable_my_account=false;
        private boolean enable_my_coupon=false;

        public boolean isEnable_coins_shop() {
            return enable_coins_shop;
        }

        public void setEnable_coins_shop(boolean enable_coins_shop) {
            this.enable_coins_shop = enable_coins_shop;
        }

        public boolean isEnable_my_account() {
            return enable_my_account;
        }

        public void setEnable_my_account(boolean enable_my_account) {
            this.enable_my_account = enable_my_account;
        }

        public boolean isEnable_my_coupon() {
            return enable_my_coupon;
        }

        public void setEnable_my_coupon(boolean enable_my_coupon) {
            this.enable_my_coupon = enable_my_coupon;
        }
    }
}
