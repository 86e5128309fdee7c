/*
 * Starts video recording by opening CameraActivity for a result with the page's time limit and a
 * camera type of "1".
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.activity.CameraActivity;
import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

public class ActionVideoRecord extends BaseAction {

    public ActionVideoRecord(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        BasicProtocol basicProtocol = new BasicProtocol(actionString);
        Map<String, String> params = basicProtocol.getParams();

        Map maps = ObjectFactory.newHashMap();
        // The limitTime parameter is passed through as a string under max_record_duration.
        maps.put("max_record_duration", MapUtil.getString(params, "limitTime"));
        maps.put("take_camera_type", String.valueOf(1));
        // 88 is the request code, so the recorded result returns to the BaseActivity's result
        // handling tagged with it.
        IntentUtil.startActivityForResult((BaseActivity) mContext, CameraActivity.class, maps, 88);
    }
}
