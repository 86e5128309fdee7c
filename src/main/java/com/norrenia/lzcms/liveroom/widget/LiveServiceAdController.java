/*
 * Shows start-of-video, pause and corner ad layers over a live-room player and forwards player
 * queries such as duration, position and buffering to the wrapped videoPlayer. setAD collects the
 * configured ad types into hasType and builds a countdown timer for the start ad. Player callbacks
 * (start, pause, onADVideoStart, onADVideoStop, setVideoStartADImagePlay) then pick which layers
 * are visible through setADShowType. They also pause or resume the DownTimer, whose ticks reach
 * the skip button through the Handler. While a start ad plays, the container's other children are
 * detached and cached, and onADVideoStop puts them back.
 */
package com.norrenia.lzcms.liveroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.business.LiveRoomManager;
import com.norrenia.lzcms.liveroom.business.businessInterface.ILiveADInterface;
import com.norrenia.lzcms.liveroom.business.businessInterface.ILiveServiceAD;
import com.norrenia.lzcms.liveroom.business.businessInterface.IVideoPlayerApi;
import com.norrenia.lzcms.liveroom.entity.AD;
import com.norrenia.lzcms.liveroom.util.LiveRoomIntentUtil;
import com.norrenia.videoijkplayer.media.IMediaController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 视频广告控制器（主要用于处理视频开屏广告，也包含暂停广告、角标广告设置监听）
 */
public class LiveServiceAdController implements IMediaController, IVideoPlayerApi {

    /**
     * Ad type keys for ADTypeMap and hasType; TYPE_NONE matches no layout, so passing it to
     * setADShowType hides all three layers.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_VIDEO_AD = 1;
    public static final int TYPE_PAUSE_AD = 2;
    public static final int TYPE_CORNERS_AD = 3;

    /**
     * Message codes handled by the handler below; DownTimer sends the first two.
     */
    public static final int MSG_UPDATE_TIME = 110;
    public static final int MSG_DOWN_TIME_FINISH = 111;
    public static final int MSG_SET_VIDEO_PLAY_IMAGE = 112;

    private Context context;
    private IVideoPlayerApi videoPlayer;
    private ViewGroup controllerContainer;

    private View controlView;

    private ILiveServiceAD serviceAD;
    /**
     * True when no start ad is configured or the start ad has stopped; start() and pause() use it
     * to choose between showing ads and driving the countdown.
     */
    private boolean isADVideoEnd;  //广告视频是否播放完毕(这里主要针对视频开屏广告)
    /**
     * Non-ad views detached from controllerContainer while a start ad is on screen, in their
     * original order; null when nothing is detached.
     */
    private List<View> cacheControlViewList;

    //广告VIEW
    private final HashMap<Integer, View> ADTypeMap;
    private View videoStartADView;
    private View pauseADView;
    private View cornersADView;

    private ImageView videoStartADImageView;   //一般广告（图片广告）
    private ImageView pauseADImageView;    //暂停广告
    private ImageView cornersADImageView;   //角标广告

    private TextView videoDownTimeTextView;   //视频播放倒计时按钮
    private View imageBackView;   //返回按钮
    private View pauseCloseView;

    private OnEventListener eventListener;

    private ILiveADInterface appAD;   //广告统计接入接口

    /**
     * The ad types present in the latest setAD result; start, pause and onADVideoStart consult it
     * before showing a layer.
     */
    private ArrayList<Integer> hasType = new ArrayList<>(); //存储已经存在的类型

    /**
     * Countdown for the start ad, created in setAD's result handler and replaced with the
     * remaining time whenever a paused countdown resumes.
     */
    private DownTimer downTimer;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this controller, so
     * the view updates below run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_TIME: {
                    long hasTime = (long) msg.obj;
                    setDownTimeText(hasTime);
                    break;
                }
                case MSG_DOWN_TIME_FINISH:
                    setDownTimeText(0);
                    break;
                case MSG_SET_VIDEO_PLAY_IMAGE: {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    setVideoStartADImageView(bitmap);
                    break;
                }
            }
        }
    };

    /**
     * appAD must be read before init(), because init only attaches the overlay to the container
     * when appAD is non-null.
     */
    public LiveServiceAdController(Context context, IVideoPlayerApi videoPlayer, ViewGroup controllerContainer) {
        this.context = context;
        this.videoPlayer = videoPlayer;
        this.controllerContainer = controllerContainer;
        ADTypeMap = new HashMap<>();
        appAD = LiveRoomManager.getInstance().getAppAD();
        init();
    }


    public void setAD(ILiveServiceAD serviceAD) {
        this.serviceAD = serviceAD;
        // Runs asynchronously, so the layers and hasType reflect this ad only after the
        // main-thread subscriber has run.
        updateADViewData(serviceAD);
    }

    /**
     * 更新广告布局数据
     */
    private void updateADViewData(ILiveServiceAD ad) {
        // The mapping runs on an io thread and only keeps non-empty entries: a start list with at
        // least one item, and pause or corner images with a non-empty URL. A null serviceAD yields
        // an empty map, which clears hasType.
        Observable.just(ad).observeOn(Schedulers.io()).map(new Function<ILiveServiceAD, HashMap<Integer, Object>>() {
            @Override
            public HashMap<Integer, Object> apply(ILiveServiceAD serviceAD) {
                HashMap<Integer, Object> adMap = new HashMap<>();
                if (serviceAD != null) {
                    //视频播放开始广告列表(图片播放广告)
                    List<AD> startADList = serviceAD.getVideoStartADList();
                    if (startADList != null && startADList.size() > 0) {
                        adMap.put(TYPE_VIDEO_AD, startADList);
                    }

                    //视频暂停广告
                    ILiveServiceAD.ADImage pauseAd = serviceAD.getPauseAD();
                    if (pauseAd != null && !TextUtils.isEmpty(pauseAd.getAdImageUrl())) {
                        adMap.put(TYPE_PAUSE_AD, pauseAd);
                    }

                    //视频角标广告
                    ILiveServiceAD.ADImage cornerAd = serviceAD.getCornersAD();
                    if (cornerAd != null && !TextUtils.isEmpty(cornerAd.getAdImageUrl())) {
                        adMap.put(TYPE_CORNERS_AD, cornerAd);
                    }
                }
                return adMap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<Integer, Object>>() {
            @Override
            public void accept(HashMap<Integer, Object> stringObjectHashMap) {
                // hasType is replaced here, after the background mapping finishes. Until the
                // first setAD result arrives on the main thread, start(), pause() and
                // onADVideoStart() see an empty list.
                hasType = new ArrayList<>();
                Set<Integer> keySet = stringObjectHashMap.keySet();
                for (Integer key : keySet) {    //key：本类的TYPE_*类型常量
                    hasType.add(key);
                    if (key == TYPE_PAUSE_AD) {
                        setPauseADViewData((ILiveServiceAD.ADImage) stringObjectHashMap.get(key));
                    } else if (key == TYPE_CORNERS_AD) {
                        setCornersADViewData((ILiveServiceAD.ADImage) stringObjectHashMap.get(key));
                    } else if (key == TYPE_VIDEO_AD) {
                        List<AD> list = (List<AD>) stringObjectHashMap.get(key);
                        // The countdown is the total duration capped by the largest skip time. For
                        // durations 5000 and 10000 with skip times 3000 and 8000, duration=15000,
                        // maxSkipTime=8000, time=8000. If every skip time is 0, maxSkipTime ends
                        // at 0, so time stays 15000.
                        long duration = 0;
                        long maxSkipTime = -1;
                        for (AD ad : list) {
                            duration += ad.getDuration();
                            if (ad.getSkipTime() > maxSkipTime) {
                                maxSkipTime = ad.getSkipTime();
                            }
                        }
                        // A zero total duration creates no new timer, so the previous downTimer
                        // (if any) is kept.
                        if (duration != 0) {
                            long time = duration;
                            if (maxSkipTime > 0)
                                time = Math.min(maxSkipTime, duration);
                            // The timer is only built here; it starts later from start(),
                            // onADVideoStart or setVideoStartADImagePlay, which all see
                            // isStarted() false.
                            downTimer = new DownTimer(time);
                            setDownTimeText(time);
                            // The list goes in the view's default tag, and the totals under the
                            // two resource-id keys, so the three tags do not overwrite each other.
                            videoDownTimeTextView.setTag(list);
                            videoDownTimeTextView.setTag(R.id.live_ad_duration, duration);
                            videoDownTimeTextView.setTag(R.id.live_ad_skip_time, maxSkipTime);
                        }
                    }
                }
                // Without a start ad the controller behaves as if the ad already ended, so start()
                // and pause() show corner and pause ads directly.
                isADVideoEnd = !hasType(hasType.toArray(new Integer[]{}), TYPE_VIDEO_AD);
            }
        });

    }

    /**
     * 设置暂停广告数据
     */
    private void setPauseADViewData(final ILiveServiceAD.ADImage adImage) {
        // The ad is stored under the view's own id so the click listener can read it back from the
        // clicked view.
        pauseADImageView.setTag(pauseADImageView.getId(), adImage);
        pauseADImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageManager.getImageLoader().loadImage(pauseADImageView, adImage.getAdImageUrl());

        pauseADImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the tag holds an ADImage with a non-empty link; then the
                // click is reported with code 1002 and a web page opens, titled with the ad name
                // or an empty string.
                Object videoAD = v.getTag(v.getId());
                if (videoAD instanceof ILiveServiceAD.ADImage) {
                    //调用广告统计接口
                    ILiveServiceAD.ADImage pauseAd = (ILiveServiceAD.ADImage) videoAD;
                    Log.e("TAG", "adImage1 === " + pauseAd.getADLink());
                    if (!TextUtils.isEmpty(pauseAd.getADLink())) {
                        LiveRoomManager.getInstance().getAppAD().onADClicked(pauseAd, 1002);
                        //跳转广告web界面
                        String title;
                        if (TextUtils.isEmpty(pauseAd.getName())) {
                            title = "";
                        } else {
                            title = pauseAd.getName();
                        }
                        LiveRoomIntentUtil.goSimpleWebPage(context, title, pauseAd.getADLink());
                    }

                }
            }
        });
    }


    /**
     * 设置角标广告数据
     */
    private void setCornersADViewData(final ILiveServiceAD.ADImage adImage) {
        // Same flow as the pause ad, but the click is reported with code 1003.
        cornersADImageView.setTag(cornersADImageView.getId(), adImage);
        cornersADImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageManager.getImageLoader().loadImage(cornersADImageView, adImage.getAdImageUrl());
        cornersADImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object videoAD = v.getTag(v.getId());
                if (videoAD instanceof ILiveServiceAD.ADImage) {
                    //调用广告统计接口
                    ILiveServiceAD.ADImage cornerAd = (ILiveServiceAD.ADImage) videoAD;
                    Log.e("TAG", "adImage2 === " + cornerAd.getADLink());
                    if (!TextUtils.isEmpty(cornerAd.getADLink())) {
                        LiveRoomManager.getInstance().getAppAD().onADClicked(cornerAd, 1003);
                        //跳转广告web界面
                        String title;
                        if (TextUtils.isEmpty(cornerAd.getName())) {
                            title = "";
                        } else {
                            title = cornerAd.getName();
                        }
                        LiveRoomIntentUtil.goSimpleWebPage(context, title, cornerAd.getADLink());
                    }
                }
            }
        });
    }

    private void init() {
        // The layout is inflated without a parent and, when appAD exists, inserted at index 0;
        // removeOtherControlView treats everything after index 0 as non-ad views.
        controlView = LayoutInflater.from(context).inflate(R.layout.live_ad_controller_layout, null);
        if (appAD != null)
            controllerContainer.addView(controlView, 0);
        imageBackView = controlView.findViewById(R.id.ad_image_back);
        videoStartADView = controlView.findViewById(R.id.video_start_ad_layout);   //视频开屏广告layout（这里指的是视频播放开始广告，广告也是以图片展示）
        videoStartADImageView = (ImageView) controlView.findViewById(R.id.start_ad_image_view);
        videoDownTimeTextView = (TextView) controlView.findViewById(R.id.ad_time_note_text);
        pauseADView = controlView.findViewById(R.id.pause_ad_layout);
        pauseADImageView = (ImageView) controlView.findViewById(R.id.pause_ad_image);
        pauseCloseView = controlView.findViewById(R.id.pause_close_image);
        cornersADView = controlView.findViewById(R.id.corners_ad_layout);
        cornersADImageView = (ImageView) controlView.findViewById(R.id.corners_ad_image);

        imageBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null)
                    eventListener.onViewBackClick(v);
            }
        });
        pauseCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides only the pause layer; hasType still contains TYPE_PAUSE_AD, so the
                // next pause() shows it again.
                pauseADView.setVisibility(View.GONE);
            }
        });

        ADTypeMap.put(TYPE_VIDEO_AD, videoStartADView);
        ADTypeMap.put(TYPE_PAUSE_AD, pauseADView);
        ADTypeMap.put(TYPE_CORNERS_AD, cornersADView);

        // All three layers start hidden.
        setADShowType(TYPE_NONE);
    }

    /**
     * Each of the three layers becomes visible only if its key appears in types; an empty array or
     * TYPE_NONE hides them all.
     */
    public void setADShowType(Integer... types) {
        Set<Integer> keySets = ADTypeMap.keySet();
        for (Integer key : keySets) {
            if (hasType(types, key)) {
                ADTypeMap.get(key).setVisibility(View.VISIBLE);
            } else {
                ADTypeMap.get(key).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear search; each element is unboxed, so types must not contain null.
     */
    private boolean hasType(Integer[] types, int value) {
        for (int type : types) {
            if (type == value)
                return true;
        }
        return false;
    }

    /**
     * 移除直播间其他非广告layout
     */
    protected void removeOtherControlView() {
        // Repeated calls append to the same cache until rebackOtherControlView resets it.
        if (cacheControlViewList == null)
            cacheControlViewList = new ArrayList<>();
        while (controllerContainer.getChildCount() > 1) {   //该循环移除直播间Layout中的view，index=0的为控制器广告View
            // Always index 1, because each removal shifts the next child down into that slot.
            View view = controllerContainer.getChildAt(1);
            cacheControlViewList.add(view);
            controllerContainer.removeView(view);
        }
    }

    /**
     * 恢复直播间主界面
     */
    public void rebackOtherControlView() {
        if (cacheControlViewList != null) {
            for (View view : cacheControlViewList) {
                // addView appends, so the views return after the ad overlay in their previous
                // order.
                controllerContainer.addView(view);
            }
            cacheControlViewList.clear();
            // Nulling the list lets the next removeOtherControlView start a fresh cache.
            cacheControlViewList = null;
        }
    }

    /**
     * The following display methods are no-ops; layer visibility changes only through
     * setADShowType.
     */
    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {

    }

    @Override
    public void setAnchorView(View view) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void switchScreen(boolean fullScreen) {

    }

    @Override
    public void show(int timeout) {

    }

    @Override
    public void show() {

    }

    @Override
    public void showOnce(View messageView) {

    }

    @Override
    public boolean isShowing() {
        // Reflects the root overlay, not which ad layer is currently shown.
        return controlView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean isPlaying() {
        return videoPlayer.isPlaying();
    }

    @Override
    public void start() {
        // Once the start ad is over, resuming playback leaves only the corner ad (if configured)
        // visible and hides the pause ad.
        if (isADVideoEnd) {
            if (hasType(hasType.toArray(new Integer[0]), TYPE_CORNERS_AD)) {
                setADShowType(TYPE_CORNERS_AD);
            } else {
                setADShowType(TYPE_NONE);
            }
        } else {
            // CountDownTimer cannot resume after cancel, so a new timer is built from the last
            // remaining time. This also starts the freshly created timer from setAD, since it has
            // never been started.
            if (downTimer != null && !downTimer.isStarted()) {
                //之前暂停过则继续倒计时
                long time = downTimer.getHasTime();
                downTimer.cancel();
                downTimer = new DownTimer(time);
                downTimer.startCount();
            }
        }
    }

    /**
     * 广告视频播放启动（当播放连贯视频广告列表时调过）
     */
    public void onADVideoStart() {
        // change becomes true if a start ad is configured or a paused countdown resumes; only then
        // are the room's other views detached and the ad marked as running.
        boolean change = false;
        if (hasType(hasType.toArray(new Integer[0]), TYPE_VIDEO_AD)) {
            setADShowType(TYPE_VIDEO_AD);
            change = true;
        }
        if (downTimer != null && !downTimer.isStarted()) {
            //之前暂停过则继续倒计时
            long time = downTimer.getHasTime();
            downTimer.cancel();
            downTimer = new DownTimer(time);
            downTimer.startCount();
            change = true;
        }
        if (change) {
            removeOtherControlView();
        }
        // With no start ad and no countdown to resume, the ad counts as finished.
        isADVideoEnd = !change;
    }

    /**
     * 设置开始广告信息
     */
    public void setupVideoStartAD(AD ad) {
        // Stored under the layer's own id and read back in the click listener; passing null clears
        // both the tag and the listener.
        videoStartADView.setTag(videoStartADView.getId(), ad);
        if (ad != null) {
            videoStartADView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object videoAD = v.getTag(v.getId());
                    if (videoAD != null && videoAD instanceof AD) {
                        //跳转广告web界面
                        AD videoad = (AD) videoAD;
                        String title;
                        if (TextUtils.isEmpty(videoad.getName())) {
                            title = "";
                        } else {
                            title = videoad.getName();
                        }
                        //调用广告统计接口
                        LiveRoomManager.getInstance().getAppAD().onADClicked(videoad, 1001);
                        LiveRoomIntentUtil.goSimpleWebPage(context, title, videoad.getADLink());
                    }
                }
            });
        } else {
            // Removing the listener alone leaves the view clickable, so clickability is turned off
            // as well.
            videoStartADView.setOnClickListener(null);
            videoStartADView.setClickable(false);
        }

    }

    /**
     * 启动图片播放
     */
    public void setVideoStartADImagePlay(ILiveServiceAD.ADImage imAd, final long imageTime, final Runnable endRunable) {
        // Marks the start ad as running before showing it, so the delayed runnable below and
        // pause() treat it as active.
        isADVideoEnd = false;
        setADShowType(TYPE_VIDEO_AD);
        if (downTimer != null && !downTimer.isStarted()) {
            //之前暂停过则继续倒计时
            long time = downTimer.getHasTime();
            downTimer.cancel();
            downTimer = new DownTimer(time);
            downTimer.startCount();
        }
        // The room's other views are detached so the start ad covers the container.
        removeOtherControlView();
        setupVideoStartAD(imAd);
        // A black backdrop fills any space around the image left by FIT_CENTER; the end runnable
        // resets it to transparent.
        videoStartADImageView.setBackgroundColor(0xff000000);
        videoStartADImageView.setVisibility(View.VISIBLE);
        // A null imAd gives the image loader a null URL.
        String imgUrl = null;
        if (imAd != null)
            imgUrl = imAd.getAdImageUrl();
        videoStartADImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageManager.getImageLoader().loadImage(videoStartADImageView, imgUrl);
        // After imageTime milliseconds the image is cleared, the countdown is paused and
        // endRunable runs. This is skipped if onADVideoStop has already ended the ad, and
        // onADVideoStop also removes this pending runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isADVideoEnd) {
                    videoStartADImageView.setBackgroundColor(0);
                    handler.removeMessages(MSG_SET_VIDEO_PLAY_IMAGE);
                    videoStartADImageView.setImageDrawable(null);
                    videoStartADImageView.setVisibility(View.GONE);
                    if (downTimer != null)
                        downTimer.pause();
                    if (endRunable != null) {
                        endRunable.run();
                    }

                }
            }
        }, imageTime);
    }

    private void setVideoStartADImageView(Bitmap bitmap) {
        // A null bitmap leaves the current image in place.
        if (bitmap != null)
            videoStartADImageView.setImageBitmap(bitmap);
    }

    /**
     * 广告视频播放停止
     */
    public void onADVideoStop() {
        // Ends the start ad: clears its click target, hides every layer and reattaches the room's
        // other views.
        isADVideoEnd = true;
        setupVideoStartAD(null);
        setADShowType(TYPE_NONE);
        rebackOtherControlView();
        // A countdown still running is stopped and onFinish is called directly, so hasTime becomes
        // 0 and isFinished true.
        if (downTimer != null && !downTimer.isFinished()) {
            downTimer.cancel();
            downTimer.onFinish();
        }
        // Drops pending countdown messages and any delayed image-end runnable posted by
        // setVideoStartADImagePlay.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void restart() {

    }

    @Override
    public void release() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {
        // After the start ad, pausing shows the pause and corner ads that are configured; if
        // neither is, the list is empty and every layer is hidden. During the start ad, pausing
        // only freezes the countdown.
        if (isADVideoEnd) {
            //显示暂停态的广告（有角标广告就显示角标广告，暂停广告按配置来显示隐藏）
            List<Integer> list = new ArrayList<>();
            if (hasType(hasType.toArray(new Integer[0]), TYPE_PAUSE_AD)) {
                list.add(TYPE_PAUSE_AD);
            }
            if (hasType(hasType.toArray(new Integer[0]), TYPE_CORNERS_AD)) {
                list.add(TYPE_CORNERS_AD);
            }
            setADShowType(list.toArray(new Integer[0]));
        } else {
            //停止倒计时
            if (downTimer != null)
                downTimer.pause();
        }
    }

    @Override
    public long getDuration() {
        // Playback queries are forwarded unchanged to the wrapped player.
        return videoPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return videoPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
    }

    @Override
    public boolean isInPlayBackStatus() {
        return videoPlayer.isInPlayBackStatus();
    }

    @Override
    public int getBufferPercentage() {
        return videoPlayer.getBufferPercentage();
    }

    /**
     * CountDownTimer that ticks once per second, records the remaining time and tracks whether it
     * is running or done, so the controller can rebuild it from hasTime after a pause.
     */
    class DownTimer extends CountDownTimer {

        private long hasTime;

        private boolean isFinished;
        private boolean isStarted;


        public DownTimer(long time) {
            // hasTime starts at the full length, so a timer that never ticked resumes from its
            // whole duration.
            super(time, 1000);
            hasTime = time;
        }

        @Override
        public void onTick(long l) {
            isFinished = false;
            hasTime = l;
            // The remaining milliseconds travel as the message object; the handler casts them back
            // to long for the skip button text.
            handler.sendMessage(handler.obtainMessage(MSG_UPDATE_TIME, l));
        }

        @Override
        public void onFinish() {
            hasTime = 0;
            isFinished = true;
            isStarted = false;
            handler.sendMessage(handler.obtainMessage(MSG_DOWN_TIME_FINISH));
        }

        /**
         * cancel() does not call onFinish, so hasTime keeps the value of the last tick. For an
         * 8000 ms timer paused 2.5 s in, the last tick left about 6000, which the next timer
         * resumes from.
         */
        public void pause() {
            isStarted = false;
            this.cancel();
        }

        public long getHasTime() {
            return hasTime;
        }

        /**
         * isStarted is set before start() so the flag is already true when the first onTick runs.
         */
        public void startCount() {
            isStarted = true;
            this.start();
        }


        public boolean isFinished() {
            return isFinished;
        }

        public boolean isStarted() {
            return isStarted;
        }
    }

    private void setDownTimeText(long time) {
        // Skipping is allowed only when no time remains. For 8000 the text reads "8s 后关闭广告"; for
        // 999 integer division gives "0s 后关闭广告" and skipping is still not allowed.
        boolean could = time <= 0;
        String text;
        if (!could) {
            text = time / 1000 + "s 后关闭广告";
        } else {
            text = "关闭广告";
        }
        videoDownTimeTextView.setText(text);
        // The skip flag is stored on the view so the click listener reads its current value rather
        // than the value captured when the listener was made.
        videoDownTimeTextView.setTag(R.id.live_ad_could_skip, could);
        // Every call installs a new listener, replacing the previous one; a missing tag is treated
        // as not skippable.
        videoDownTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean could = false;
                if (v.getTag(R.id.live_ad_could_skip) == null) {

                } else {
                    could = (boolean) v.getTag(R.id.live_ad_could_skip);
                }
                if (could) {
                    if (eventListener != null)
                        eventListener.onSkipADClick(v);
                }
            }
        });
    }


    /**
     * The listener receives back-button clicks and skip clicks; both are ignored while it is null.
     */
    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnEventListener {
        //返回按钮点击事件
        void onViewBackClick(View view);

        //跳过广告点击事件
        void onSkipADClick(View view);
    }

}
