package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.util.Log;

import com.jalravel.module.webview.WebSDK;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

/**
 * Action - 获取主题风格。
 */

public class ActionGetThemeStyle extends BaseAction {

    private static final String TAG = "ActionGetThemeStyle";

    public ActionGetThemeStyle(String action, Context context) {
        super(action, context);
    }

    @Override
    public void render() {
        Log.e(TAG, "ActionGetThemeStyle render");
        Map<Object, Object> map = ObjectFactory.newHashMap();
        map.put("themeStyle", "");
        map.put("themeColor", getHexColor(WebSDK.getInstance().getThemeColor()));
        EventProcessor.getInstance(mContext).addAction("umsapp://data/get-theme-style", map, mContext);
    }

    /**
     * 获取十六进制的颜色代码.例如  "#5A6677".
     */
    private static String getHexColor(int color) {
        // The three masks together keep the low 24 bits and drop alpha, and %06x zero-pads in
        // lower case: 0xFF5A6677 gives "#5a6677" and 0xFF0000FF gives "#0000ff".
        return  "#" + String.format("%06x", 0xFF & color | 0xFF00 & color | 0xFF0000 & color) ;
    }


}
