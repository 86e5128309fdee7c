/*
 * Pauses the player shared with ActionAudioPlay only while it is playing. playingUrl is kept, so a
 * later play of the same url resumes instead of restarting.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

/**
 * Action - 暂停播放语音
 */
public class ActionAudioPause extends BaseAction {

    public ActionAudioPause(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        if (ActionAudioPlay.player != null && ActionAudioPlay.player.isPlaying()) {
            ActionAudioPlay.player.pause();
        }
    }
}
