/*
 * Pauses the current audio recording through AudioRecord4wav.getInstance().pauseRecord(), after
 * setting Protocol's global context to this action's context.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.manager.audio.AudioRecord4wav;

/**
 * 描述:暂停录音
 */

public class ActionRecordPause extends BaseAction {

    public ActionRecordPause(String action, Context context) {
        super(action, context);
    }

    /**
     * 触发事件
     */
    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);
        AudioRecord4wav.getInstance().pauseRecord();
    }


}
