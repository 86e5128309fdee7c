/*
 * Starts audio recording for the page: the activity context is stored globally first, then the
 * shared recorder singleton is asked to start.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.manager.audio.AudioRecord4wav;

public class ActionRecordStart extends BaseAction {

    public ActionRecordStart(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);
        //创建录音对象并且开启录音
        AudioRecord4wav.getInstance().startRecord();

    }
}
