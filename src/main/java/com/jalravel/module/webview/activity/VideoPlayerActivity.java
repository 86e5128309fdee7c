/*
 * Plays one video full screen from a URL passed in the launching intent, then returns the id, the
 * position reached, the duration and a play state to the caller with result code 21. Views are
 * wired up in initView and the intent is read in initData. onStart fetches the player, and it is
 * initialised only once the surface exists; from then on playerHandler and timeUpdateHandler react
 * to the message codes it is given. A tap toggles a control pad that mHandler hides after a delay,
 * and scroll gestures seek, change music volume or change window brightness. The position
 * currentPlayPostion, in milliseconds, is shared by the ticker, the seek bar, the gestures and the
 * returned result, and progressMode limits which seeks are allowed.
 */
package com.jalravel.module.webview.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.R;
import com.jalravel.module.webview.manager.media.IPlayer;
import com.jalravel.module.webview.manager.media.MediaUtils;
import com.jalravel.module.webview.manager.media.SystemPlayer;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.widget.MediaSurfaceView;

import java.util.Map;

/**
 * Acts as its own surface callback, touch listener and gesture listener, so surface, touch and
 * gesture events all arrive on this one instance.
 */
public class VideoPlayerActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnTouchListener, GestureDetector.OnGestureListener {

    /**
     * The seek bar runs from 0 to this value, so a bar value is thousandths of the duration; for
     * example 250 on a 60000 ms video means 15000 ms.
     */
    private static final int MAX_LENGTH = 1000;

    private static final float STEP_PROGRESS = 2f;// 设定进度滑动时的步长，避免每次滑动都改变，导致改变过快
    private static final float STEP_VOLUME = 2f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快
    /**
     * Used as the delay of every FADE_OUT message posted by showControlPad and hideControlPad.
     */
    private static final long VIEW_TIMEOUT = 5000;// 界面消失时间

    /**
     * Message code that mHandler turns into a hideControlPad call.
     */
    public static final int FADE_OUT = 1;

    private MediaSurfaceView surface;
    private SurfaceHolder surfaceHolder;

    private TextView mCurrentTime;
    private TextView mTotalTime;
    private SeekBar mProgress;
    /**
     * Last bar value, set by the ticker or by the user's drag and read when a drag ends; it stays
     * -1 until one of those sets it.
     */
    private float currentProgress = -1;

    private ImageView mPlayButton;

    private RelativeLayout controlPad;
    /**
     * isControlPadShow mirrors whether the pad is shown, and isControlPadAlive marks an
     * interaction in progress, during which hideControlPad re-arms its timer instead of hiding.
     */
    private boolean isControlPadShow = false;
    private boolean isControlPadAlive = false;

    private String videoId;
    /**
     * Returned as "state": "0" is set in initView, "1" after doPlay starts playback, and "2" on
     * completion.
     */
    private String playState;

    private String playUrl;
    /**
     * Playback position in milliseconds, -1 until initData sets it from the requested offset; the
     * ticker, the gestures and onComplete all overwrite it.
     */
    private int currentPlayPostion = -1;
    /**
     * Duration in milliseconds, 0 until the ticker reads it from the player, which is why the
     * divisions by it are guarded.
     */
    private long duration = 0;

    private RelativeLayout playerBaseLayout;
    /**
     * Set again on restart, start and pause, and cleared by the first 1009 message that arrives
     * while a saved offset is above zero.
     */
    private boolean isSeekableOnStart = true;//player是否可以定位，默认可以

    private AudioManager audiomanager;// 音频管理器 管理音频与音量
    private int maxVolume, currentVolume;// 最大音量，当前音量
    private float mBrightness = -1f; // 当前亮度
    private RelativeLayout volumeLayout;// 音量布局
    private RelativeLayout brightLayout;// 亮度布局
    private RelativeLayout progressLayout;// 播放进度布局
    private TextView volumePercentage, brightPercentage;// 音量和亮度百分比
    private ImageView gesturePlayerVolume, gesturePlayProgress;// 音量图标，播放进度图标
    private TextView progressTime;// 播放进度时间文本

    private DisplayMetrics dm;
    private GestureDetector gestrueDetector;
    private String progressMode;//是否可拖动 0：可拖动 1：不可拖动 2：只能向后拖动

    private Context context;

    /**
     * Taken from SystemPlayer.getPlayerInstance in onStart; it is null before that, and released
     * in onDestroy.
     */
    private IPlayer mPlayer;

    @Override
    public void initView(View convertView, Bundle savedInstanceState) {
        // 获取屏幕信息
        dm = new DisplayMetrics();
        // The screen size is used both to fit the video and to decide which side of the screen a
        // swipe started on.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Keeps the display awake during playback and hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        gestrueDetector = new GestureDetector(context, this);

        playerBaseLayout = (RelativeLayout) findViewById(R.id.player_base_layout);
        // The base layout receives raw touches for the gesture detector and clicks for toggling
        // the control pad.
        playerBaseLayout.setOnTouchListener(this);
        playerBaseLayout.setFocusable(true);
        // Being clickable makes the layout consume ACTION_DOWN even though onDown returns false,
        // so later move events still reach onTouch and onScroll.
        playerBaseLayout.setLongClickable(true);
        playerBaseLayout.setClickable(true);
        playerBaseLayout.setOnClickListener(onClickListener);

        controlPad = (RelativeLayout) findViewById(R.id.player_control_pad);
        controlPad.setOnClickListener(onClickListener);
        mPlayButton = (ImageView) controlPad.findViewById(R.id.playPro);
        mProgress = (SeekBar) controlPad.findViewById(R.id.media_progress);
        mCurrentTime = (TextView) controlPad.findViewById(R.id.time_current);
        mTotalTime = (TextView) controlPad.findViewById(R.id.total_time);

        mPlayButton.setOnClickListener(onClickListener);

        // The bar's maximum has to match the 1000 used in every position-to-progress conversion
        // below.
        mProgress.setMax(MAX_LENGTH);
        if (mProgress instanceof SeekBar) {
            mProgress.setOnSeekBarChangeListener(mSeekListener);
        }

        surface = (MediaSurfaceView) findViewById(R.id.player_view);
        surface.setZOrderOnTop(false);
        surfaceHolder = surface.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceHolder.setFixedSize(dm.heightPixels, dm.widthPixels);
        // surfaceCreated reads playUrl and mPlayer, so the URL and the player need to be set
        // before the surface appears.
        surfaceHolder.addCallback(this);

        playerBaseLayout.setVisibility(View.VISIBLE);

        playState = "0";

        findViewById(R.id.back_layout).setOnClickListener(onClickListener);

        // Volume is read and written on the music stream only; maxVolume is later the divisor of
        // the percentage shown.
        audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeLayout = (RelativeLayout) findViewById(R.id.gesture_volume_layout);
        brightLayout = (RelativeLayout) findViewById(R.id.gesture_bright_layout);
        progressLayout = (RelativeLayout) findViewById(R.id.gesture_progress_layout);
        volumePercentage = (TextView) findViewById(R.id.volume_percentage);
        brightPercentage = (TextView) findViewById(R.id.bright_percentage);
        gesturePlayerVolume = (ImageView) findViewById(R.id.gesture_iv_player_volume);
        gesturePlayProgress = (ImageView) findViewById(R.id.gesture_iv_progress);
        progressTime = (TextView) findViewById(R.id.progress_time);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "progressBar" entry is a JSON string that carries the start offset in seconds and
        // the seek mode.
        Map params = IntentUtil.getData(getIntent());
        String progress = MapUtil.getString(params,"progressBar");

        videoId = MapUtil.getString(params,"id");
        playUrl = MapUtil.getString(params,"url");

        Map p = JSONObject.parseObject(progress, Map.class);
        // Seconds become milliseconds, so an offset of 90 starts at 90000 ms.
        currentPlayPostion = MapUtil.getInt(p,"offsetSecond") * 1000;
        progressMode = MapUtil.getString(p,"mode");
        // Mode "0" enables the bar and "1" disables it; mode "2" keeps the bar as laid out and is
        // restricted later in the seek listener and in onScroll.
        if("0".equals(progressMode)){
            mProgress.setEnabled(true);
        }else if("1".equals(progressMode)){
            mProgress.setEnabled(false);
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.p_player;
    }

    @Override
    protected void onRestart() {
        // Resetting here lets the next 1009 message handle the saved offset again.
        isSeekableOnStart = true;
        super.onRestart();
    }

    @Override
    protected void onStart() {
        isSeekableOnStart = true;
        // The player is fetched only once and then reused across stop and restart.
        if (mPlayer == null) {
            mPlayer = SystemPlayer.getPlayerInstance();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        // Playback pauses whenever the activity leaves the foreground.
        if (mPlayer != null) {
            mPlayer.pause();
        }
        isSeekableOnStart = true;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mPlayer!= null) {
            mPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface.setZOrderOnTop(false);
        this.surfaceHolder = holder;
        // initPlayer dereferences mPlayer without a check, so it relies on onStart having run.
        // setupVideoSize may find no video height yet and return early; a 1009 message calls it
        // again.
        initPlayer(playUrl);
        if (mPlayer != null) {
            mPlayer.setHolder(surfaceHolder);
        }
        playerBaseLayout.setVisibility(View.GONE);
        setupVideoSize();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * 初始化播放器
     */
    private void initPlayer(String url) {
        // Hands the player both handlers, whose message codes are dispatched in playerHandler and
        // timeUpdateHandler below.
        mPlayer.initPlayer(Uri.parse(url), surfaceHolder, playerHandler, timeUpdateHandler, context);
    }

    @Override
    public void onBackPressed() {
        // Position and duration go back as whole seconds in strings, so 95500 ms is sent as "95";
        // the back button, the back layout and completion all build this same result.
        Intent intent = new Intent();
        intent.putExtra("id", videoId);
        intent.putExtra("position", String.valueOf(currentPlayPostion / 1000));
        intent.putExtra("duration", String.valueOf(duration / 1000));
        intent.putExtra("state", this.playState);
        setResult(21, intent);
        finish();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any click other than on the base layout marks the pad alive for the length of the
            // click; the flag is cleared again at the end of onClick.
            if (v.getId() != R.id.player_base_layout) {
                isControlPadAlive = true;
            }
            if (v.getId() == R.id.playPro) {
                // 播放
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    mPlayButton.setBackgroundResource(R.drawable.btn_player_pause);
                } else {
                    mPlayer.start(currentPlayPostion);
                    mPlayButton.setBackgroundResource(R.drawable.btn_player_play);
                }
            } else if (v.getId() == R.id.player_control_pad) {

            } else if (v.getId() == R.id.player_base_layout) {
                // 界面控制栏的显示和隐藏
                if (!isControlPadShow) {
                    showControlPad();
                } else {
                    hideControlPad();
                }
            } else if (v.getId() == R.id.back_layout) {
                Intent intent = new Intent();
                intent.putExtra("id", videoId);
                intent.putExtra("position", String.valueOf(currentPlayPostion / 1000));
                intent.putExtra("duration", String.valueOf(duration / 1000));
                intent.putExtra("state", playState);
                setResult(21, intent);
                finish();
            }
            isControlPadAlive = false;
        }
    };

    /**
     * 显示控制栏
     */
    private void showControlPad() {
        // Visibility changes only when the pad was hidden, but the timer is re-armed either way,
        // so each tap pushes the hiding back by VIEW_TIMEOUT.
        if (controlPad.getVisibility() != View.VISIBLE) {
            isControlPadAlive = false;
            isControlPadShow = true;
            controlPad.setVisibility(View.VISIBLE);
        }
        // 延时后隐藏控制栏
        mHandler.removeMessages(FADE_OUT);
        Message msg = mHandler.obtainMessage(FADE_OUT);
        mHandler.sendMessageDelayed(msg, VIEW_TIMEOUT);
    }

    /*
     * 隐藏控制栏
     */
    private void hideControlPad() {
        // The pad hides only if it is shown and no interaction is in progress; otherwise the check
        // is retried after another VIEW_TIMEOUT.
        if (isControlPadShow && !isControlPadAlive) {
            controlPad.setVisibility(View.GONE);
            isControlPadShow = false;
        } else {
            mHandler.removeMessages(FADE_OUT);
            Message msg = mHandler.obtainMessage(FADE_OUT);
            mHandler.sendMessageDelayed(msg, VIEW_TIMEOUT);
        }
    }

    /**
     * 视频大小调整
     */
    private void setupVideoSize() {
        int videoWidth = mPlayer.getVideoWidth();
        int videoHeigth = mPlayer.getVideoHeigth();
        if (videoHeigth <= 0 || dm.heightPixels <= 0) {
            return;
        }
        float surfaceWdith = dm.widthPixels;
        float surfaceHeight = dm.heightPixels;
        // The video is fitted to the screen while keeping its aspect ratio. For example, a
        // 1280x720 video on a 1080x1920 screen has ratio 1.78 against 0.56, so the width becomes
        // 1080 and the height becomes 720 * 1080 / 1280 = 607. The zero checks above guard the
        // divisions.
        float rateVideo = (float) videoWidth / videoHeigth;
        float rateSurface = surfaceWdith / surfaceHeight;
        int middleH, middleW;
        if (rateVideo > rateSurface) {
            middleW = dm.widthPixels;
            middleH = videoHeigth * dm.widthPixels / videoWidth;
        } else {
            // When the video is relatively taller, the height fills the screen and the width is
            // scaled; a 720x1280 video on a 1080x1920 screen gets height 1920 and width 720 * 1920
            // / 1280 = 1080.
            middleH = dm.heightPixels;
            middleW = videoWidth * dm.heightPixels / videoHeigth;
        }
        setVideoSize(surface, middleW, middleH);
    }

    /**
     * 设置videoView的大小
     *
     * @param width  宽
     * @param heigth 高
     */
    private void setVideoSize(MediaSurfaceView surfaceView, int width, int heigth) {
        // Both the layout params and the surface view's own size are set to the fitted dimensions.
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = width;
        params.height = heigth;
        surfaceView.setLayoutParams(params);
        surfaceView.setSurfaceSize(width, heigth);
    }

    /**
     * 执行播放
     */
    private void doPlay() {
        // Status 0 shows an error toast and leaves playState unchanged. Status 6 is prepared again
        // before starting, and every other status starts directly at currentPlayPostion.
        if (mPlayer.getCurrentStatus() != 0) {
            if (mPlayer.getCurrentStatus() == 6) {
                // 重新准备后播放
                mPlayer.prepare();
                mPlayer.start(currentPlayPostion);
            } else if (mPlayer.getCurrentStatus() == 3 || mPlayer.getCurrentStatus() == 5) {
                // 设置播放的进度
                mPlayer.start(currentPlayPostion );
            } else {
                mPlayer.start(currentPlayPostion );
            }
            // Marks playback as started for the returned state.
            playState = "1";
        } else {
            Toast.makeText(this, R.string.player_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 播放结束
     */
    private void onComplete() {
        // The position is reset to 0 before the result is built, so completion always returns "0"
        // as the position.
        mPlayButton.setBackgroundResource(R.drawable.btn_player_pause);
        mCurrentTime.setText(MediaUtils.stringForTime(0));
        mProgress.setProgress(0);
        currentPlayPostion = 0;
        // Removing the pending 1010 message stops the ticker, which otherwise reposts itself every
        // second.
        if (timeUpdateHandler != null) {
            timeUpdateHandler.removeMessages(1010);
        }
        playState = "2";
        playerBaseLayout.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("id", videoId);
        intent.putExtra("position", String.valueOf(currentPlayPostion / 1000));
        intent.putExtra("duration", String.valueOf(duration / 1000));
        intent.putExtra("state", playState);
        setResult(21, intent);
        finish();
    }

    /**
     * 事件处理模块
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hideControlPad();
                    break;
            }
        }

    };

    /**
     * Media处理部分
     */
    Handler playerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1006:
                    // 缓冲监听的百分比
                    int bufferPercent = (Integer) msg.obj;
                    break;
                // Playback starts as soon as this message arrives.
                case 1002:
                    // 视频初始化完成
                    doPlay();
                    break;
                // On 1009 the surface is refitted. The first time this message arrives with a
                // saved offset, it only clears the flag and leaves the base layout hidden; later
                // ones show the base layout.
                case 1009:
                    setupVideoSize();
                    if (isSeekableOnStart && currentPlayPostion > 0) {
                        isSeekableOnStart = false;
                    }else{
                        if (playerBaseLayout != null) {
                            playerBaseLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Completion returns the result and closes the activity.
                case 1007:
                    // 视频播放完成
                    onComplete();
                    break;
            }
        }
    };

    /**
     * 定时更新播放进度
     */
    private Handler timeUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1010) {
                if (mPlayer != null && mPlayer.getCurrentStatus() == 2) {
                    if (mPlayer.duration() > 0) {
                        int progress = 0;
                        currentPlayPostion = mPlayer.getCurrentPosition();
                        duration = mPlayer.duration();
                        long time = duration - currentPlayPostion;
                        if (duration > 0) {
                            // Multiplying by 1000L does the math in long; in int, any position
                            // past about 2147483 ms would overflow when multiplied by 1000.
                            progress = (int) (currentPlayPostion * 1000L / duration);
                        }
                        mCurrentTime.setText(MediaUtils.stringForTime(currentPlayPostion));
                        mTotalTime.setText(MediaUtils.stringForTime(time));
                        mProgress.setProgress(progress);
                        currentProgress = progress;
                    }
                }
                timeUpdateHandler.sendEmptyMessageDelayed(1010, 1000);
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // In mode "2", a drag past the last known value snaps the bar back and leaves
            // currentProgress unchanged, so the seek below goes to the last ticker position;
            // backward drags are accepted.
            if("2".equals(progressMode)){
                if(currentProgress < seekBar.getProgress()){
                    int progress = 0;
                    if (duration > 0) {
                        progress = (int) (currentPlayPostion * 1000L / duration);
                    }
                    mProgress.setProgress(progress);
                }else{
                    currentProgress = seekBar.getProgress();
                }
            }else{
                currentProgress = seekBar.getProgress();
            }
            // The bar value becomes milliseconds, so 500 on a 200000 ms video seeks to 100000, and
            // any result at or past the end is clamped to the duration.
            float value = currentProgress / 1000f;
            long updatePosition = (long) (mPlayer.duration() * value);
            if (updatePosition >= mPlayer.duration()) {
                mPlayer.seekTo((int) mPlayer.duration());
            } else {
                mPlayer.seekTo((int) updatePosition);
            }
            // Ending the drag clears the alive flag and restarts the pad's hide timer.
            isControlPadAlive = false;
            showControlPad();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While the thumb is held, hideControlPad keeps re-arming rather than hiding the pad.
            isControlPadAlive = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Only changes made by the user refresh the labels here; the ticker sets them
            // directly.
            if (fromUser) {
                float value = currentProgress / 1000f;
                long updatePosition = (long) (duration * value);
                mCurrentTime.setText(MediaUtils.stringForTime(updatePosition));
                mTotalTime.setText(MediaUtils.stringForTime(duration - updatePosition));
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_UP the gesture overlays are hidden after 1.5 s. Returning false lets the
        // layout's own click handling still see the tap, and this event is not passed to the
        // gesture detector.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightLayout.setVisibility(View.GONE);
                    volumeLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                }
            }, 1500);
            return false;
        }
        return gestrueDetector.onTouchEvent(event);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // e1 is where the finger first landed, so the screen side is fixed for the whole gesture;
        // rawY is the current position on the screen.
        float mOldX = e1.getX(), mOldY = e1.getY();
        int rawY = (int) e2.getRawY();
        // X轴距离远大于Y轴距离时，处理进度滑动
        if (Math.abs(distanceX) >= Math.abs(distanceY) *2) {
            // Mode "1" turns off seeking by gesture entirely.
            if("1".equals(progressMode)){
                return false;
            }
            if (Math.abs(distanceX) > Math.abs(distanceY)) {// 左右滑动
                brightLayout.setVisibility(View.GONE);
                volumeLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                // A positive distanceX means the finger moved left; each scroll event past the
                // step moves back 3 s, and positions below 3000 drop to 0.
                if (distanceX >= dip2px(this, STEP_PROGRESS)) {// 快退，用户手指向左边滑动
                    gesturePlayProgress.setImageResource(R.drawable.player_backward);
                    if (currentPlayPostion > 3000) {// 避免为负
                        currentPlayPostion -= 3000;
                    } else {
                        currentPlayPostion = 0;
                    }
                } else if (distanceX <= -dip2px(this, STEP_PROGRESS)) {// 快进
                    // Mode "2" blocks forward seeking only.
                    if("2".equals(progressMode)){
                        return false;
                    }
                    gesturePlayProgress.setImageResource(R.drawable.player_forward);
                    // Forward steps add 3 s while the position is below duration minus 16 s;
                    // otherwise it jumps to 10 s before the end. With duration 60000 and position
                    // 45000 it becomes 50000.
                    if (currentPlayPostion < duration - 16000) {// 避免超过总时长
                        currentPlayPostion += 3000;
                    } else {
                        currentPlayPostion = (int)duration - 10000;
                    }
                }
                // A duration under 10 s, or 0 before the ticker has run, makes the jump negative,
                // so it is clamped to 0 here.
                if (currentPlayPostion < 0) {
                    currentPlayPostion = 0;
                }
                progressTime.setText(MediaUtils.stringForTime(currentPlayPostion));
                // The player seeks on every step. The control pad's bar and time labels are
                // updated only while the pad is visible.
                mPlayer.seekTo(currentPlayPostion);
                if (controlPad.getVisibility() == View.VISIBLE) {
                    int progress = duration > 0 ? (int) (currentPlayPostion * 1000L / duration) : 0;
                    mProgress.setProgress(progress);
                    mCurrentTime.setText(MediaUtils.stringForTime(currentPlayPostion));
                    mTotalTime.setText(MediaUtils.stringForTime(duration - currentPlayPostion));
                }
            }
        } else {
            // Vertical swipes starting in the right two fifths change volume and those in the left
            // two fifths change brightness; on a 1080 px wide screen that means x > 648 or x <
            // 432, and the middle is ignored.
            if (mOldX > dm.widthPixels * 3.0 / 5) {// 右边滑动
                // Volume is read again each time so changes made with the hardware keys are kept.
                currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (Math.abs(distanceY) > Math.abs(distanceX)) {// 上下滑动
                    brightLayout.setVisibility(View.GONE);
                    volumeLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    // A positive distanceY means the finger moved up; each event past the step
                    // changes volume by one unit within 0..maxVolume.
                    if (distanceY >= dip2px(this, STEP_VOLUME)) {// 音量调大，手指向上滑动
                        if (currentVolume < maxVolume) {
                            currentVolume++;
                        }
                        gesturePlayerVolume.setImageResource(R.drawable.player_volume);
                    } else if (distanceY <= -dip2px(this, STEP_VOLUME)) {// 音量调小
                        if (currentVolume > 0) {
                            currentVolume--;
                            if (currentVolume == 0) {// 静音，设定静音独有的图片
                                gesturePlayerVolume.setImageResource(R.drawable.player_silence);
                            }
                        }
                    }
                    // Integer percentage, so 7 of 15 shows 46%; the silence icon is set only when
                    // the volume reaches 0.
                    int percentage = (currentVolume * 100) / maxVolume;
                    volumePercentage.setText(percentage + "%");
                    // Flags 0 sets the volume without showing the system volume UI.
                    audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                }
            } else if (mOldX < dm.widthPixels * 2.0 / 5) {// 左边滑动
                brightLayout.setVisibility(View.VISIBLE);
                volumeLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                // The base brightness is captured once, from the first brightness gesture, and
                // reused by later ones; a window value of 0 or below becomes 0.5.
                if (mBrightness < 0) {
                    mBrightness = getWindow().getAttributes().screenBrightness;
                    if (mBrightness <= 0.00f)
                        mBrightness = 0.50f;
                    if (mBrightness < 0.01f)
                        mBrightness = 0.01f;
                }
                WindowManager.LayoutParams lpa = getWindow().getAttributes();
                // Brightness is the base plus the vertical travel as a fraction of screen height;
                // from 0.5, moving up 480 px on a 1920 px screen gives 0.75, kept within
                // 0.01..1.0.
                lpa.screenBrightness = mBrightness + (mOldY - rawY) / dm.heightPixels;
                if (lpa.screenBrightness > 1.0f)
                    lpa.screenBrightness = 1.0f;
                else if (lpa.screenBrightness < 0.01f)
                    lpa.screenBrightness = 0.01f;
                getWindow().setAttributes(lpa);
                brightPercentage.setText((int) (lpa.screenBrightness * 100) + "%");
            }
        }
        return false;
    }

    /**
     * 把dip变成像素单位
     */
    private int dip2px(Context context, float dipValue) {
        // Rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5 + 0.5, truncated to 6 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Only onScroll acts on gestures; this and the remaining callbacks return false or do nothing,
     * so taps are left to the click listener.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
