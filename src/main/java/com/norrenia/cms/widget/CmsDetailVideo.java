/*
 * Embeds a video player block in a CMS article detail page, with custom controls, progress
 * display, mute, casting, full-screen switching and three kinds of video ads. setVideoData (or
 * setContentEntry) decides whether the block shows at all, wires the ads for the chosen video
 * group entry and stores the stream URL; playback begins only when the play button is pressed.
 * Player callbacks feed observable fields that the data-bound layout reads, while two Handlers
 * drive the control auto-hide timer and the head-ad skip countdown. A pending head ad plays first
 * on the same player and hands over to the article video when it completes or is closed. Pause and
 * destroy arrive through lifecycle annotations, so the view must be registered as an observer for
 * them to run.
 */
package com.norrenia.cms.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.databinding.LayoutCmsDetailVideoBinding;
import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.cms.widget.cmsdetails.ICmsContentView;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.BuildApkCheckManager;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.ad.IAdService;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.videoijkplayer.media.IjkVideoView;
import com.norrenia.videoijkplayer.media.Settings;
import com.norrenia.videoijkplayer.media.VideoVoiceManager;
import com.ds.datacolleciton.DataCollectionManager;
import com.ds.datacolleciton.constant.Constants;
import com.ds.hpplay.manager.HpplayManager;
import com.ds.http.utils.ToastUtils;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

import javax.annotation.Nonnull;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CmsDetailVideo extends FrameLayout implements SeekBar.OnSeekBarChangeListener, ICmsContentView, LifecycleObserver {

    private LayoutCmsDetailVideoBinding binding;
    private IjkVideoView videoView;
    private ContentCmsInfoEntry cmsInfoEntry;
    private final ObservableBoolean isPlaying = new ObservableBoolean();
    private final ObservableBoolean isMute = new ObservableBoolean();
    private final ObservableBoolean isHideControl = new ObservableBoolean();
    private final ObservableBoolean isLandscape = new ObservableBoolean();

    private final ObservableLong currentTime = new ObservableLong();
    private final ObservableLong totalTime = new ObservableLong();
    private final ObservableInt progress = new ObservableInt();

    private final ObservableBoolean hasHeadAd = new ObservableBoolean();
    /**
     * Seconds left before the head ad may be closed; the countdown runnable decrements it once per
     * second of actual playback and may go below zero.
     */
    private int headAdSkipTime;
    /**
     * Non-null while a head ad is still pending; closeHeadAd clears it, which switches play,
     * touch, completion and pause handling back to the article video.
     */
    private AdsEntry.AdItem headAdItem;
    private Handler headAdCountDownHandler;
    private Runnable headAdCountDownRunnable;
    private boolean seekIsDragged = false;
    private boolean isDestroy;
    /**
     * Latest total reported by the player, kept even while the seek bar is dragged so
     * onStopTrackingTouch can turn a percentage into a position.
     */
    private long totalDuration;

    private Activity context;
    private boolean isFullScreen;
    /**
     * Width and height of the current URL, refreshed by the currentUrl callback; fullScreen reads
     * it to pick portrait or landscape.
     */
    MediaExtraInfo info;
    public boolean isVerticalFullScreen=false;
    public boolean isCanChange=true;
    /**
     * In the non-rotating mode, 1 means portrait and 0 means landscape; it is passed to the
     * portrait listener after each switch.
     */
    public int switchState=1;
    /**
     * When non-empty, the play button starts this URL instead of the article URL if the player is
     * not yet in a playback state.
     */
    public String playSegmentVideoUrl="";

    public void setVerticalFullScreen(boolean verticalFullScreen) {
        isVerticalFullScreen = verticalFullScreen;
    }

    public boolean isVerticalFullScreen() {
        return isVerticalFullScreen;
    }

    /**
     * 设置为false，将会利用视频横屏切换竖屏
     */
    public void setCanChange(boolean canChange) {
        isCanChange = canChange;
    }

    private final ObservableField<String> currentUrl = new ObservableField<>();

    private final Handler hideControlHandler;

    /**
     * Posted by autoHideControl three seconds after playback begins or a touch; it does nothing
     * once destroyed or when playback has stopped, so a late post is inert.
     */
    private final Runnable hideControlRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroy && videoView.isPlaying()) {
                isHideControl.set(false);
            }
        }
    };
    public CmsDetailVideo(Context context){
        this(context, null);
    }

    public CmsDetailVideo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts GONE and stays hidden until setVideoData accepts an entry. The Handler is bound to
     * the constructing thread's looper, and the currentUrl callback re-reads the video size on
     * every URL change.
     */
    public CmsDetailVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hideControlHandler = new Handler();
        initView(context);
        setVisibility(View.GONE);
        currentUrl.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                info = MediaUtils.getVideoSize(context, currentUrl.get());
            }
        });
    }

    private void initView(Context context) {
        // The cast means the view can only be built with an Activity context; any other Context
        // throws here.
        this.context = (Activity) context;

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_cms_detail_video, this, true);
        videoView = binding.ijkVideo;
        initVideoView();

        isMute.set(false);
        isHideControl.set(true);
        isLandscape.set(false);
        binding.setIsLandscape(isLandscape);
        binding.setIsMute(isMute);
        binding.setIsHideControl(isHideControl);
        binding.setIsPlaying(isPlaying);
        binding.setCurrentTime(currentTime);
        binding.setTotalTime(totalTime);
        binding.setProgress(progress);
        binding.setIsHeadAd(hasHeadAd);
        setViewListener(context);
    }

    private void setViewListener(Context context) {
        binding.seekVideoProgress.setOnSeekBarChangeListener(this);
        binding.imageVideoPlay.setOnClickListener(v -> {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    setPauseThumb();
                    // isShowPauseAd becomes true only in initAd's corner-ad branch, so this reveal
                    // depends on that ad being present.
                    if (isShowPauseAd) {
                        binding.LlAdPause.setVisibility(VISIBLE);
                    }
                } else {
                    // With a pending head ad, pressing play restarts the ad URL from its beginning
                    // and reposts the one-second countdown tick.
                    if (havaHeadAd()) {
                        start(headAdItem.getVideoUrl());
                        isHideControl.set(false);
                        binding.closeAd.setVisibility(VISIBLE);
                        headAdCountDownHandler.postDelayed(headAdCountDownRunnable, 1000);
                    } else {
                        // A fresh start is needed when the player holds no prepared source;
                        // otherwise start() just resumes the existing one.
                        if (!videoView.isInPlaybackState()) {
                            if (!TextUtils.isEmpty(playSegmentVideoUrl)){
                                start(playSegmentVideoUrl);
                            }else {
                                start();
                            }
                        } else {
                            videoView.start();
                        }
                    }

                }
            }
        });
        binding.imgSound.setOnClickListener(v -> {
            if (!isMute.get()) {
                VideoVoiceManager.getInstance(context).muteAudio();
            } else {
                VideoVoiceManager.getInstance(context).unmuteAudio();
            }
            // The flag flips after the audio call, so the layout icon always reflects the state
            // just applied.
            isMute.set(!isMute.get());
        });
        binding.imgVideoFull.setOnClickListener(v -> fullClick());
        binding.imageBack.setOnClickListener(v -> {
            // In the rotating mode the back button defers entirely to the host; otherwise it first
            // forces portrait (switchState 1) when landscape and then reports the state.
            if (isCanChange){
                if (onVideoConfigurationChanged!=null){
                    onVideoConfigurationChanged.onVideoConfigurationChanged();
                }
            }else {
                if (switchState==0){
                    switchState=1;
                    isLandscape.set(false);
                }
                if (onVideoPortraitConfigurationChanged!=null){
                    onVideoPortraitConfigurationChanged.onVideoPortraitConfigurationChanged(switchState);
                }
            }
        });
        // Consuming every touch keeps this bar from being dragged by the user; it only displays
        // progress.
        binding.videoSeek.setOnTouchListener((v, event) -> true);

        // Audio starts unmuted, matching isMute being false from initView.
        VideoVoiceManager.getInstance(context).unmuteAudio();
        binding.imageTv.setOnClickListener(v -> {
            videoView.pause();
            setPauseThumb();
            // Playback is paused and a frame captured before casting; the callback toggles full
            // screen and returns null to satisfy the callback's return type.
            HpplayManager.INSTANCE.connect(binding.rootContainer, currentUrl.get(),isLandscape.get(),
                    aBoolean -> {
                         fullClick();
                         return  null;
                    });
        });
    }

    /**
     * The listener branch runs only when onVideoConfigurationChanged is set; then isCanChange
     * picks host rotation or the portrait toggle (1 becomes 0 and landscape, 0 becomes 1 and
     * portrait). Without a listener, this view moves itself in or out of the activity content
     * view.
     */
    private void fullClick(){
        if (onVideoConfigurationChanged!=null){
            if (isCanChange){
                if (onVideoConfigurationChanged != null) {
                    onVideoConfigurationChanged.onVideoConfigurationChanged();
                }
            }else {
                if (switchState==1){
                    switchState=0;
                    isLandscape.set(true);
                }else {
                    switchState=1;
                    isLandscape.set(false);
                }
                if (onVideoPortraitConfigurationChanged != null) {
                    onVideoPortraitConfigurationChanged.onVideoPortraitConfigurationChanged(switchState);
                }
            }

        }else {
            if (isFullScreen) {
                exitFullScreen();
            } else {
                fullScreen();
            }
        }
    }

    /**
     * A head ad counts only if its item carries a non-empty video URL; an item without one is
     * treated as absent everywhere.
     */
    private boolean havaHeadAd() {
        return headAdItem != null && !TextUtils.isEmpty(headAdItem.getVideoUrl());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (videoView != null) {
            // Feeds player position and total into setProgress, which updates the bound time and
            // percentage fields.
            videoView.addOnDurationListener((total, current) -> setProgress(current, total));
        }
    }

    private void initVideoView() {
        // On entering a playing state the cover image is hidden, because the video surface now
        // shows frames, and the control hide timer is restarted.
        videoView.addOnStatusChangeListener(state -> {
            // 状态 1、2、3 视为播放中
            boolean isPlaying = state == 2 || state == 1 || state == 3;
            if (isPlaying) {
                binding.videoThem.setVisibility(GONE);
                autoHideControl();
            }
            this.isPlaying.set(isPlaying);
        });

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Duration arrives in milliseconds and is sent in whole seconds; because the same
                // player also plays the head ad, this fires for the ad too.
                collectVideoPlay(false, (int)(iMediaPlayer.getDuration()/1000));
            }
        });

        videoView.setOnCompletionListener(iMediaPlayer -> {
            // When a head ad finishes, closeHeadAd starts the article video; otherwise the hide
            // flag is reset to true.
            if (havaHeadAd()) {
                closeHeadAd();
            } else {
                isHideControl.set(true);

            }
            collectVideoPlay(true, (int)(iMediaPlayer.getDuration()/1000));
        });

        // Returning true from showPlayErrorDialog marks the error as handled, so only the toast is
        // shown.
        videoView.setOnErrorListener((iMediaPlayer, i, i1) -> showPlayErrorDialog());

        videoView.setOnTouchListener((v1, event) -> {
            // While a head ad is pending, a touch on the video reports an ad click and opens its
            // link instead of toggling controls.
            if (havaHeadAd()) {
                ModuleContext.getInstance().getServiceInstanceByType(IAdService.class).onAdClick(headAdItem.getId(), headAdItem.getId(), RequestAdWareStyle.STYLE_CMS_CONTENT_DETAILS);
                if (!TextUtils.isEmpty(headAdItem.getLink_url())) {
                    NewsDetailHelper helper = new NewsDetailHelper(context);
                    helper.gotoWebUrl(new ShareContent(), headAdItem.getLink_url());
                }
            } else {
                if (isHideControl.get()) {
                    isHideControl.set(false);
                } else {
                    isHideControl.set(true);
                    autoHideControl();
                }
            }
            // Returning false leaves the event unconsumed so other handlers on the view still
            // receive it.
            return false;
        });
    }

    /**
     * The duration is in whole seconds, and cmsInfoEntry must already be set by setVideoData.
     */
    private void collectVideoPlay(boolean isEnd, int duration){
        // Throws a NullPointerException if cmsInfoEntry is still null when the player reports
        // prepare or completion.
        DataCollectionManager.getDataCollection().newsVideoPlay(cmsInfoEntry.getId(), cmsInfoEntry.getColumn_id(), cmsInfoEntry.getTitle(),duration, isEnd? Constants.STATUS.TRUE: Constants.STATUS.FALSE);
    }

    private void autoHideControl() {
        // Removing first keeps a single pending hide, so each call restarts the full three-second
        // delay.
        hideControlHandler.removeCallbacks(hideControlRunnable);
        hideControlHandler.postDelayed(hideControlRunnable, 3000);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        if (b){
            // Only user drags update the text, previewing the target time. Example: totalDuration
            // 120000 at 25 percent shows 00:30 against the total.
            binding.textCurrentDuration.setText(getVideoShowTime((long) (totalDuration * progress * 1.0f / 100), totalTime.get()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekIsDragged = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekIsDragged = false;
        if (totalDuration > 0) {
            // Seek bar runs 0 to 100, so 25 percent of 120000 seeks to 30000. Nothing happens
            // before the player has reported a positive total.
            seekTo((long) (totalDuration * seekBar.getProgress() * 1.0f / 100));
        }
    }

    private boolean showPlayErrorDialog() {
        Toast.makeText(context, "视频播放失败,请重试.", Toast.LENGTH_LONG).show();
        return true;
    }

    public void setVideoData(ContentCmsInfoEntry info) {


        if (info != null) {
            // A non-video entry still shows when it carries exactly one video group and the build
            // check allows it; any other non-video entry returns and leaves the view GONE.
            if (!"video".equals(info.getType())) {
                if (info.getVideoGroups() != null && info.getVideoGroups().size() == 1 && BuildApkCheckManager.checkCmsVideoSuspend()) {
                    // 非视频类型但只带一个视频时，也按视频展示
                } else {
                    return;
                }
            }

            setVisibility(VISIBLE);
            cmsInfoEntry = info;
            // Ads and cover are wired before currentUrl is set, and setting currentUrl triggers
            // the video size lookup.
            initAd(info);
            binding.videoTitleText.setText(info.getTitle());
            currentUrl.set(info.getUrl());
        }
    }

    private void seekTo(long seek) {
        videoView.seekTo((int) seek);
    }

    private void setProgress(long current, long total) {
        // Reports with both values non-positive are dropped, typically before preparation, so
        // existing fields are not overwritten with zeros.
        if (current <= 0 && total <= 0) {
            return;
        }
        this.totalDuration = total;
        // While dragging, only totalDuration is refreshed, so the thumb is not pulled back under
        // the user's finger.
        if (seekIsDragged) {
            return;
        }
        if (total > 0) {
            // Example: current 30000 of total 120000 gives 25; a zero total leaves the percentage
            // unchanged.
            progress.set((int)(100 * current * 1.0f / total));
        }
        currentTime.set(current);
        totalTime.set(total);
    }

    private void initAd(ContentCmsInfoEntry info) {
        List<ContentCmsInfoEntry.VideosBean> videoList = info.getVideoGroups();
        if (!CollectionUtil.isEmpty(videoList) && info.getFieldsMap() != null) {
            //获取视频组中的制定视频
            long videoId = 0;
            try {
                // Numeric values in the fields map are expected as Double; a different type
                // throws, is caught, and leaves videoId 0 so the first group entry is used.
                Double videoIdStr = (Double) info.getFieldsMap().get("video_id");
                if (videoIdStr != null) {
                    videoId = videoIdStr.longValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContentCmsInfoEntry.VideosBean videoBean = null;
            // A non-zero id with no matching entry leaves videoBean null, and the method returns
            // before any cover or ads are set.
            if (videoId != 0) {
                for (ContentCmsInfoEntry.VideosBean videosBean : videoList) {
                    if (videoId == videosBean.getId()) {
                        videoBean = videosBean;
                        break;
                    }
                }
            } else {
                videoBean = videoList.get(0);
            }
            if (videoBean == null){
                return;
            }


            //加载封面图
            if (!TextUtils.isEmpty(videoBean.getCoverUrl())) {
                // The entry's cover wins; the article's first thumbnail is the fallback, and with
                // neither the cover view is left untouched.
                ImageManager.getImageLoader().loadImage(binding.videoThem, videoBean.getCoverUrl());
            }else {
                if (info.getThumbnail_urls() != null && info.getThumbnail_urls().size() > 0) {
                    ImageManager.getImageLoader().loadImage(binding.videoThem, info.getThumbnail_urls().get(0));
                }
            }

            // Group durations are in seconds, so they are scaled to milliseconds for the time
            // text, e.g. 125 becomes 00:00/02:05.
            binding.textCurrentDuration.setText(getVideoShowTime(0,  videoBean.getDuration() * 1000L));
            if (videoBean.getPauseAd() != null && videoBean.getPauseAd().getAd() != null) {
                //暂停广告
                AdsEntry.AdItem adItem = videoBean.getPauseAd().getAd();
                if (adItem != null) {
                    // The pause ad container is made visible here already, and its close button
                    // only hides it.
                    binding.LlAdPause.setVisibility(VISIBLE);
                    binding.imgAdPauseClose.setOnClickListener(v -> {
                        binding.LlAdPause.setVisibility(GONE);
                    });

                    ImageManager.getImageLoader().loadImage(binding.imgAdPause, adItem.getPicture_url());
                    binding.imgAdPause.setOnClickListener(v -> {
                        ModuleContext.getInstance().getServiceInstanceByType(IAdService.class).onAdClick(adItem.getId(), adItem.getId(), RequestAdWareStyle.STYLE_CMS_CONTENT_DETAILS);
                        if (!TextUtils.isEmpty(adItem.getLink_url())) {
                            NewsDetailHelper helper = new NewsDetailHelper(context);
                            helper.gotoWebUrl(new ShareContent(), adItem.getLink_url());
                        }
                    });

                }
            }

            if (videoBean.getScriptAd() != null && videoBean.getScriptAd().getAd() != null) {
                //角标广告
                AdsEntry.AdItem adItem = videoBean.getScriptAd().getAd();
                if (adItem != null) {
                    // A corner ad sets hasHeadAd and isShowPauseAd to true, separately from the
                    // head-ad item handled below.
                    hasHeadAd.set(true);
                    isShowPauseAd=true;
                    binding.LlAdSubscript.setVisibility(VISIBLE);
                    binding.imgAdSubscriptClose.setOnClickListener(v -> {
                        binding.LlAdSubscript.setVisibility(GONE);
                    });

                    ImageManager.getImageLoader().loadImage(binding.imgAdSubscript, adItem.getPicture_url());
                    binding.imgAdSubscript.setOnClickListener(v -> {
                        ModuleContext.getInstance().getServiceInstanceByType(IAdService.class).onAdClick(adItem.getId(), adItem.getId(), RequestAdWareStyle.STYLE_CMS_CONTENT_DETAILS);
                        if (!TextUtils.isEmpty(adItem.getLink_url())) {
                            NewsDetailHelper helper = new NewsDetailHelper(context);
                            helper.gotoWebUrl(new ShareContent(), adItem.getLink_url());
                        }
                    });

                }
            }

            if (videoBean.getHeaderFilmAd() != null && !CollectionUtil.isEmpty(videoBean.getHeaderFilmAd().getAdItems()) && videoBean.getHeaderFilmAd().getAdItems().get(0) != null) {
                //片头广告
                headAdItem = videoBean.getHeaderFilmAd().getAdItems().get(0);
                if (headAdItem != null) {
                    headAdSkipTime = videoBean.getHeaderFilmAd().getSkip_time();
                    binding.closeAd.setText(headAdSkipTime + " 关闭广告");
                    headAdCountDownHandler = new Handler();
                    headAdCountDownRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Ticks only while playing; when paused, no repost happens, so the
                            // countdown resumes only once the play button posts it again. Example:
                            // skip time 3 shows 2, 1, 0 over three seconds, then the plain close
                            // label at -1 and stops.
                            if (!isDestroy && videoView.isPlaying()) {
                                binding.closeAd.setText(--headAdSkipTime + " 关闭广告");
                                if (headAdSkipTime < 0) {
                                    binding.closeAd.setText("关闭广告");
                                    headAdCountDownHandler.removeCallbacks(headAdCountDownRunnable);
                                } else {
                                    headAdCountDownHandler.postDelayed(headAdCountDownRunnable, 1000);
                                }
                            }
                        }
                    };
                    binding.closeAd.setOnClickListener(v -> {
                        // Closing is refused until the countdown reaches zero or below.
                        if (headAdSkipTime <= 0) {
                            closeHeadAd();
                        }
                    });

                    // The time text shows the ad's own length, replacing the video length set
                    // earlier.
                    binding.textCurrentDuration.setText(getVideoShowTime(0, headAdItem.getDuration() * 1000));
                }
            }
        }
    }

    private void closeHeadAd() {
        // The article URL is started before headAdItem is cleared; start does not read headAdItem,
        // so the order only matters for other handlers.
        start();
        isHideControl.set(true);
        binding.closeAd.setVisibility(GONE);
        headAdItem = null;
        hasHeadAd.set(false);
    }

    public void start() {
        if (null != cmsInfoEntry){
            start(cmsInfoEntry.getUrl());
        }
    }
    /**
     * An empty URL shows a toast and leaves the current player state alone.
     */
    public void start(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)){
            ToastUtils.showToast("暂无该条视频");
            return;
        }
        // The previous media player is released before the new source is set, so switching from
        // the head ad to the article does not leave two players.
        videoView.release(true);
        videoView.toggleVrRender(0);
        Settings settings = new Settings(context);
        settings.setPlayer(2);
        videoView.setVideoURI(Uri.parse(CommonExtensionMethods.encodeChinese(videoUrl)));
        videoView.start();
        // currentUrl stores the encoded URL, which both casting and the size lookup then use.
        currentUrl.set(CommonExtensionMethods.encodeChinese(videoUrl));
    }

    private boolean isShowPauseAd;

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // A pending head ad keeps playing when the host pauses; only the article video is paused.
        if (!havaHeadAd()) {
            videoView.pause();
        }
    }

    private void setPauseThumb() {
        // The frame grabbed at pause replaces the cover so the view still shows the paused
        // picture; when no frame is available the cover stays as it was.
        Bitmap thumb = videoView.getBitmap();
        if (thumb != null) {
            binding.videoThem.setImageBitmap(thumb);
            binding.videoThem.setVisibility(VISIBLE);
            binding.videoThem.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        isDestroy = true;
        // isDestroy stops both runnables from acting on a stopped player; the countdown handler's
        // queue is also cleared.
        videoView.stopPlayback();
        if (headAdCountDownHandler != null) {
            headAdCountDownHandler.removeCallbacksAndMessages(null);
        }
    }

    public static String getVideoShowTime(long currentPosition, long duration) {
        return getVideoTime(currentPosition) + "/" + getVideoTime(duration);
    }

    /**
     * Milliseconds to mm:ss, or hh:mm:ss once an hour is reached. Example: 3725000 gives 01:02:05
     * and 125000 gives 02:05; negative input gives 00:00.
     */
    private static String getVideoTime(long timeMs) {
        if (timeMs < 0) return "00:00";
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    public void onVolumeUp(){
        // Only the flag is reset for the layout; the audio manager is not called here.
        isMute.set(false);
    }

    public void setVideoFullBtnUi(boolean isFull) {
        isLandscape.set(isFull);
    }

    private OnVideoConfigurationChanged onVideoConfigurationChanged;
    private OnVideoPortraitConfigurationChanged onVideoPortraitConfigurationChanged;

    public void setOnVideoConfigurationChanged(OnVideoConfigurationChanged onVideoConfigurationChanged) {
        this.onVideoConfigurationChanged = onVideoConfigurationChanged;
    }

    @Override
    public void setContentEntry(@Nonnull ContentCmsInfoEntry contentEntry) {
        setVideoData(contentEntry);
    }

    /**
     * Portrait is requested only when the known video size is taller than wide; unknown size falls
     * back to landscape. The bound layout is detached from this view and added to the activity
     * content view at full size.
     */
    private void fullScreen() {
        if (isFullScreen) {
            return;
        }
        QMUIStatusBarHelper.translucent(context);
        QMUIStatusBarHelper.setStatusBarDarkMode(context);
        if (info != null && info.getWidth() < info.getHeight()){
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ViewGroup group = context.findViewById(Window.ID_ANDROID_CONTENT);

        removeView(binding.getRoot());
        group.addView(binding.getRoot(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        isFullScreen = true;
        setVideoFullBtnUi(isFullScreen);
    }

    /**
     * Returns false when not in full screen, letting a caller tell whether anything was undone;
     * otherwise the layout moves back into this view and portrait is requested.
     */
    public boolean exitFullScreen() {
        if (!isFullScreen) {
            return false;
        }
        ViewGroup group = context.findViewById(Window.ID_ANDROID_CONTENT);
        group.removeView(binding.getRoot());
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        isFullScreen = false;

        QMUIStatusBarHelper.translucent(context);
        QMUIStatusBarHelper.setStatusBarLightMode(context);
        setVideoFullBtnUi(isFullScreen);
        return true;
    }

    @Override
    public BlockType getType() {
        return BlockType.video;
    }

    public interface OnVideoConfigurationChanged{
        void onVideoConfigurationChanged();
    }

    public void setOnVideoPortraitConfigurationChanged(OnVideoPortraitConfigurationChanged onVideoPortraitConfigurationChanged) {
        this.onVideoPortraitConfigurationChanged = onVideoPortraitConfigurationChanged;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setPlaySegmentVideoUrl(String playSegmentVideoUrl) {
        this.playSegmentVideoUrl = playSegmentVideoUrl;
    }

    public interface OnVideoPortraitConfigurationChanged{
        void onVideoPortraitConfigurationChanged(int state);
    }
}
