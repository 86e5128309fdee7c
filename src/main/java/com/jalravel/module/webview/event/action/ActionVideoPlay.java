/*
 * Plays a video by passing the action's parsed parameters to the hosting BaseActivity, which opens
 * its player screen; the context is first stored globally and must be a BaseActivity.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.global.Protocol;

import java.util.Map;

//视频播放
public class ActionVideoPlay extends BaseAction {


    public ActionVideoPlay(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);

        BasicProtocol basicProtocol = new BasicProtocol(actionString);
        Map<String, String> params = basicProtocol.getParams();

        //打开播放器页面
        ((BaseActivity) mContext).startVideoPlayActivity(params);
    }
}
