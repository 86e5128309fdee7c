/*
 * Wraps one or more EventData records in an upload batch. The batch also carries app id, device
 * id, channel, version, OS and screen fields, read once from CommonProperties when it is built.
 * Both create methods start from an empty list and append the given events.
 */
package com.ds.analysis.entity;

import java.util.ArrayList;
import java.util.List;

public class PostEventData {

    /**
     * 应用唯一标识
     */
    private String appId;

    /**
     * 设备机器码
     */
    private String deviceId;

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
     * 手机品牌
     */
    private String deviceBrand;

    /**
     * 手机型号
     */
    private String deviceModel;

    /**
     * 详细数据
     */
    private List<EventData> details;

    /**
     * Returns the live list, so changes made through it alter the batch.
     */
    public List<EventData> getDetails() {
        return details;
    }

    /**
     * getAppChannel needs CommonProperties.setConfig to have run, and deviceId is null before the
     * privacy flag is set.
     */
    private PostEventData(){
        appId=CommonProperties.getInstance().getAppId();
        deviceId= CommonProperties.getInstance().getDeviceId();
        appChannel=CommonProperties.getInstance().getAppChannel();
        appVersion= CommonProperties.getInstance().getAppVersion();
        osType=CommonProperties.getInstance().getOsType();
        osVersion= CommonProperties.getInstance().getOsVersion();
        resolution=CommonProperties.getInstance().getResolution();
        deviceBrand=CommonProperties.getInstance().getDeviceBrand();
        deviceModel=CommonProperties.getInstance().getDeviceModel();

        details=new ArrayList<>();
    }

    public static PostEventData create(EventData data){
        PostEventData postData =new PostEventData();
        postData.details.add(data);
        return postData;
    }

    public static PostEventData create(List<EventData> list){
        PostEventData postData =new PostEventData();
        // Copies the elements into the batch's own list, so later changes to the caller's list do
        // not affect it; a null list throws NullPointerException.
        postData.details.addAll(list);
        return postData;
    }
}
