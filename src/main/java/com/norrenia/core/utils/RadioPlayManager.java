/*
 * Singleton that plays an asset audio file through one MediaPlayer at a time and reports states to
 * a single listener. playAssetFile always releases the previous player first, then prepares
 * asynchronously and starts playback in the prepared callback. stop halts playback without
 * releasing the player, and release frees it.
 */
package com.norrenia.core.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放本地音频（assets）；状态：0 停止，1 准备中，2 播放中。
 */
public class RadioPlayManager {
    private static final int STATE_STOPPED = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;

    private static final RadioPlayManager INSTANCE = new RadioPlayManager();
    private MediaPlayer player;
    private OnMediaPlayStateChangeListener listener;

    public interface OnMediaPlayStateChangeListener {
        void onStateChange(int state);
    }

    public static RadioPlayManager getInstance() {
        return INSTANCE;
    }

    public void setOnMediaPlayStateChangeListener(OnMediaPlayStateChangeListener listener) {
        this.listener = listener;
    }

    public void playAssetFile(AssetFileDescriptor descriptor, boolean looping) {
        // Releasing first reports STOPPED for any previous player before the new PREPARING.
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            player.setLooping(looping);
            player.setOnPreparedListener(mp -> {
                mp.start();
                notifyState(STATE_PLAYING);
            });
            // With looping on, MediaPlayer does not signal completion, so STOPPED then comes only
            // from stop or release.
            player.setOnCompletionListener(mp -> notifyState(STATE_STOPPED));
            // PREPARING is sent only after the data source is set, so a bad descriptor goes
            // straight to STOPPED through release.
            notifyState(STATE_PREPARING);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            release();
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
            notifyState(STATE_STOPPED);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            notifyState(STATE_STOPPED);
        }
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onStateChange(state);
        }
    }
}
