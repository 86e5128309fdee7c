/*
 * Contract for a playback control layer. It has MediaController-style show, hide and anchor
 * methods, is driven through a MediaPlayerControl, and adds showOnce and switchScreen.
 */
package com.norrenia.videoijkplayer.media;

import android.view.View;
import android.widget.MediaController;

/**
 * 播放器控制层。
 */
public interface IMediaController {

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show(int timeout);

    void show();

    void showOnce(View messageView);

    void switchScreen(boolean fullScreen);
}
