/*
 * Builds a session record with app, device, network and user fields copied from CommonProperties,
 * plus the session's start and end times, its length and the page where it ended. Construction
 * also reads and updates a new-install flag in a private SharedPreferences file.
 * CommonProperties.init must therefore have run before create is called.
 */
package com.ds.analysis.entity;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionData {
    /**
     * 应用唯一标识
     */
    private String appId;

    /**
     * 设备机器码
     */
    private String deviceId;

    /**
     * 是否新安装
     */
    private int isNewInstall;

    /**
     * APP 的市场渠道
     */
    private String appChannel;

    /**
     * APP 版本号
     */
    private String appVersion;

    /**
     * sdk操作系统
     */
    private int osType;

    /**
     * 操作系统版本
     */
    private String osVersion;

    /**
     * 屏幕分辨率
     */
    private String resolution;
    /**
     * 网络运营商
     */
    private int operator;
    /**
     * 网络类型
     */
    private int networkType;

    /**
     * 用户使用手机的厂商
     */
    private String deviceBrand;

    /**
     * 型号
     */
    private String deviceModel;

    /**
     * 会话id
     */
    private String sessionId;

    /**
     * 会话时长(精确到毫秒)
     */
    private long sessionDuration;

    /**
     * 进入会话时间戳（精确到毫秒）
     */
    private long sessionStart;

    /**
     * 退出会话时间戳（精确到毫秒）
     */
    private long sessionEnd;

    /**
     * 退出会话页面
     */
    private String exitPage;

    /**
     * 用来代表用户的唯一标识
     */
    private String userId;


    /**
     * Opens the private preferences file on each call; if getContext returns null, this throws
     * NullPointerException.
     */
    private SharedPreferences getSP(){
        return CommonProperties.getInstance().getContext().getSharedPreferences("dfsx_analysis", Context.MODE_PRIVATE);
    }
    private SessionData() {
        appId= CommonProperties.getInstance().getAppId();
        deviceId=CommonProperties.getInstance().getDeviceId();
        // Defaults to 1 when the key is absent, so the first SessionData built after installation,
        // or after app data is cleared, reports 1.
        isNewInstall=getSP().getInt("isNewInstall",1);
        if(isNewInstall==1){
            // apply writes asynchronously; every later construction on this install reads 0.
            getSP().edit().putInt("isNewInstall",0).apply();
        }
        appChannel=CommonProperties.getInstance().getAppChannel();
        appVersion= CommonProperties.getInstance().getAppVersion();
        osType=CommonProperties.getInstance().getOsType();
        osVersion= CommonProperties.getInstance().getOsVersion();
        resolution=CommonProperties.getInstance().getResolution();
        operator=CommonProperties.getInstance().getOperator();
        networkType=CommonProperties.getInstance().getNetWorkType();
        deviceBrand=CommonProperties.getInstance().getDeviceBrand();
        deviceModel=CommonProperties.getInstance().getDeviceModel();
        // sessionId and userId are whatever the setters last stored, or null if they were never
        // set.
        sessionId=CommonProperties.getInstance().getSessionId();
        userId=CommonProperties.getInstance().getUserId();
    }

    /**
     * Example: sessionStart 10000 and sessionEnd 70000 give a sessionDuration of 60000 ms; an end
     * before the start gives 0.
     */
    public static SessionData create(long sessionStart,long sessionEnd,String exitPage){
        SessionData data =new SessionData();
        data.sessionStart=sessionStart;
        data.sessionEnd=sessionEnd;
        data.exitPage=exitPage;
        data.sessionDuration=Math.max(0,sessionEnd-sessionStart);
        return data;
    }

    @Override
    public String toString() {
        return "SessionData{" +
                "appId='" + appId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", isNewInstall=" + isNewInstall +
                ", appChannel='" + appChannel + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", osType='" + osType + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", resolution='" + resolution + '\'' +
                ", operator=" + operator +
                ", networkType=" + networkType +
                ", deviceBrand='" + deviceBrand + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", sessionDuration=" + sessionDuration +
                ", sessionStart=" + sessionStart +
                ", sessionEnd=" + sessionEnd +
                ", exitPage='" + exitPage + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
