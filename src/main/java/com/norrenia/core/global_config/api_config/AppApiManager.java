/*
 * Eager singleton implementing AppApi. init(Context) must run before any URL method, because those
 * methods read the AppSession it creates and would otherwise hit a null field. Most server URLs
 * come from AppSession.getApiUrl with an area segment appended. Share URLs are built on the mobile
 * web base, and session values come from the current user. The host IP is scanned from the
 * device's network interfaces instead of being taken from the session.
 */
package com.norrenia.core.global_config.api_config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norrenia.core.CoreApp;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.core.utils.AndroidUtil;
import com.norrenia.modulecommon.usercenter.model.AddressModel;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * AppApiManager   Api接口页总管理
 */
public class AppApiManager implements AppApi{
    private static AppApiManager instance = new AppApiManager();
    /**
     * Created once by init. Every getter except the session, address and host-IP ones reads it.
     */
    private AppSession mSession;

    private AppApiManager() {

    }

    public static AppApiManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        mSession = new AppSession(context);
    }


    @Override
    public String getSession() {
        // Null when no user is logged in; otherwise it is the user's session id.
        return AppUserManager.getInstance().getUser()==null?null:AppUserManager.getInstance().getUser().sessionId;
    }

    @Override
    public String getSessionName() {
        return AppUserManager.getInstance().getUser()==null?null:AppUserManager.getInstance().getUser().sessionName;
    }

    @Override
    public String getBaseServerUrl() {
        // An empty segment makes getApiUrl return the bare API address, with no slash added.
        return mSession.getApiUrl("");
    }

    @Override
    public String getShopServerUrl() {
        return mSession.getApiUrl("shop");
    }

    @Override
    public String getCommunityServerUrl() {
        return mSession.getApiUrl("community");
    }

    @Override
    public String getPaikeServerUrl() {
        return mSession.getApiUrl("paike");
    }

    @Override
    public String getPaikeShareServerUrl() {
        return getPaikeShareUrls();
    }

    @Override
    public AddressModel getAddressInfo() {
        return CoreApp.getInstance().addressModel;
    }

    @Override
    public String getHostIP() {

        return getHostIPStr();
    }

    @Override
    public String getCouponServerUrl() {
        return mSession.getApiUrl("coupon");
    }

    @Override
    public String getBaseMobileWebUrl() {
        return mSession.getBaseMobileWebUrl();
    }

    @Override
    public String getLiveUrl() {
        return mSession.getApiUrl("live");
    }

    @Override
    public String getEshopUrl() {
        return mSession.getApiUrl("eshop");
    }

    @Override
    public String getDangZhengUrl() {
        return mSession.getApiUrl("dangzheng");
    }


    @Override
    public boolean isReviewVersion() {
        // Not a review build until settings have loaded, and not once the server marks Android as
        // published. Otherwise the app's version code must equal, as a string, the review version
        // the server names.
        PublicSettingsModel settingsModel = mSession.getSettingsModel();
        if(settingsModel == null || settingsModel.isAndroidPublished()){
            return false;
        }
        String versionCode = AndroidUtil.getAppVersionCode(mSession.getContext());
        boolean isReview = TextUtils.equals(versionCode, settingsModel.getAndroidReviewVersion());
        return isReview;
    }

    public String getUnicomPartyUrl() {
        return mSession.getApiUrl("sync");
    }
    public String getPotrtServerUrl(){
        return mSession.getApiUrl("");
    }

    public String getActivityCameraUrl() {

        return mSession.getApiUrl("paike");
    }


    public String getBaseUrl() {
        return mSession.getApiUrl("");
    }

    public String getPaikeShareUrl() {
        return getPaikeShareUrls();
    }

    //广告
    public String getAdServerUrl() {
        return mSession.getApiUrl("ad");
    }

    public String getLiveServerUrl() {
        return mSession.getApiUrl("live");
    }

    public String getCommonHttpUrl() {
        return mSession.getApiUrl("");
    }

    public String getInteractionBaseUrl() {
        return mSession.getApiUrl("interaction");
    }

    public String getContentCmsBaseUrl() {
        return mSession.getApiUrl("cms");
    }

    public String getLiveShareUrl() {
        return getmSession().getBaseShareLiveUrl();
    }
    public String getGuessLiveShareUrl() {
        return getmSession().getBaseShareGuessLiveUrl();
    }

    public String getLiveBackPlayShareUrl() {
        return getmSession().getBaseShareBackplayUrl();
    }
    public String getMobileWebUrl() {
        return getmSession().getBaseMobileWebUrl();
    }

    public String getHostIPStr() {
        String ret = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            InetAddress ip;
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    ip = enumIpAddr.nextElement();
                    //判断是否为IPV6
                    if (ip instanceof Inet6Address) {
                        continue;
                    }
                    String address = ip.getHostAddress();
                    if(!"127.0.0.1".equals(address)) {
                        ret = address;
                        break;
                    }
                }
            }
        } catch (SocketException ex) {
            // Only getNetworkInterfaces throws this, so after logging the method returns null.
            Log.i("yao","SocketException");
            ex.printStackTrace();
        }
        return ret;
    }


    /**
     * Appends a fixed path to the mobile web base, which AppSession returns with one trailing
     * slash removed, so base B gives B + "/paike/content/". A null base gives an empty string.
     */
    public String getPaikeShareUrls() {
        String baseUrl = mSession.getBaseMobileWebUrl();
        String content_app_detail = null;
        if(baseUrl !=null || !TextUtils.isEmpty(baseUrl)) {
            content_app_detail = "/paike/content/";
            return baseUrl + content_app_detail;
        }
        return "";
    }

    /**
     * Same scheme as getPaikeShareUrls, with the community thread path.
     */
    public String getCommuityShareUrl() {
        String baseUrl = mSession.getBaseMobileWebUrl();
        String content_app_detail = null;
        if(baseUrl !=null || !TextUtils.isEmpty(baseUrl)) {
            content_app_detail = "/community/thread/";
            return baseUrl + content_app_detail;
        }
        return "";
    }


    public AppSession getmSession() {
        return mSession;
    }

    public String getContentcmsServerUrl() {
       return mSession.getApiUrl("cms");
    }

    /**
     * Same scheme as getPaikeShareUrls, with the cms content path.
     */
    public String getContentShareUrl() {
        String baseUrl = mSession.getBaseMobileWebUrl();
        String content_app_detail = null;
        if(baseUrl !=null || !TextUtils.isEmpty(baseUrl)) {
            content_app_detail = "/cms/content/";
            return baseUrl + content_app_detail;
        }
        return "";
    }
}
