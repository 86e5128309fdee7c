/*
 * Opens the device's SMS composer addressed to the mobile number from the action's parameters.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.content.Intent;

import com.jalravel.module.webview.utils.MapUtil;

public class ActionSendSms extends BaseAction {
    public ActionSendSms(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        String phoneto = MapUtil.getString(protocolParam, "mobile");
         Intent sendIntent = new Intent(Intent.ACTION_VIEW);
         sendIntent.putExtra("address", phoneto);  // 电话号码  
         sendIntent.putExtra("sms_body", "");    // 短信内容  
         // The mms-sms type with the address and sms_body extras targets the messaging app; the
         // body starts empty.
         sendIntent.setType("vnd.android-dir/mms-sms");  
         mContext.startActivity(sendIntent);
    }
}
