/*
 * Keeps the chosen player engine in a private preferences file. setPlayer writes with apply, which
 * does not block on disk. getPlayer returns the IjkMediaPlayer constant when nothing has been
 * stored.
 */
package com.norrenia.videoijkplayer.media;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 播放器设置(存在 SharedPreferences)：用哪种播放器内核，2 为 IjkMediaPlayer。
 */
public class Settings {

    public static final int PV_PLAYER__IjkMediaPlayer = 2;
    private final SharedPreferences preferences;

    public Settings(Context context) {
        // Taking the application context means this object never holds on to the caller's
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences("videoijkplayer_settings", Context.MODE_PRIVATE);
    }

    public void setPlayer(int player) {
        preferences.edit().putInt("player", player).apply();
    }

    public int getPlayer() {
        return preferences.getInt("player", PV_PLAYER__IjkMediaPlayer);
    }
}
