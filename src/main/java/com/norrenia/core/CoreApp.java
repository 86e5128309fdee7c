/*
 * Application class that prepares shared services before feature modules load and names those
 * modules by class string. beforeModuleContext stores the singleton, installs lifecycle tracking
 * and then sets up routing, HTTP headers, API addresses and the build tag, in that order. A
 * tracker keeps the resumed FragmentActivity so other code can reach the foreground screen.
 * checkIsVerity uses it to send users without a phone number to the add-phone page.
 */
package com.norrenia.core;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.net.TmsHeaderInterceptor;
import com.norrenia.core.net.TokenHeaderInterceptor;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.modulecommon.usercenter.model.AddressModel;
import com.norrenia.modulehub.ModulizedApplication;
import com.ds.datacolleciton.DataCollectionManager;
import com.ds.floatview.utils.ActivityLifeCycle;
import com.ds.http.RxHttpUtils;

import java.lang.reflect.Method;

/**
 * 应用入口：路由表、网络(公共头)、服务器地址、打包版本，然后注册各业务模块。
 */
public class CoreApp extends ModulizedApplication {

    /**
     * 编译期路由表(arouter-register 插件本会注入到 LogisticsCenter 的那些类)
     */
    private static final String[] ROUTE_CLASSES = {
            "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$ad", "ARouter$$Root$$report", "ARouter$$Root$$search",
            "ARouter$$Root$$app", "ARouter$$Providers$$app", "ARouter$$Interceptors$$app",
    };

    /**
     * Set in beforeModuleContext. getInstance and getAppInstance return the same object, and both
     * return null before that method runs.
     */
    private static CoreApp instance;

    /**
     * showModeBean is created with the application; addressModel stays null until something
     * assigns it.
     */
    public ContentsShowModeBean showModeBean = new ContentsShowModeBean();
    public AddressModel addressModel;

    /**
     * Updated on every resume of a FragmentActivity and cleared when that same activity is
     * destroyed.
     */
    private FragmentActivity topActivity;
    /**
     * Defaults to false, so checkIsVerity passes every user until setOpenVerityTele(true) is
     * called.
     */
    private boolean openVerityTele;

    public static CoreApp getInstance() {
        return instance;
    }

    public static CoreApp getAppInstance() {
        return instance;
    }

    @Override
    protected void beforeModuleContext() {
        // Assigned first so anything started below can already reach the application through
        // getInstance.
        instance = this;
        // Registered here, before any activity starts, so the first resumed screen is recorded.
        registerActivityLifecycleCallbacks(new TopActivityTracker());
        // 悬浮窗(FloatingView)按页面可见性显示/隐藏
        registerActivityLifecycleCallbacks(ActivityLifeCycle.getInstance());
        // 统计sdk(DataCollectionManager)初始化
        DataCollectionManager.getDataCollection().init(this);
        // Route classes are registered inside, before ARouter.init is called.
        initRouter();
        RxHttpUtils.init(this, new TokenHeaderInterceptor(), new TmsHeaderInterceptor());
        AppApiManager.getInstance().init(this);
        AppBuildManager.getInstance().setBuildApk(getString(R.string.BUILD_APK));
    }

    private void initRouter() {
        try {
            // register is not public on LogisticsCenter, so it is found by reflection and made
            // accessible. Each name is prefixed with the routes package before the call. Any
            // lookup or invoke failure stops startup with IllegalStateException.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : ROUTE_CLASSES) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + name);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs only after every route class in ROUTE_CLASSES has been registered.
        ARouter.init(this);
    }

    @Override
    protected void registerModules() {
        // Modules are named by class string, so a renamed or moved module class is not caught at
        // compile time.
        registerModule("com.norrenia.usercenter.module.UserCenterModule");
        registerModule("com.norrenia.serviceaccounts.module.ServiceAccountModule");
        registerModule("com.norrenia.messagecenter.module.MessagecenterModule");
        registerModule("com.norrenia.report.module.ReportModule");
        registerModule("com.norrenia.search.module.SearchModule");
        registerModule("com.norrenia.reportback.module.ReportBackModule");
        registerModule("com.norrenia.procamera.module.ProcameraModule");
        registerModule("com.norrenia.cms.module.DangZhengModule");
        registerModule("com.norrenia.liveshop.module.LiveShopModule");
        registerModule("com.norrenia.bugly.module.BuglyModule");
    }

    /**
     * 当前在前台的页面，没有时为 null
     */
    public FragmentActivity getTopActivity() {
        return topActivity;
    }

    /**
     * 设备标识(上报推送设备用)；Context.getDeviceId() 自 API 34 起是虚拟设备号(int)，故换名
     */
    public String getAppDeviceId() {
        // ANDROID_ID from secure settings; since Android 8 it is scoped to the app's signing key
        // and user.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getLocalIp() {
        return AppApiManager.getInstance().getHostIP();
    }

    public void setOpenVerityTele(boolean openVerityTele) {
        this.openVerityTele = openVerityTele;
    }

    /**
     * 服务端开启手机验证时，没有手机号的用户先去绑定手机，返回 false
     */
    public boolean checkIsVerity() {
        Account account = AppUserManager.getInstance().getUser();
        // Users with no account or no user object pass. Only a null or empty phone number blocks,
        // and only while openVerityTele is true.
        if (openVerityTele && account != null && account.getUser() != null
                && TextUtils.isEmpty(account.getUser().getPhone_number())) {
            // Routes from the foreground activity recorded by the tracker.
            RouteCenter.userCenterRouter().routeAddPhoneFragment(topActivity);
            return false;
        }
        return true;
    }

    private class TopActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof FragmentActivity) {
                // Only FragmentActivity screens are stored; resuming another kind of activity
                // keeps the previous value.
                topActivity = (FragmentActivity) activity;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the stored one, so destroying a
            // background screen leaves the foreground reference in place.
            if (activity == topActivity) {
                topActivity = null;
            }
        }
    }
}
