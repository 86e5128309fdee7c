/*
 * Packages PageViewData records for upload together with device and app fields copied from
 * CommonProperties at construction. These are app id, device id, channel, app version, OS type and
 * version, resolution, brand and model. A single record or a whole list is appended to a fresh
 * detail list.
 */
package com.ds.analysis.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：上传页面的实体
 */
public class PostPageViewData {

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
     * 具体页面访问数据集合
     */
    private List<PageViewData> details;

    /**
     * Returns the batch's own list, not a copy.
     */
    public List<PageViewData> getDetails() {
        return details;
    }

    /**
     * Per-visit values such as network type and session id stay in each PageViewData; only
     * device-wide values are held here.
     */
    private PostPageViewData(){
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

    public static PostPageViewData create(PageViewData data){
        PostPageViewData postData =new PostPageViewData();
        postData.details.add(data);
        return postData;
    }

    /**
     * addAll copies references into a new ArrayList; passing null throws NullPointerException, and
     * an empty list gives a batch with no details.
     */
    public static PostPageViewData create(List<PageViewData> list){
        PostPageViewData postData =new PostPageViewData();
        postData.details.addAll(list);
        return postData;
    }
}
