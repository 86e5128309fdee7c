/*
 * Cancels an audio recording in progress by calling cancelRecord on AudioRecord4wav.getInstance(),
 * after setting Protocol's global context to this action's context.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.manager.audio.AudioRecord4wav;

/**
 * Action - 录音-录音中终止录音。
 */

public class ActionRecordCancel extends BaseAction {

    public ActionRecordCancel(String action, Context context) {
        super(action, context);
    }

    /**
     * 触发事件
     */
    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);
        AudioRecord4wav.getInstance().cancelRecord();

    }


}
