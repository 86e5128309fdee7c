/*
 * Black frame stacking an IjkVideoView, a centred play icon shown only while paused, and a
 * CustomMediaNewContoller on top. The constructor wires player events to the icon and to three
 * optional listeners kept in fields, so listeners can be swapped or cleared without touching the
 * player. start runs NetChecker first and sets the URI, starts playback and records the URL only
 * inside its callback. clear and onDestroy drop the listeners and URL, so a reused view reports
 * nothing to its previous owner.
 */
package com.norrenia.core.widget.adwareVIew;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norrenia.videoijkplayer.NetChecker;
import com.norrenia.videoijkplayer.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 列表、电视直播、首页共用的视频播放器：IjkVideoView 加控制条；播放前先做网络检查(移动网络需确认)。
 * 暂停时画面中间显示播放图标，点画面显示/隐藏控制条。
 */
public class VideoAdwarePlayView extends FrameLayout {

    private final IjkVideoView mVideoView;
    private final CustomMediaNewContoller controller;
    private final ImageView pauseImage;
    private String playingUrl;
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private CompletionListener completionListener;

    public VideoAdwarePlayView(Context context) {
        this(context, null);
    }

    public VideoAdwarePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mVideoView = new IjkVideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pauseImage = new ImageView(context);
        pauseImage.setImageResource(android.R.drawable.ic_media_play);
        pauseImage.setVisibility(GONE);
        // Tapping the icon resumes playback, and the status listener then hides it.
        pauseImage.setOnClickListener(v -> mVideoView.start());
        addView(pauseImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controller = new CustomMediaNewContoller(context);
        // Attached before the view is used, so the controller's handlers have a player to call.
        controller.attach(mVideoView);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Taps that reach this frame show or hide the control bar.
        setOnClickListener(v -> controller.toggleBar());
        // Any state other than paused hides the icon.
        mVideoView.addOnStatusChangeListener(state -> pauseImage.setVisibility(state == IjkVideoView.STATE_PAUSED ? VISIBLE : GONE));
        mVideoView.setOnPreparedListener(mp -> {
            if (preparedListener != null) preparedListener.preparedlistener(mp);
        });
        // Returns true whether or not a listener is set.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            if (errorListener != null) errorListener.errorListener(mp);
            return true;
        });
        mVideoView.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.completion(mp);
        });
    }

    public void start(String url) {
        start(url, false, null);
    }

    /**
     * 检查网络后播放；callBack 在确定播放时收到是否 WiFi
     *
     * @param isLive 直播流不显示进度
     */
    public void start(String url, boolean isLive, NetChecker.CheckCallBack callBack) {
        // Playback starts only in the check's callback; until it fires, nothing plays and
        // playingUrl keeps its previous value.
        NetChecker.check(getContext(), (isWifi, object) -> {
            playingUrl = url;
            controller.setLive(isLive);
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.start();
            if (callBack != null) callBack.callBack(isWifi, object);
        }, null);
    }

    public void startplay(String url, boolean isLive, NetChecker.CheckCallBack callBack) {
        // Same as start with the same arguments.
        start(url, isLive, callBack);
    }

    public void stop() {
        mVideoView.stopPlayback();
    }

    public void release() {
        mVideoView.release(true);
    }

    /**
     * 换给下一个使用者前清掉上一个的回调和播放地址
     */
    public void clear() {
        // The player is not stopped here; onDestroy adds that.
        playingUrl = null;
        preparedListener = null;
        errorListener = null;
        completionListener = null;
    }

    public void onDestroy() {
        clear();
        mVideoView.stopPlayback();
    }

    public boolean isPlay() {
        return mVideoView.isPlaying();
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public IjkVideoView getmVideoView() {
        return mVideoView;
    }

    public CustomMediaNewContoller getCustomContoller() {
        return controller;
    }

    public void hidePauseImge() {
        pauseImage.setVisibility(GONE);
    }

    public void setFullGone(boolean gone) {
        controller.setFullGone(gone);
    }

    public void setPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public interface OnPreparedListener {
        void preparedlistener(IMediaPlayer mp);
    }

    /**
     * Lets callers implement onPrepared instead, which the default method forwards to.
     */
    public interface PreparedListener extends OnPreparedListener {
        void onPrepared(IMediaPlayer mp);

        @Override
        default void preparedlistener(IMediaPlayer mp) {
            onPrepared(mp);
        }
    }

    public interface OnErrorListener {
        void errorListener(IMediaPlayer mp);
    }

    /**
     * Lets callers implement onError instead, which the default method forwards to.
     */
    public interface ErrorListener extends OnErrorListener {
        void onError(IMediaPlayer mp);

        @Override
        default void errorListener(IMediaPlayer mp) {
            onError(mp);
        }
    }

    public interface CompletionListener {
        void completion(IMediaPlayer mp);
    }
}
