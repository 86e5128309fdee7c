/*
 * Lazily creates one instance for the whole process, holding the AudioManager of the application
 * context. It mutes and unmutes the whole music stream, not only a single video's audio. The flags
 * are 0, so no volume panel is shown.
 */
package com.norrenia.videoijkplayer.media;

import android.content.Context;
import android.media.AudioManager;

/**
 * 视频声音开关：列表里自动播放时静音(把音乐音量流静音)，停止后恢复。
 */
public class VideoVoiceManager {

    private static VideoVoiceManager instance;
    private final AudioManager audioManager;

    /**
     * Synchronized so that two first calls at the same moment cannot build two instances.
     */
    public static synchronized VideoVoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoVoiceManager(context.getApplicationContext());
        }
        return instance;
    }

    private VideoVoiceManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void muteAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
    }

    public void unmuteAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
    }
}
