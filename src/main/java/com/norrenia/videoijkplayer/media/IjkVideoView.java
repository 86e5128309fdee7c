/*
 * Plays video through an IjkMediaPlayer rendered on a TextureView. It tracks two states:
 * currentState is what the player is doing, and targetState is what callers asked for. openVideo
 * builds a fresh player and prepares it asynchronously with auto-start off. On prepare, a pending
 * seek is applied and start runs only if targetState is PLAYING, so an early start() just records
 * intent. Every setCurrentState notifies status listeners and runs the one-second progress task
 * only while PLAYING. Lifecycle callbacks pause, conditionally resume, and release the player.
 */
package com.norrenia.videoijkplayer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 基于 IjkMediaPlayer 的视频视图：setVideoURI 后准备播放，start 在准备好后才真正开始(之前先记下目标状态)；
 * 状态变化通知 OnStatusChangeListener，播放中每秒报一次时长和进度；随页面生命周期暂停/恢复/释放。
 */
public class IjkVideoView extends FrameLayout implements DefaultLifecycleObserver {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /** 保持比例，完整显示在视图内 */
    public static final int AR_ASPECT_FIT_PARENT = 0;
    /** 保持比例，铺满视图(超出部分裁掉) */
    public static final int AR_ASPECT_FILL_PARENT = 1;

    /**
     * The only child view; onLayout sizes and centres it from the video size and aspect mode.
     */
    private final TextureView textureView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both listener lists are iterated through copies, so a listener can add or remove itself
     * during a callback.
     */
    private final List<OnStatusChangeListener> statusListeners = new ArrayList<>();
    private final List<OnDurationListener> durationListeners = new ArrayList<>();
    private Uri uri;
    private IjkMediaPlayer mediaPlayer;
    private Surface surface;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Holds a position requested by seekTo before playback could seek; onPrepared applies it.
     * setVideoURI and any direct seek reset it to 0.
     */
    private int seekWhenPrepared;
    private int bufferPercentage;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    private int videoWidth, videoHeight;
    /**
     * Set only by pauseFromUser and cleared by start and setVideoURI; while true, onResume does
     * not restart playback.
     */
    private boolean pausedByUser;
    /**
     * Computed in onPause and consumed, then reset, in onResume.
     */
    private boolean resumeOnStart;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    /**
     * Reschedules itself every 1000 ms while PLAYING. For example, 5 s of playback gives about 6
     * reports, counting the immediate first one. Any state change removes it, so it stops on its
     * own when playback stops.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == STATE_PLAYING) {
                for (OnDurationListener listener : new ArrayList<>(durationListeners)) {
                    listener.onDuration(getDuration(), getCurrentPosition());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture st, int width, int height) {
                // If a player already exists it is attached now; otherwise openVideo attaches this
                // surface when it creates one.
                surface = new Surface(st);
                if (mediaPlayer != null) mediaPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture st) {
                if (mediaPlayer != null) mediaPlayer.setSurface(null);
                surface = null;
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture st) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // targetState is kept, so if start() was requested earlier the new video starts as soon as
        // it is prepared.
        seekWhenPrepared = 0;
        pausedByUser = false;
        openVideo();
    }

    public String getUrl() {
        return uri == null ? null : uri.toString();
    }

    private void openVideo() {
        if (uri == null) return;
        // false keeps targetState while discarding the old player.
        release(false);
        mediaPlayer = new IjkMediaPlayer();
        // 准备好后由 targetState 决定是否开始
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer.setOnPreparedListener(mp -> {
            setCurrentState(STATE_PREPARED);
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            // The seek runs before start so playback begins at the saved position.
            if (seekWhenPrepared != 0) seekTo(seekWhenPrepared);
            if (targetState == STATE_PLAYING) start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            setCurrentState(STATE_PLAYBACK_COMPLETED);
            targetState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setCurrentState(STATE_ERROR);
            targetState = STATE_ERROR;
            if (onErrorListener != null) onErrorListener.onError(mp, what, extra);
            // Returning true marks the error as handled by this view.
            return true;
        });
        // Info counts as handled only if a listener is set and returns true.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            videoWidth = width;
            videoHeight = height;
            // requestLayout reruns onLayout, which recomputes the texture bounds from the new
            // size.
            requestLayout();
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            if (surface != null) mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            setCurrentState(STATE_PREPARING);
        } catch (Exception e) {
            setCurrentState(STATE_ERROR);
            targetState = STATE_ERROR;
            if (onErrorListener != null) onErrorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void setCurrentState(int state) {
        currentState = state;
        // Removing before posting keeps at most one progress chain running.
        handler.removeCallbacks(progressTask);
        if (state == STATE_PLAYING) handler.post(progressTask);
        for (OnStatusChangeListener listener : new ArrayList<>(statusListeners)) {
            listener.onStatusChange(state);
        }
    }

    public boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED, the states where the player
        // accepts start, pause and seek.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            setCurrentState(STATE_PLAYING);
        }
        // Set even when the player is not ready, so onPrepared honours the request later.
        targetState = STATE_PLAYING;
        pausedByUser = false;
    }

    public void pause() {
        // Pauses only a player that is actually playing; targetState still becomes PAUSED either
        // way.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setCurrentState(STATE_PAUSED);
        }
        targetState = STATE_PAUSED;
    }

    /**
     * 用户主动暂停：页面回到前台时不自动恢复
     */
    public void pauseFromUser() {
        pause();
        pausedByUser = true;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // true clears targetState, so a later prepare will not auto-start.
        release(true);
    }

    /**
     * 释放播放器；clearTargetState 为 true 时连“准备好就播放”的意图一起清掉
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // IDLE is reported only when a player existed; with no player, only targetState may
            // change.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            setCurrentState(STATE_IDLE);
        }
        if (clearTargetState) {
            targetState = STATE_IDLE;
        }
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public long getDuration() {
        // Returns -1 before playback is possible, which keeps it distinct from a real length.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        // The last buffering percentage is kept across a reopen until the new player reports one.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    public int getCurrentStatue() {
        return currentState;
    }

    public void setVideoAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * 渲染方式，只有普通渲染(0)
     */
    public void toggleVrRender(int mode) {
    }

    /**
     * 当前画面截图(画面还没出来时为 null)
     */
    public Bitmap getBitmap() {
        // TextureView.getBitmap returns null until the surface texture is available.
        return textureView.getBitmap();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void addOnStatusChangeListener(OnStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    public void removeOnStatusChangeListener(OnStatusChangeListener listener) {
        statusListeners.remove(listener);
    }

    public void addOnDurationListener(OnDurationListener listener) {
        durationListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example, with a 1080x600 view and 1920x1080 video: fit uses min(0.5625, 0.5556) and
        // gives 1066x600 at l=7, t=0. Fill uses max and gives 1080x607 at t=(600-607)/2=-3,
        // cropping a row or so at top and bottom.
        int width = right - left, height = bottom - top;
        int w = width, h = height;
        // Until both the video size and the view size are known, the texture fills the whole view.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float scale = aspectRatio == AR_ASPECT_FILL_PARENT
                    ? Math.max((float) width / videoWidth, (float) height / videoHeight)
                    : Math.min((float) width / videoWidth, (float) height / videoHeight);
            w = (int) (videoWidth * scale);
            h = (int) (videoHeight * scale);
        }
        int l = (width - w) / 2, t = (height - h) / 2;
        textureView.layout(l, t, l + w, t + h);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Counts a pending start as playing too, so a video still preparing also resumes.
        resumeOnStart = isPlaying() || targetState == STATE_PLAYING;
        pause();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (resumeOnStart && !pausedByUser) {
            start();
        }
        // Reset so a later onResume without a matching onPause does not restart playback.
        resumeOnStart = false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Drops any queued progress task before releasing the player.
        handler.removeCallbacksAndMessages(null);
        release(true);
    }

    public interface OnDurationListener {
        void onDuration(long total, long current);
    }
}
