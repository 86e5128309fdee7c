/*
 * Static entry point that forwards calls to one shared AnalysisApiImpl and adds fixed event names
 * and properties. startWithApp sets the network base URL, initialises the implementation, records
 * the first-install events if the stored flag says so, and then records AppLaunch. The
 * first-install flag lives in SharedPreferences and is cleared on its first true read.
 */
package com.ds.analysis;

import android.app.Application;
import android.content.Context;

import com.ds.analysis.entity.CommonProperties;
import com.ds.analysis.net.NetManager;

import java.util.Properties;

public class AnalysisService {
    /**
     * A single instance is shared by all static methods, so its session and init state apply to
     * the whole process.
     */
    private static AnalysisApi service = new AnalysisApiImpl();

    //第一次启动标志
    private static String spKey = "AppFirstInstallOpen";

    /**
     * APP启动
     *
     * @param appId
     * @param appSecret
     */
    public static void startWithApp(String appId, String appSecret) {
        // Uses every Builder default.
        AnalysisConfig config = new AnalysisConfig.Builder().build();
        startWithApp(appId, appSecret, config);
    }

    /**
     * APP启动
     *
     * @param appId
     * @param appSecret
     */
    public static void startWithApp(String appId, String appSecret, AnalysisConfig config) {
        //初始化URL
        NetManager.base_url = config.getBaseUrl();
        // Order matters: the implementation must be initialised before the two events below,
        // otherwise checkInitFailed drops them.
        service.startWithApp(appId, appSecret, config);
        AppFirstInstallOpen();
        AppLaunch();
    }

    /**
     * 启动
     */
    public static void AppLaunch() {
        service.trackPrefabEvent("AppLaunch", null);
    }

    /**
     * 第一次启动
     */
    public static void AppFirstInstallOpen() {
        Application context = CommonProperties.getInstance().getContext();
        // A missing key reads as true, so only the first call on a fresh install enters the
        // branch. The flag is cleared before tracking so that the branch does not run again.
        boolean isFirstInstall = getFirstInstallOpen(context);
        if (isFirstInstall) {
            setFirstInstallOpen(context, false);
            // trackSessionEvent ends the session begun in startWithApp and opens a new one before
            // the install event is recorded.
            service.trackSessionEvent(System.currentTimeMillis(), "AppFirstInstallOpen");
            service.trackPrefabEvent("AppFirstInstallOpen", null);
        }
    }

    /**
     * 进入前台
     */
    public static void AppEnterForeground() {
        service.trackPrefabEvent("AppEnterForeground", null);
    }

    /**
     * 进入后台
     */
    public static void AppEnterBackground() {
        service.trackPrefabEvent("AppEnterBackground", null);
    }

    /**
     * 退出应用
     */
    public static void AppExit() {
        service.trackPrefabEvent("AppExit", null);
    }

    /**
     * 用户登录
     */
    public static void login(String uid) {
        // Stored in CommonProperties before LogIn is tracked; loginOut clears it to an empty
        // string.
        CommonProperties.getInstance().setUserId(uid);
        service.trackPrefabEvent("LogIn", null);
    }

    /**
     * 用户登出
     */
    public static void loginOut() {
        CommonProperties.getInstance().setUserId("");
        Properties properties = new Properties();
        // The value is a Long; Properties accepts it because it is a Hashtable of Objects.
        properties.put("logout_time", System.currentTimeMillis());
        service.trackPrefabEvent("LogOut", properties);
    }

    /**
     * 页面打开
     */
    public static void pageIn(String pageName) {
        Properties properties = new Properties();
        // pageName must not be null, because Properties, as a Hashtable, rejects null values.
        properties.put("page", pageName);
        service.trackPrefabEvent("pageIn", properties);
    }

    /**
     * 页面关闭
     */
    public static void pageOut(String pageName) {
        Properties properties = new Properties();
        properties.put("page", pageName);
        service.trackPrefabEvent("pageOut", properties);
    }

    /**
     * 页面浏览埋点
     *
     * @param page
     * @param refer
     * @param startTime
     * @param endTime
     */
    public static void pageVisit(String page, String refer, long startTime, long endTime) {
        service.trackPageVisitEvent(page, refer, startTime, endTime);
    }


    /**
     * session埋点
     *
     * @param endTime sessionEnd 会话结束时间
     * @param tag     strKID 事件标识
     */
    public static void sessionEvent(long endTime, String tag) {
        // Also starts a new session after recording this one.
        service.trackSessionEvent(endTime, tag);
    }

    /**
     * @param name       事件名称
     * @param properties 事件参数
     */
    public static void trackCustomKVEvent(String name, Properties properties) {
        service.trackCustomKVEvent(name, properties);
    }

    /**
     * @param name       事件名称
     * @param duration   耗时时间
     * @param properties 事件参数
     */
    public static void trackCustomKVDurationEvent(String name, long duration, Properties properties) {
        service.trackCustomKVDurationEvent(name, duration, properties);
    }

    private static void setFirstInstallOpen(Context context, boolean isFirstInstall) {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so a read
        // right after returns the new value.
        context.getSharedPreferences("Is_First_Install_Open", Context.MODE_PRIVATE).edit().putBoolean(spKey, isFirstInstall).apply();
    }

    private static boolean getFirstInstallOpen(Context context) {
        return context.getSharedPreferences("Is_First_Install_Open", Context.MODE_PRIVATE).getBoolean(spKey, true);
    }
}
