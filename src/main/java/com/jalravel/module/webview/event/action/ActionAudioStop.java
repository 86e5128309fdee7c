/*
 * Releases the shared player and clears playingUrl, so the next play of any url starts fresh.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

/**
 * Action - 停止播放语音
 */
public class ActionAudioStop extends BaseAction {

    public ActionAudioStop(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        ActionAudioPlay.stopPlay();
    }
}
