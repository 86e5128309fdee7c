/*
 * Plays the video address from the "url" intent extra full screen. Playback starts in onCreate,
 * pauses in onPause, and the player is released in onDestroy; the back image finishes the
 * activity.
 */
package com.norrenia.core.common_components.activity;

import android.os.Bundle;

import com.norrenia.core.R;
import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.widget.fullVideo.FullIjkVideoPlayer;

/**
 * 全屏播放 Intent 附带的 "url" 视频
 */
public class ComunityFullVideoActivity extends BaseActivity {
    private FullIjkVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_act_comunity_full_video);
        videoPlayer = findViewById(R.id.video_view);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        videoPlayer.setUri(getIntent().getStringExtra("url"));
        videoPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused, not stopped, when the activity leaves the foreground, and nothing
        // here resumes it.
        videoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        videoPlayer.release();
        super.onDestroy();
    }
}
