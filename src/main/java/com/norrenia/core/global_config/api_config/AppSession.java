/*
 * Holds the app's server configuration. It starts from address resources, or a locally chosen
 * address, then fetches public settings and switches to the addresses they carry. The constructor
 * runs init, which fires that request once and caches it. Until the request succeeds,
 * settingsModel stays null and getters fall back to local values. The settings also drive embed
 * setup, the phone-verification flag, the theme request, the mobile web and share URLs, and a
 * forced-update check against two fixed version thresholds.
 */
package com.norrenia.core.global_config.api_config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrenia.core.CoreApp;
import com.norrenia.core.R;
import com.norrenia.core.api.GeneralApi;
import com.norrenia.core.base.activity.ApiVersionErrorActivity;
import com.norrenia.core.common_components.theme.ThemeMgr;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.core.net.UrlConstant;
import com.norrenia.core.utils.AndroidUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.RouteCenter;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * session配置
 */
public class AppSession {

    /**
     * Thresholds used by handleApiVersion: a server minimum above either one forces an update.
     */
    private static final double ANDROID_MIN_VERSION = 1.0; // 检查系统最小版本，当前版本不能小于该版本;
    private static final double CURRENT_APP_API_VERSION = 3.0; // 如果改变了接口，请变更当前版本号，提示用户升级;

    /**
     * Placeholder until init reads the resource. The share URLs below stay empty until
     * setBaseMobileWebUrl runs.
     */
    private String baseMobileWebUrl = "about:blank";
    private String baseShareLiveUrl = "";
    private String baseShareGuessLiveUrl ="";
    private String baseShareBackplayUrl ="";
    private PublicSettingsModel settingsModel;
    private Observable<PublicSettingsModel> settingsLoad;

    private Context mContext;

    public PublicSettingsModel getSettingsModel() {
        return settingsModel;
    }

    public String getWechatMiniProgramUsername() {
        if(settingsModel != null){
            return settingsModel.getWechatMiniProgramUsername();
        }
        return "";
    }

    public String getExternalLive() {
        if(settingsModel != null && settingsModel.getExternalLive() !=null){
            return settingsModel.getExternalLive().getUrl();
        }
        return "";
    }
    public AppSession(Context context){
        this.mContext = context;
        init();
    }

    public void init() {

        // Set from the resource first, so the mobile web base works before the settings response
        // arrives.
        baseMobileWebUrl = mContext.getString(R.string.DOMAIN_MOBILE_WEB);
        String url = LocalChangeUrlHelper.getChoseUrl();
        // The chosen address is used only when isApkInDebug agrees. As shown it returns false, so
        // the DOMAIN_NAME resource is used.
        if(!TextUtils.isEmpty(url) && LocalChangeUrlHelper.isApkInDebug(CoreApp.getAppInstance())){
            UrlConstant.moduleUrlInit(url);
            ToastUtils.toastMsgFunction(getContext(),"使用配置环境基地址！");
        }else {
            UrlConstant.moduleUrlInit(mContext.getString(R.string.DOMAIN_NAME));//默认本地的链接
        }
        //用于获取动态的服务器接口地址

        settingsLoad = GeneralApi.getInstance().getPublicSettings()
                .compose(Transformer.<PublicSettingsModel>switchSchedulers())
                .cache();
        // Because of cache(), this subscription starts the one request. Later subscribers through
        // getSettingsLoad replay its result instead of fetching again.
        settingsLoad.subscribe(new CommonObserver<PublicSettingsModel>() {
                    @Override
                    protected void onSuccess(PublicSettingsModel model) {
                        // Assigned first: getApiUrl and the other getters switch to server values
                        // from here on, and initEmbed's callback writes into this object.
                        settingsModel = model;

                        UrlConstant.moduleUrlInit(model.getApiAddress());//服务器接口地址
                        // Embed setup runs only when the server names an embed address.
                        if(!TextUtils.isEmpty(model.getEmbedSystemApiUrl())){//从系统中台获取埋点地址
                            UrlConstant.moduleEmbedUrlInit(model.getEmbedSystemApiUrl());
                            initEmbed();
                        }
                        CoreApp.getInstance().setOpenVerityTele(model.isPhoneVerification());//是否开启手机验证码验证

                        // With API address A and version name 2.1, the theme request goes to A +
                        // "/public/skin?type=1&platform=1&version=2.1".
                        ThemeMgr.requestThemeFromServer(String.format("%s/public/skin?type=1&platform=1&version=%s", model.getApiAddress(), AndroidUtil.getVersionName(getContext())));

                        // Without an mweb section, the resource base and the empty share URLs
                        // remain.
                        if(model.getMweb() != null){
                            setBaseMobileWebUrl(model.getMweb().getBaseUrl());
                        }
                    }
                });
    }

    /**
     * The public-settings request made by init; a later subscriber gets its answer (after the
     * settings above are applied) or its failure, on the main thread.
     */
    public Observable<PublicSettingsModel> getSettingsLoad() {
        return settingsLoad;
    }

    /**
     * Fetches settings from the embed server and copies only its web URL into the main settings.
     * The embed column init runs right away, not after that response.
     */
    private void initEmbed() {
        GeneralApi.getEmbedInstance().getPublicSettings()
                .compose(Transformer.<PublicSettingsModel>switchSchedulers())
                .subscribe(new CommonObserver<PublicSettingsModel>() {
                    @Override
                    protected void onSuccess(PublicSettingsModel model) {
                        settingsModel.setEmbedWebUrl(model.getWebUrl());
                    }
                });

        //埋点栏目初始化
        RouteCenter.cmsRouter().initEmbedColumn();
    }

    /**
     * Returns true and opens ApiVersionErrorActivity when the server needs an API newer than 3.0
     * or an Android minimum above 1.0. For example, minBcApiVer 3.5 forces it, while 3.0 with
     * Android 1.0 does not.
     */
    public boolean handleApiVersion(double minAndroidVer, double minBcApiVer){
        if((minBcApiVer > CURRENT_APP_API_VERSION)||(minAndroidVer > ANDROID_MIN_VERSION)){
            // Posts the launch to the main thread. FLAG_ACTIVITY_NEW_TASK lets the stored context,
            // which need not be an Activity, start it.
            Observable.just("").subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    Intent intent = new Intent(mContext, ApiVersionErrorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Both settings values must parse as numbers, since Double.parseDouble throws on null or
     * non-numeric text. Before settings load it returns false and shows no screen.
     */
    public boolean isForceUpdateApp(){
        if(settingsModel != null){
           return handleApiVersion(Double.parseDouble(settingsModel.getAndroidMinVersion()), Double.parseDouble(settingsModel.getMinBcApiVersion()));
        }
        return false;
    }

    public Context getContext() {
        return mContext;
    }

    public String getBaseShareLiveUrl() {
        return baseShareLiveUrl;
    }

    public String getBaseShareGuessLiveUrl() {
        return baseShareGuessLiveUrl;
    }

    public String getBaseShareBackplayUrl() {
        return baseShareBackplayUrl;
    }

    /**
     * Strips one trailing slash and stores the result, so "X/" becomes "X", while "X//" keeps one
     * slash.
     */
    public String getBaseMobileWebUrl() {
        if(baseMobileWebUrl.endsWith("/")){
            baseMobileWebUrl = baseMobileWebUrl.substring(0,baseMobileWebUrl.length()-1);
        }
        return baseMobileWebUrl;
    }

    /**
     * Null or empty input keeps the current base, but the three share URLs are rebuilt either way;
     * base B gives B + "/live/player/".
     */
    public void setBaseMobileWebUrl(String url) {
        if(url != null && !url.isEmpty()) {
            baseMobileWebUrl = url;
        }

        baseShareLiveUrl = baseMobileWebUrl + "/live/player/";
        baseShareGuessLiveUrl = baseMobileWebUrl + "/live/player-quiz/";
        baseShareBackplayUrl = baseMobileWebUrl + "/live/playback/";

    }

    //是否金币屏蔽
    public boolean isCloseGold(){
        // True only once settings have loaded and the server reports iOS as not published.
        if(settingsModel != null){
            return !settingsModel.isIosPublished();
        }
        return false;
    }

    /**
     * Picks the base in this order: the server API address once settings load, else a locally
     * chosen address when isApkInDebug agrees, else the DOMAIN_NAME resource. A null or empty path
     * returns the base alone; path "shop" with base A returns A + "/shop".
     */
    public String getApiUrl(String path) {
        if(settingsModel != null){
            if(path==null || path.isEmpty()){
                return settingsModel.getApiAddress();
            }
            return settingsModel.getApiAddress()+"/"+path;
        }else{

            String url = LocalChangeUrlHelper.getChoseUrl();
            if(!TextUtils.isEmpty(url) && LocalChangeUrlHelper.isApkInDebug(CoreApp.getAppInstance())){
                if(path==null || path.isEmpty()){
                    return url;
                }
                return url+"/"+path;

            }else {
                if (path == null || path.isEmpty()) {
                    return mContext.getString(R.string.DOMAIN_NAME);
                }
                return mContext.getString(R.string.DOMAIN_NAME) + "/" + path;
            }
        }
    }

    public String getAppCopyright() {
        if(settingsModel != null){
            return settingsModel.getAppCopyright();
        }
        return "";
    }
}
