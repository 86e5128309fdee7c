/*
 * Wraps an IjkVideoView that fills this frame and fits video to it, forwarding playback calls to
 * it one for one. Info events are relayed to an optional OnInfoListener held here, so the listener
 * can be set or swapped after construction. Touches on the frame go to an optional GestureDetector
 * before normal click handling.
 */
package com.norrenia.core.widget.fullVideo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.norrenia.videoijkplayer.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 全屏短视频播放器：铺满的 IjkVideoView，触摸先交给设置的手势识别(左右滑切换)，点击照常生效。
 */
public class FullIjkVideoPlayer extends FrameLayout {

    private final IjkVideoView ijkVideoView;
    private GestureDetector gestureDetector;
    private OnInfoListener onInfoListener;

    public FullIjkVideoPlayer(Context context) {
        this(context, null);
    }

    public FullIjkVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ijkVideoView = new IjkVideoView(context);
        ijkVideoView.setVideoAspectRatio(IjkVideoView.AR_ASPECT_FIT_PARENT);
        addView(ijkVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Installed once and reads the field at event time. Returning true marks every info event
        // as handled, whether or not a listener is set.
        ijkVideoView.setOnInfoListener((mp, what, extra) -> {
            if (onInfoListener != null) onInfoListener.onInfo(mp, what, extra);
            return true;
        });
    }

    public void setUri(String url) {
        ijkVideoView.setVideoURI(Uri.parse(url));
    }

    public IjkVideoView getIjkVideoView() {
        return ijkVideoView;
    }

    public void start() {
        ijkVideoView.start();
    }

    public void pause() {
        ijkVideoView.pause();
    }

    public boolean isPlaying() {
        return ijkVideoView.isPlaying();
    }

    public void seekTo(int msec) {
        ijkVideoView.seekTo(msec);
    }

    public void release() {
        ijkVideoView.release(true);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        ijkVideoView.setOnPreparedListener(listener);
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, and super.onTouchEvent still runs, so a gesture and a
        // click can both react. The event counts as consumed if either took it.
        boolean handled = gestureDetector != null && gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    public interface OnInfoListener {
        void onInfo(IMediaPlayer mp, int what, int extra);
    }
}
