package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取原生titleBar属性.
 */
public class ActionGetTitleBarAttrs extends BaseAction {

    public ActionGetTitleBarAttrs(String action, Context context) {
        super(action, context);
    }

    @Override
    public void render() {
        int titleBarHeight = (int) DensityUtil.dp2px(mContext, 44);
        int titleTextSize = (int) DensityUtil.sp2px(mContext, 18);
        // The status bar height is read in pixels, converted by DensityUtil.px2dp and truncated by
        // the int cast before it is sent.
        int statusBarHeight = (int)DensityUtil.px2dp(mContext, getStatusBarHeight(mContext));
        Map<Object, Object> map = new HashMap<>();
        map.put("titleBarHeight", 44);
        map.put("titleTextSize", 18);
        map.put("statusBarHeight", statusBarHeight);
        EventProcessor.getInstance(mContext).addAction("umsapp://data/get-title-bar-attrs", map, mContext);
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists, and the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
