/*
 * Plays one audio url at a time through a static MediaPlayer shared with the pause and stop
 * actions. If the url matches and a player exists, it calls start to resume. Any other url
 * releases the old player and prepares a new one asynchronously; the new player starts when
 * prepared and is released on completion.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.media.MediaPlayer;

import com.jalravel.module.webview.utils.LogUtil;
import com.jalravel.module.webview.utils.MapUtil;

import java.io.IOException;

/**
 * Action - 播放语音（url 为网络地址或本地文件路径）；暂停后再播放同一地址时接着播放
 */
public class ActionAudioPlay extends BaseAction {
    private static final String TAG = "ActionAudioPlay";
    static MediaPlayer player;
    static String playingUrl;

    public ActionAudioPlay(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        String url = MapUtil.getString(protocolParam, "url");
        if (player != null && url.equals(playingUrl)) {
            player.start();
            return;
        }
        // Releases any previous player before replacing it, so only one player exists.
        stopPlay();
        player = new MediaPlayer();
        playingUrl = url;
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion means playing the same url again later starts from
                    // the beginning.
                    stopPlay();
                }
            });
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            LogUtil.e(TAG, "play " + url + ": " + e);
            stopPlay();
        }
    }

    static void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
            playingUrl = null;
        }
    }
}
