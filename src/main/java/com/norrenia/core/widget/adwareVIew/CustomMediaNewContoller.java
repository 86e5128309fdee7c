/*
 * Overlay of playback controls bound to one IjkVideoView through attach, which must run before the
 * controls are used, as every handler calls videoView. Status and duration updates from the player
 * drive the play icon, seek bar and time label, and releasing the seek bar maps its position back
 * to milliseconds. The full-screen button flips isFull and either rotates the host activity or, in
 * vertical mode, leaves the change to the listener. The bar hides itself three seconds after it is
 * shown.
 */
package com.norrenia.core.widget.adwareVIew;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norrenia.core.R;
import com.norrenia.videoijkplayer.media.IjkVideoView;
import com.norrenia.videoijkplayer.media.VideoVoiceManager;

import java.util.Locale;

/**
 * VideoAdwarePlayView 的控制条：播放/暂停、进度(直播时隐藏)、静音开关、全屏切换。
 * 全屏分两种：横屏全屏由控制条转动屏幕方向；竖屏全屏(setVerticalFullScreen(true))交给 OnFullSwitchClickListenter 处理。
 */
public class CustomMediaNewContoller extends FrameLayout {

    private IjkVideoView videoView;
    private final View controllerBar;
    private final ImageView playButton;
    private final ImageView voiceButton;
    private final View fullButton;
    private final TextView timeText;
    private final SeekBar seekBar;
    /**
     * Starts true to match an unmuted player and is kept in step by setVoiceUI.
     */
    private boolean voiceOn = true;
    private boolean verticalFullScreen;
    private boolean isFull;
    private long duration;
    private OnFullSwitchClickListenter onFullSwitchClickListenter;
    /**
     * Held in a field so the same instance can be removed before reposting, leaving only one
     * pending hide.
     */
    private final Runnable hideTask = this::hideBar;

    public CustomMediaNewContoller(Context context) {
        this(context, null);
    }

    public CustomMediaNewContoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.corewidget_layout_video_controller, this, true);
        controllerBar = findViewById(R.id.controller_bar);
        playButton = findViewById(R.id.controller_play);
        voiceButton = findViewById(R.id.controller_voice);
        fullButton = findViewById(R.id.controller_full);
        timeText = findViewById(R.id.controller_time);
        seekBar = findViewById(R.id.controller_seek);
        playButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) videoView.pause();
            else videoView.start();
        });
        voiceButton.setOnClickListener(v -> {
            if (voiceOn) VideoVoiceManager.getInstance(context).muteAudio();
            else VideoVoiceManager.getInstance(context).unmuteAudio();
            // Flips the flag and icon after telling VideoVoiceManager, so the next tap does the
            // opposite.
            setVoiceUI(!voiceOn);
        });
        fullButton.setOnClickListener(v -> switchScreen());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps progress back to time; e.g. a duration of 200000 ms with progress 25 of max
                // 100 seeks to 50000 ms. Multiplying before dividing, in long, keeps precision.
                videoView.seekTo((int) (duration * seekBar.getProgress() / seekBar.getMax()));
            }
        });
    }

    void attach(IjkVideoView videoView) {
        this.videoView = videoView;
        videoView.addOnStatusChangeListener(state -> playButton.setImageResource(
                state == IjkVideoView.STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play));
        videoView.addOnDurationListener((total, current) -> {
            duration = total;
            // Inverse of the seek mapping; a total of 0 or less leaves the bar as it is, avoiding
            // a division by zero, while the label still updates.
            if (total > 0) seekBar.setProgress((int) (current * seekBar.getMax() / total));
            timeText.setText(formatTime(current) + "/" + formatTime(total));
        });
    }

    void setLive(boolean live) {
        seekBar.setVisibility(live ? GONE : VISIBLE);
        timeText.setVisibility(live ? GONE : VISIBLE);
    }

    void setFullGone(boolean gone) {
        fullButton.setVisibility(gone ? GONE : VISIBLE);
    }

    /**
     * 点画面时显示控制条，3 秒后自动隐藏
     */
    void toggleBar() {
        // A tap while shown hides at once; a hide task still pending only sets GONE again later.
        if (controllerBar.getVisibility() == VISIBLE) {
            hideBar();
        } else {
            controllerBar.setVisibility(VISIBLE);
            // Cancelling first restarts the three-second countdown instead of stacking hides.
            removeCallbacks(hideTask);
            postDelayed(hideTask, 3000);
        }
    }

    private void hideBar() {
        controllerBar.setVisibility(GONE);
    }

    private static String formatTime(long ms) {
        // Negative times show as 00:00 and minutes are not folded into hours, so 3725000 ms reads
        // 62:05.
        long s = Math.max(ms, 0) / 1000;
        // A fixed locale keeps the digits the same whatever the device language.
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * @param voiceOn 有声为 true，静音为 false
     */
    public void setVoiceUI(boolean voiceOn) {
        this.voiceOn = voiceOn;
        voiceButton.setImageResource(voiceOn ? android.R.drawable.ic_lock_silent_mode_off : android.R.drawable.ic_lock_silent_mode);
    }

    public void setVerticalFullScreen(boolean verticalFullScreen) {
        this.verticalFullScreen = verticalFullScreen;
    }

    /**
     * 在全屏与非全屏之间切换；回调的 type 为 1 表示进入全屏，0 表示退出
     */
    public void switchScreen() {
        isFull = !isFull;
        // The screen rotates only outside vertical mode and only when the context is itself an
        // Activity; otherwise only the listener reacts.
        if (!verticalFullScreen && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(isFull
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (onFullSwitchClickListenter != null) {
            // isFull has already flipped, so type reports the new state.
            onFullSwitchClickListenter.onSwitchClick(isFull ? 1 : 0, verticalFullScreen);
        }
    }

    public void setOnFullSwitchClickListenter(OnFullSwitchClickListenter onFullSwitchClickListenter) {
        this.onFullSwitchClickListenter = onFullSwitchClickListenter;
    }

    public interface OnFullSwitchClickListenter {
        void onSwitchClick(int type, boolean isVerticalFull);
    }
}
