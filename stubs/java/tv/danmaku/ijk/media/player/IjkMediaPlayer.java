// Stand-in for ijkplayer-java's tv.danmaku.ijk.media.player.IjkMediaPlayer (not served by Maven Central;
// the real one is a native FFmpeg player). It decodes nothing: it keeps the player state (data source,
// idle/preparing/prepared/playing/paused/completed/stopped, position, volume, options) and fires the
// listeners on the main looper the way a player does. Settings (Java system properties):
//   ijkplayer.duration    media length in ms reported after prepare (default 0 = unknown/live, never completes)
//   ijkplayer.video.size  WIDTHxHEIGHT reported to the video-size listener when a display is set (default 1280x720)
// A missing data source, or a local file that does not exist, fails to prepare with MEDIA_ERROR_IO.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
            PAUSED = 5, COMPLETED = 6, STOPPED = 7, ERROR = 8, END = 9;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private int state = IDLE;
    private String dataSource;
    private Map<String, String> headers;
    private boolean startWhenPrepared;
    private boolean renderingStarted;
    private boolean hasDisplay;
    private boolean looping;
    private long duration;
    private long position;      // position when playback last started/paused/sought
    private long startedAt;     // uptime when playback last started
    private float leftVolume = 1f, rightVolume = 1f;
    private int audioStreamType;
    private int videoWidth, videoHeight;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnTimedTextListener onTimedTextListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            position = duration;
            state = COMPLETED;
            if (onCompletionListener != null) onCompletionListener.onCompletion(IjkMediaPlayer.this);
        }
    };

    /**
     * Options are only recorded. The one that is read is the player-category "start-on-prepared",
     * which finishPrepare uses. The real player hands each option to FFmpeg, where it changes
     * demuxing, decoding or playback.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        hasDisplay = sh != null;
    }

    @Override
    public void setSurface(Surface surface) {
        hasDisplay = surface != null;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        setDataSource(null, path == null ? null : Uri.parse(path), null);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (state != IDLE) throw new IllegalStateException("setDataSource in state " + state);
        dataSource = uri == null ? null : uri.toString();
        // The headers are kept, but nothing in this stub reads them. The real player passes them
        // to FFmpeg as the headers of its network requests.
        this.headers = headers;
        state = INITIALIZED;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) throw new IllegalStateException("prepareAsync in state " + state);
        state = PREPARING;
        handler.post(this::finishPrepare);
    }

    private void finishPrepare() {
        if (state != PREPARING) return;
        if (!sourceExists()) {
            fail(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            return;
        }
        duration = Long.parseLong(System.getProperty("ijkplayer.duration", "0"));
        position = 0;
        renderingStarted = false;
        state = PREPARED;
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        if (state != PREPARED) return; // the listener may have stopped or released the player
        // This one 100 percent update stands for all loading. The real player reports buffering
        // percentages as data arrives, and sends buffering start and end info during playback.
        if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(this, 100);
        if (hasDisplay) {
            String[] size = System.getProperty("ijkplayer.video.size", "1280x720").split("x");
            videoWidth = Integer.parseInt(size[0].trim());
            videoHeight = Integer.parseInt(size[1].trim());
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
            }
        }
        Object startOnPrepared = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
        if (state == PREPARED && (startWhenPrepared || startOnPrepared == null || !"0".equals(startOnPrepared.toString()))) {
            start();
        }
    }

    private boolean sourceExists() {
        if (dataSource == null || dataSource.isEmpty()) return false;
        Uri uri = Uri.parse(dataSource);
        if (uri.getScheme() == null) return new File(dataSource).exists();
        if ("file".equals(uri.getScheme())) return uri.getPath() != null && new File(uri.getPath()).exists();
        // A URI with any scheme other than file, such as http, counts as present and prepares
        // without being opened. The real player opens it and reports an error if it can't be
        // reached.
        return true;
    }

    private void fail(int what, int extra) {
        handler.removeCallbacksAndMessages(null);
        state = ERROR;
        boolean handled = onErrorListener != null && onErrorListener.onError(this, what, extra);
        if (!handled && state == ERROR && onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    @Override
    public void start() {
        if (state == PREPARING || state == INITIALIZED) {
            startWhenPrepared = true;
            return;
        }
        if (state != PREPARED && state != PAUSED && state != COMPLETED && state != STARTED) return;
        if (state == STARTED) return;
        if (state == COMPLETED) position = 0;
        state = STARTED;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(() -> {
                if (state == STARTED && onInfoListener != null) {
                    onInfoListener.onInfo(this, hasDisplay ? MEDIA_INFO_VIDEO_RENDERING_START : MEDIA_INFO_AUDIO_RENDERING_START, 0);
                }
            });
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (state == STARTED && duration > 0) handler.postDelayed(completion, Math.max(0, duration - position));
    }

    @Override
    public void pause() {
        if (state != STARTED) return;
        position = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        if (state == IDLE || state == END) return;
        if (state == STARTED) position = getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
        startWhenPrepared = false;
        state = STOPPED;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        dataSource = null;
        headers = null;
        startWhenPrepared = false;
        duration = position = 0;
        videoWidth = videoHeight = 0;
    }

    @Override
    public void release() {
        reset();
        state = END;
        hasDisplay = false;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onTimedTextListener = null;
    }

    @Override
    public void seekTo(long msec) {
        if (state != PREPARED && state != STARTED && state != PAUSED && state != COMPLETED) return;
        position = duration > 0 ? Math.max(0, Math.min(msec, duration)) : Math.max(0, msec);
        if (state == COMPLETED) state = PAUSED;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        handler.post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this);
        });
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public long getCurrentPosition() {
        if (state != STARTED) return position;
        long now = position + SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    @Override
    public long getDuration() {
        return state >= PREPARED && state <= STOPPED ? duration : 0;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        audioStreamType = streamtype;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        // This stub never calls the stored listener, since it reads no subtitle tracks. The real
        // player calls it for each timed-text cue it decodes.
        onTimedTextListener = listener;
    }
}
