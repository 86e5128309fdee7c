package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取系统设备信息.
 */

public class ActionObtainSystemDevice extends BaseAction {

    public ActionObtainSystemDevice(String action, Context context) {
        super(action, context);
    }

    /**
     * 触发事件
     */
    @Override
    public void render() {
        Map<String,String> map  = new HashMap<>();
        map.put("model", DeviceUtil.getDeviceModel());
        map.put("brand", DeviceUtil.getDeviceBrand());
        map.put("os_version", DeviceUtil.getDeviceVersion());
        // The map goes straight to the activity rather than through EventProcessor, so the context
        // must be a BaseActivity.
        BaseActivity activity = (BaseActivity) mContext;
        activity.requestTOJs("umsapp://data/system-device",map);
    }
}
