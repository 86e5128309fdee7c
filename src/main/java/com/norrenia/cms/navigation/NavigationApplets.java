/*
 * Opens a WeChat mini program with the app's configured WeChat app id. The program id is read from
 * the entry's "applets_id" field, and the release type is requested.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.thirdloginandshare.Constants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class NavigationApplets implements INavigation {

    @Override
    public void navigation(Context context, INavigationData entry) {
        // An entry without a fields map does nothing.
        if (entry.getFieldsMap() != null) {
            // A new IWXAPI is created on each call and is not kept.
            IWXAPI api = WXAPIFactory.createWXAPI(context,  Constants.getInstance(context).getWeChat_APP_ID());
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = (String) entry.getFieldsMap().get("applets_id"); // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }
}
