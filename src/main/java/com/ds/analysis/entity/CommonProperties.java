/*
 * Holds the process-wide device, app, network and user properties that the entity classes copy
 * into every record. getInstance creates the single instance lazily with double-checked locking.
 * init must be called with the Application before other use: it fills OS, app version, model,
 * brand, operator, network type and resolution, and registers a receiver that keeps the network
 * type current. The device id is filled only once the stored privacy flag is nonzero; until then a
 * Timer polls every five seconds. setConfig must also run before the getters that read config.
 */
package com.ds.analysis.entity;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.ds.analysis.AnalysisConfig;
import com.ds.analysis.util.NetWorkUtil;
import com.ds.analysis.util.OperatorUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class CommonProperties {

    /**
     * Filled by init; null until it runs.
     */
    public Application context;
    public String appId;
    public String appSecret;
    private AnalysisConfig config;
    private String deviceId;

    private String sessionId;

    private String userId;

    /**
     * Fixed at 1; nothing here changes it.
     */
    private int osType =1;
    private String osVersion;
    private String appVersion;

    private String resolution;
    private String deviceModel;

    private String deviceBrand;

    private int operator;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setConfig(AnalysisConfig config) {
        this.config = config;
    }

    /**
     * Stays -1 until init reads the real network type; after that, NetWorkReceiver updates it on
     * each connectivity broadcast.
     */
    private int netWorkType = -1;

    private CommonProperties(){}

    public Application getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Throws NullPointerException if setConfig has not been called, as do isUploadImmediate and
     * getAppChannel.
     */
    public int getMaxSize() {
        return config.getMaxCacheCount();
    }

    public boolean isUploadImmediate() {
        return config.isRealTime();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppChannel(){
        return config.getChannel();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getNetWorkType() {
        return netWorkType;
    }

    public int getOperator(){return operator;}

    /**
     * volatile, so under double-checked locking a thread that sees a non-null instance also sees
     * it fully constructed.
     */
    private volatile static CommonProperties instance;
    public static CommonProperties getInstance() {
        if (instance == null) {
            synchronized (CommonProperties.class) {
                if (instance == null) {
                    instance = new CommonProperties();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        // The cast throws ClassCastException unless the caller passes the Application itself.
        this.context= (Application) context;

        IntentFilter networkFilter=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        NetWorkReceiver netWorkReceiver=new NetWorkReceiver();
        // Registered before the first network read, so later connectivity changes reach
        // netWorkType through NetWorkReceiver.
        this.context.registerReceiver(netWorkReceiver,networkFilter);
        this.netWorkType=NetWorkUtil.getNetWorkType(context);
        this.operator=OperatorUtil.getOperator(context);
        generateDeviceSystem();
        // Until the flag turns nonzero, deviceId stays null, and records built in the meantime
        // carry a null device id.
        if (isFirst(context)){

            firstLaunchTimer=new Timer();
            // The first check runs after 5000 ms and then every 5000 ms, on the Timer's own
            // background thread rather than the main thread.
            firstLaunchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.d("CommonProperties", "run: detect launch thread name:"+Thread.currentThread().getName());
                    if(isFirst(context)==false){
                        //说明用户点击了同意隐私政策，这个时候timer就直接取消，并释放实例，如果没有用户接受的话，就一直不取消计时器，等待结果。
                        firstLaunchTimer.cancel();
                        // Cancelling from inside the task stops further runs, and clearing the
                        // field drops the Timer reference.
                        firstLaunchTimer=null;
                        //生成唯一id
                        generateDeviceId();
                    }
                }
            },5000L,5000L);
        }else {
            //生成唯一id
            generateDeviceId();
        }
        generateResolution();
    }

    private Timer firstLaunchTimer;
    /**
     * A missing kUserPrivacyKey reads as 0, so a fresh install counts as first until the value is
     * set to something nonzero.
     */
    private boolean isFirst(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        int privacy=sp.getInt("kUserPrivacyKey",0);
        if(privacy==0){
            return true;
        }else {
            return false;
        }

    }

    private void generateResolution(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point=new Point();
        // getRealSize includes system bar areas; for example, a 1080 by 2340 display gives
        // "1080*2340".
        wm.getDefaultDisplay().getRealSize(point);
        resolution=point.x+"*"+point.y;
    }

    private void generateDeviceId(){
        // If ANDROID_ID is null or empty, a random UUID is used instead; it is not stored, so each
        // process start gets a different one.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if(TextUtils.isEmpty(deviceId)){
            deviceId= UUID.randomUUID().toString();
        }
    }

    private void generateDeviceSystem(){
        //系统版本
        osVersion= Build.VERSION.RELEASE;
        //获取内部版本号
        try {

            // Example: versionName 1.2.0 with code 15 gives "1.2.0_15"; if the lookup throws,
            // appVersion stays null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            //Android 9.0版本之后
            if(Build.VERSION.SDK_INT>=28){
                appVersion =packageInfo.versionName+"_"+packageInfo.getLongVersionCode();
            }
            else{
                appVersion=packageInfo.versionName+"_"+packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        deviceModel=Build.MODEL;
        deviceBrand=Build.BRAND;
    }


    private class NetWorkReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action delivered to this receiver is ignored.
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                netWorkType= NetWorkUtil.getNetWorkType(context);
            }
        }
    }
}
