package com.jalravel.module.webview.event.view;

import android.content.Context;

import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.event.data.BaseData;
import com.jalravel.module.webview.utils.AppUtils;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

public class VersionRequestData extends BaseData {

    private static final String TAG = "UserInfoRequestData";
    private Context mContext;

    public VersionRequestData(String name, Object data, Context mContext) {
        super(name, data, mContext);
        this.mContext = mContext;
    }

    @Override
    public void render() {
        String version = AppUtils.getVersionName();
        String appName = AppUtils.getAppName(mContext);

        Map<String, Object> map = ObjectFactory.newHashMap();
        map.put("version", version);
        map.put("appName", appName);
        EventProcessor.getInstance(mContext).addAction("umsapp://data/load", map, mContext);
    }
}
