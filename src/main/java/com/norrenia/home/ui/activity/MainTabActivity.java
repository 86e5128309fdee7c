/*
 * Hosts the app's main tabbed screen. onCreate inflates the layout, builds the bottom navigation
 * tabs, sets up RxBus subscriptions, broadcast receivers and upload progress, and starts startup
 * work such as the update check, data collection and permission prompts. A static instance field
 * gives other code the created activity. Two audio paths meet here: radio broadcasts drive an
 * application-level FloatingView, while showInnerRadioView plays a list of entries through
 * MusicAudioPlayMgrIjk in an in-app floating panel whose play icon and time label a Timer task
 * refreshes each second through mHandler. Shared flags such as isPlaying, needContinuePlay and
 * isCheckRadio link the listeners, and onDestroy releases receivers, subscriptions, timers and
 * players.
 */
package com.norrenia.home.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norrenia.core.CheckBindPhoneManager;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.activity.AbsVideoScreenSwitchActivity;
import com.norrenia.core.base.fragment.BaseAndroidWebFragment;
import com.norrenia.core.common_components.PublishDataManager;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.common_components.uploadfile.upload.FileUploadProgress;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.AndroidUtil;
import com.norrenia.core.utils.MessageData;
import com.norrenia.core.utils.PictureManager;
import com.norrenia.core.utils.PreferenceUtils;
import com.norrenia.core.utils.SpModelUtils;
import com.norrenia.core.utils.SystemBarTintManager;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.utils.audioplayer.AudioPlayMgrIjk;
import com.norrenia.core.utils.audioplayer.MusicAudioPlayMgrIjk;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.core.widget.NoticeDialog;
import com.norrenia.core.widget.adwareVIew.VideoAdwarePlayView;
import com.norrenia.core.widget.floatingVIew.AudioFloatingView;
import com.norrenia.core.widget.floatingVIew.FloatingMagnetView;
import com.norrenia.core.widget.floatingVIew.MagnetViewListener;
import com.norrenia.core.widget.guideview.luxian.LuxianGuideViewManager;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.home.api.PublishWordObserver;
import com.norrenia.home.api.TaskManager;
import com.norrenia.home.repo.MainTabActivityLiveManager;
import com.norrenia.home.ui.activity.tabitem.MainTabItemFactory;
import com.norrenia.home.ui.activity.webstart.WebUrlStartManager;
import com.norrenia.home.widget.BeatLoadView;
import com.norrenia.home.widget.StartAdwarePopwindow;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.ad.IAdService;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;
import com.norrenia.modulecommon.home.model.UserPrivacyFirstEvent;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.videoijkplayer.media.MediaItem;
import com.ds.datacolleciton.DataCollectionManager;
import com.ds.floatview.Floating;
import com.ds.floatview.FloatingView;
import com.ds.floatview.ShowListener;
import com.ds.floatview.utils.FloatingPermissionDialog;
import com.ds.floatview.utils.SystemHelper;
import com.ds.fragmentbackhandler.BackHandlerHelper;
import com.ds.http.interceptor.Transformer;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.loveplusplus.update.UpdateChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainTabActivity extends AbsVideoScreenSwitchActivity {
    private static final String TAG = "MainTabActivity";
    /**
     * Assigned in onCreate to the most recently created instance; onDestroy does not reset it.
     */
    public static MainTabActivity instance;
    protected Activity context;

    /**
     * Not assigned in this class; onConfigurationChanged changes its padding only while it is
     * non-null.
     */
    protected FrameLayout activityContainer;
    protected FrameLayout fullScreenLayout;

    /**
     * Made visible again when the video player returns to the inline container in
     * addVideoPlayerToContainer.
     */
    protected View portraintLayout;
    /**
     * Counts back presses for the press-twice-to-exit rule in onBackPressed; reset to 0 five
     * seconds after the first press, or on exit.
     */
    private int backPressedCount;

    private View rootView;
    private StartAdwarePopwindow adwarePopwindow;
    /**
     * Countdown that dismisses the pop ad; stopPopCunter cancels it and sets it back to null.
     */
    private CountDownTimer durPopTimer;
    /**
     * Seconds left on the pop ad, decremented once per countdown tick.
     */
    private int nPopDuration;

    /**
     * When true, clicks on the radio float are ignored in setRadioFloatViewData; this class only
     * reads it.
     */
    public static boolean radioFloatShow;
    public static Long radioId;

    private BeatLoadView beatLoadView;
    private BroadcastReceiver radioReceiver;
    private FloatingView radioFloatView;
    private FloatingView radioInnerFloatView;
    /**
     * Tells the float which player to show. The ShowListener reads it each time the float is about
     * to show, so the latest createRadioFloatView call decides, even though the view is built only
     * once.
     */
    private boolean radioFloatIsMusic;

    /**
     * Lets postAppOpenTask upload the open-app task at most once per activity instance, even when
     * login events repeat.
     */
    private boolean isPostAppOpen = false;

    protected Handler handler = new Handler();
    protected SystemBarTintManager systemBarTintManager;

    /**
     * Subscribed only while the privacy notice has not been accepted; disposed in onDestroy.
     */
    private Disposable mUserPrivacyFirstSubscription = null;
    /**
     * Makes onAttachedToWindow show the pop ad and the guide only once, even if the window is
     * attached again.
     */
    private boolean isCreate = false;

    @Override
    protected void onCreate(Bundle bundle) {
        // Clearing the saved fragment state before super.onCreate keeps the framework from
        // restoring old fragments after recreation; initAction creates the tabs again.
        if (bundle != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            bundle.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(bundle);

        // If the privacy notice was accepted earlier, collection starts after a 3000 ms delay.
        // Otherwise it waits for UserPrivacyFirstEvent and checks isFirst again, so startApp is
        // not called before acceptance. The address is an empty string when there is no address
        // model.
        if (!NoticeDialog.getInstance().isFirst()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DataCollectionManager.getDataCollection().startApp((CoreApp.getInstance().addressModel == null ? "" : CoreApp.getInstance().addressModel.getAddress()));
                }
            }, 3000);
        } else {
            mUserPrivacyFirstSubscription = RxBus.getInstance().toObserverable(UserPrivacyFirstEvent.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserPrivacyFirstEvent>() {
                @Override
                public void accept(UserPrivacyFirstEvent event) throws Exception {
                    Log.d("APP", "UserPrivacyFirstEvent come!");
                    // 注册采集
                    if (!NoticeDialog.getInstance().isFirst()) {
                        DataCollectionManager.getDataCollection().startApp((CoreApp.getInstance().addressModel == null ? "" : CoreApp.getInstance().addressModel.getAddress()));
                    }
                }
            });
        }
        // The returned manager is kept so the status and navigation bar tints can be switched off
        // and on around full-screen video.
        systemBarTintManager = Util.applyKitKatTranslucency(this, getStatusBarColor(), true);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent. rootView is kept as the anchor that the pop ad window
        // receives in showAdware.
        rootView = inflater.inflate(R.layout.act_main_tab, null);
        setContentView(rootView);

        // context must be set before postAppOpenTask and the permission callbacks, which use it.
        context = this;
        instance = this;

        adwarePopwindow = new StartAdwarePopwindow(MainTabActivity.this);

        // initView must run before initAction, because initAction reads mMainTabNavigationView,
        // which initView looks up.
        initView();

        // 检查升级
        UpdateChecker.checkForDialog(MainTabActivity.this, AppApiManager.getInstance().getPotrtServerUrl() + "/public/apps");

        initAction();

        registerAction();

        // initData's login subscription covers a login that happens later; postAppOpenTask below
        // covers a user who is already logged in.
        initData();

        initUploadFileData();

        MainTabActivityLiveManager.getInstance().setLive(true);

        RouteCenter.messageCenterRouter().startMessageAct(MainTabActivity.this);

        // Passes the launching intent on so that a start through a web link can open its target.
        WebUrlStartManager.getInstance().onReceiveIntent(context, getIntent());

        // Upload progress arrives as a local broadcast and is handled by mReceiver; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ds.app.util.IntentConstants_UPFILE_PROGRESS_MSG");
        LocalBroadcastManager.getInstance(MainTabActivity.this).registerReceiver(mReceiver, intentFilter);

        postAppOpenTask();

        isOpenAdLink();

        registerRadio();

        ModuleContext.getInstance().getServiceInstanceByType(IAdService.class).requestHomeAd(null, null);

        // playMgrIjk must be set before showInnerRadioView or the RxBus audio handlers run,
        // because they call it without a null check.
        playMgrIjk = MusicAudioPlayMgrIjk.getInstance();

        // 手机号绑定检查
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .compose(Transformer.<Long>switchSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs once, 1500 ms after onCreate, on the schedulers chosen by
                        // Transformer.switchSchedulers. The subscription is not stored, so
                        // onDestroy does not cancel it.
                        CheckBindPhoneManager.getInstance().check();
                    }
                });
        // 读取手机状态权限
        if (!AppApiManager.getInstance().isReviewVersion() && !SpModelUtils.getInstance(context).getBoolean(Manifest.permission.READ_PHONE_STATE, false)) {
            // Skipped in review builds and while a denial is remembered. A denial stores true
            // under the permission name, passing 12 * 60 * 60 * 1000 = 43,200,000 ms (12 hours) to
            // setBoolean; while getBoolean returns true, no prompt is shown.
            TedPermission.with(MainTabActivity.this)
                    .setPermissions(Manifest.permission.READ_PHONE_STATE)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                            // 设置不显示
                            SpModelUtils.getInstance(context).setBoolean(Manifest.permission.READ_PHONE_STATE, true, 12 * 60 * 60 * 1000);
                        }
                    })
                    .check();
        }
        // Same pattern as the phone-state prompt. Read and write storage are requested together,
        // but the remembered denial is keyed on the read permission only.
        if (!AppApiManager.getInstance().isReviewVersion() && !SpModelUtils.getInstance(context).getBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, false)) {
            TedPermission.with(this)
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                            // 设置不显示
                            SpModelUtils.getInstance(context).setBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, true, 12 * 60 * 60 * 1000);
                        }
                    })
                    .check();
        }
    }

    /**
     * Shows the first-run image guide once. The ViewStub is inflated only while the guide flag is
     * unset, and the jump action sets the flag so later launches skip it. The isCreate guard in
     * onAttachedToWindow ensures the stub is inflated no more than once per instance.
     */
    private void initGuideLayout() {
        if (!PreferenceUtils.isShowMainGuide(this)) {
            // 引导页
            ViewStub viewStub = (ViewStub) findViewById(R.id.guide_layout);
            View guideLayout = viewStub.inflate();
            final GuideViewHolder guideViewHolder = new GuideViewHolder(guideLayout);
            guideViewHolder.setImageResources(Util.getResourceIdsFromArrays(getResources(), R.array.main_guide_images));
            guideViewHolder.setOnJumpListener(new GuideViewHolder.OnJumpListener() {
                @Override
                public void onJump(View view) {
                    guideViewHolder.dismiss();
                    PreferenceUtils.setShowMainGuideState(view.getContext(), true);
                }
            });
            guideViewHolder.show();
        }
    }

    // 注册广播
    private void registerRadio() {
        // Play and restart broadcasts make sure the application-level radio float exists and start
        // the beat animation; pause and stop broadcasts only stop the animation. beatLoadView is
        // never assigned in this class, so the animation calls are skipped while it is null.
        // onDestroy unregisters the receiver.
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.norrenia.core.common.radio.msg");
        intent.addAction("com.norrenia.lscms.radio.PAUSE_ACTION");
        intent.addAction("com.norrenia.lscms.radio.STOP_ACTION");
        intent.addAction("com.norrenia.lscms.radio.RESTART_ACTION");
        radioReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.norrenia.core.common.radio.msg".equals(intent.getAction()) || "com.norrenia.lscms.radio.RESTART_ACTION".equals(intent.getAction())) {
                    // The float is built only on the first call; later calls only set
                    // radioFloatIsMusic back to false.
                    createRadioFloatView(false);
                    if (beatLoadView != null) {
                        beatLoadView.startAnim();
                    }
                } else if ("com.norrenia.lscms.radio.PAUSE_ACTION".equals(intent.getAction()) || "com.norrenia.lscms.radio.STOP_ACTION".equals(intent.getAction())) {
                    if (beatLoadView != null) {
                        beatLoadView.stopAnim();
                    }
                }
            }
        };
        registerReceiver(radioReceiver, intent);
    }

    /**
     * Builds the floating view once, on the Application context, at the top-start corner with 100
     * px margins. Whether it shows is decided each time by the ShowListener: it returns true,
     * after filling the view through setRadioFloatViewData, only while the radio player or the
     * music player is playing.
     */
    private void createRadioFloatView(final boolean isMusic) {
        radioFloatIsMusic = isMusic;
        if (radioFloatView == null) {
            radioFloatView = new FloatingView.Builder(this.getApplication())
                    .setGravity(Gravity.TOP | Gravity.START)
                    .setResId(R.layout.window_radio_float_layout)
                    .setFloating(Floating.OUT)
                    .setMarginX(100)
                    .setMarginY(100)
                    .setShowListener(new ShowListener() {
                        @Override
                        public boolean isCanShow() {
                            if (radioFloatView != null && (AudioPlayMgrIjk.getInstance().isPlaying() || MusicAudioPlayMgrIjk.getInstance().isPlaying())) {
                                setRadioFloatViewData(radioFloatIsMusic);
                                return true;
                            }
                            return false;
                        }
                    })
                    .build();
        }
    }

    /**
     * Opens a pending ad link once. The flag is cleared before routing, so coming back to this
     * screen does not open the same ad again. An empty path leaves the flag set and opens nothing.
     */
    public void isOpenAdLink() {
        boolean isShowAd = PictureManager.getInstance().isIsshowAd();

        if (isShowAd) {
            String adPath = PictureManager.getInstance().getAdPath();
            if (!TextUtils.isEmpty(adPath)) {
                PictureManager.getInstance().setIsshowAd(false);
                RouteCenter.cmsRouter().routeWeb(this, "", adPath);
            }
        }
    }

    private void initUploadFileData() {
        // A single progress view is attached to the root RelativeLayout and registered with the
        // publish manager as both the post observer and the percent listener, so uploads started
        // on other screens show their progress here.
        FileUploadProgress mFileUploadProgress = new FileUploadProgress(MainTabActivity.this);
        RelativeLayout mPublishLayout = (RelativeLayout) findViewById(R.id.act_main_root_layout);
        mFileUploadProgress.setProgressContainer(mPublishLayout);
        PublishDataManager.getInstance().setPostWordObserver(new PublishWordObserver(mFileUploadProgress));
        PublishDataManager.getInstance().setUploadPercentListener(mFileUploadProgress);
    }

    public void stopPopCunter() {
        // Setting the field back to null marks that no countdown is active. With no timer set, the
        // call does nothing.
        if (durPopTimer != null) {
            durPopTimer.cancel();
            durPopTimer = null;
        }
    }

    public void showAdware() {
        // Does nothing unless the picture manager holds a pop ad item.
        MediaItem mIem = PictureManager.getInstance().getPopAdsware();
        if (mIem != null) {
            // Cancels any earlier countdown so two timers cannot dismiss the same popup.
            stopPopCunter();

            nPopDuration = mIem.getDuration();
            if (nPopDuration > 0) {
                // The duration is in seconds. For example, 5 gives CountDownTimer(5000, 1000):
                // each tick decrements nPopDuration, and onFinish dismisses the popup. A duration
                // of 0 or less starts no timer, so the popup stays until it is clicked or the
                // window is detached.
                durPopTimer = new CountDownTimer(nPopDuration * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        nPopDuration--;
                    }

                    @Override
                    public void onFinish() {
                        if (adwarePopwindow != null) {
                            adwarePopwindow.dismiss();
                        }
                    }
                };
                durPopTimer.start();
            }
            // The popup is normally created in onCreate; it is created here only if the field is
            // null.
            if (adwarePopwindow == null) {
                adwarePopwindow = new StartAdwarePopwindow(this);
            }

            adwarePopwindow.setMediaItem(mIem);
            adwarePopwindow.autoQianDao(this, rootView);
            adwarePopwindow.setOnPauseImgClicklister(new StartAdwarePopwindow.OnPauseImgClicklister() {
                @Override
                public void onClick(MediaItem item) {
                    // A click stops the countdown, dismisses the popup, reports the click with the
                    // item's ids and the pop style, then opens the item's link URL in the web
                    // fragment under a white top bar.
                    stopPopCunter();
                    if (adwarePopwindow != null)
                        adwarePopwindow.dismiss();
                    ModuleContext.getInstance().getServiceInstanceByType(IAdService.class).onAdClick(item.getId(), item.getAdid(), RequestAdWareStyle.STYLE_POP);
                    Bundle bundle = new Bundle();
                    bundle.putString("BaseAndroidWebFragment_web_url", item.getLinkUrl());
                    WhiteTopBarActRouter.routeAct(context, BaseAndroidWebFragment.class.getName(), "", "", bundle);

                }
            });

        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs once per instance, after the root view is attached. The guide appears only for the
        // LUXIAN build.
        if (!isCreate) {
            isCreate = true;
            showAdware();
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
                initGuideLayout();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the pop ad so the popup does not outlive the window it is anchored to.
        if (adwarePopwindow != null) {
            adwarePopwindow.dismiss();
        }
    }

    public void registerAction() {
        // Drives the in-app audio panel from RxBus intents on the main thread. PAUSE pauses and
        // records needContinuePlay only if the panel was playing. CONTINUE resumes only when such
        // a pause was recorded and nothing is playing, so a pause the user made by hand is not
        // undone. STATE_CHANGE syncs the icon with the player. The login action does nothing here;
        // initData handles it.
        loginOkSubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) {
                Log.d("TAG", "registerAction: " + intent.getAction());
                if ("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION".equals(intent.getAction())) {

                } else if (intent != null && TextUtils.equals("AUDIO_PLAYING_PAUSE", intent.getAction())) {
                    if (isPlaying) {
                        isPlaying = false;
                        needContinuePlay = true;
                        float_audio_play.setImageResource(R.drawable.float_audio_play);
                        playMgrIjk.pause();
                    }
                } else if (intent != null && TextUtils.equals("AUDIO_PLAYING_STATE_CHANGE", intent.getAction())) {
                    if (playMgrIjk.isPlaying()) {
                        isPlaying = true;
                        float_audio_play.setImageResource(R.drawable.float_audio_pause);
                    } else {
                        isPlaying = false;
                        float_audio_play.setImageResource(R.drawable.float_audio_play);
                    }
                } else if (intent != null && TextUtils.equals("AUDIO_PLAYING_CONTINUE", intent.getAction())) {
                    if (needContinuePlay && !isPlaying) {
                        needContinuePlay = false;
                        playMgrIjk.restart();
                        float_audio_play.setImageResource(R.drawable.float_audio_pause);
                    }
                }
            }
        });
    }

    /**
     * 已登录时提交打开APP任务
     */
    private void postAppOpenTask() {
        // Needs both the user record and its inner user to be non-null. It is called at startup
        // and again for each login event, and isPostAppOpen makes the repeat calls do nothing.
        if (!isPostAppOpen && AppUserManager.getInstance().getUser() != null && AppUserManager.getInstance().getUser().getUser() != null) {
            TaskManager.uploadOpenAppTask(context);
            isPostAppOpen = true;
        }
    }

    /**
     * Holds the registerAction subscription; disposed in onDestroy.
     */
    private Disposable loginOkSubscription;

    private void initView() {
        // Looks up the views that the video switching and initAction rely on; initTopBar only
        // clears the launcher badge count.
        portraintLayout = findViewById(R.id.portrait_layout);
        fullScreenLayout = (FrameLayout) findViewById(R.id.full_screen_layout);

        initTopBar();
        mMainTabNavigationView = (MainTabNavigationView) findViewById(R.id.app_main_bot_nav);
    }

    //  悬浮窗数据
    private FloatViewEntity entity = null;

    /**
     * Fills the application-level float from the playing channel of the player chosen by isMusic,
     * each time the float is about to show; the click listeners are set again on each call. A
     * container click does nothing when there is no top activity or radioFloatShow is true. For
     * music it brings the top activity forward and hides the float. For radio it starts
     * MainTabActivity and sets isCheckRadio, so that checkRadio selects tab 2.
     */
    private void setRadioFloatViewData(boolean isMusic) {
        RelativeLayout radioContainer = (RelativeLayout) radioFloatView.findViewById(R.id.radio_container);
        ImageView imageThumbnail = (ImageView) radioFloatView.findViewById(R.id.image_thumbnail);
        TextView textRadioName = (TextView) radioFloatView.findViewById(R.id.text_radio_name);
        TextView textRadioFm = (TextView) radioFloatView.findViewById(R.id.text_radio_fm);
        ImageView imageClose = (ImageView) radioFloatView.findViewById(R.id.image_close);

        ContentCmsInfoEntry entry = null;
        if (isMusic) {
            entry = MusicAudioPlayMgrIjk.getInstance().getPlayingChannel();
        } else {
            entry = AudioPlayMgrIjk.getInstance().getPlayingChannel();
        }

        Util.LoadThumebImage(imageThumbnail, entry.getImageThumb(), null);
        textRadioName.setText(entry.getTitle());

        textRadioFm.setText(entry.getSummary());
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioFloatView.hide();
            }
        });
        radioContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CoreApp.getInstance().getTopActivity() == null || radioFloatShow) {
                    return;
                }
                if (isMusic) {
                    SystemHelper.setTopApp(CoreApp.getInstance().getTopActivity());
                    radioFloatView.hide();
                } else {
                    Intent intent = new Intent(CoreApp.getInstance().getTopActivity(), MainTabActivity.class);
                    startActivity(intent);
                    isCheckRadio = true;
                }
            }
        });
    }

    /**
     * Set by the radio float click and used once by checkRadio, then cleared.
     */
    private boolean isCheckRadio;//收音机专属首页

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can arrive with the activity already running, so the tab switch is applied
        // here as well as in onResume; whichever runs first clears the flag.
        checkRadio();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkRadio();

        // Posts TAB_MESSAGE_UPDATE to RxBus on every resume, so its subscribers act each time the
        // screen returns.
        RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE"));
    }

    /**
     * Each flag is used once and then cleared: radio selects tab index 2 (with true as the second
     * argument), and the important flag selects index 0 through checkImpor.
     */
    private void checkRadio() {
        if (isCheckRadio) {
            isCheckRadio = false;
            mMainTabNavigationView.updateSelectedItem(2, true);
        }
        if (isCheckImpor) {
            isCheckImpor = false;
            checkImpor();
        }
    }

    /**
     * Set by other code through setCheckImpor and applied on the next resume or new intent.
     */
    public boolean isCheckImpor;//重要首页

    public void setCheckImpor(boolean checkImpor) {
        isCheckImpor = checkImpor;
    }

    public void checkImpor() {
        // Selects tab 0 at once. A direct call does not clear isCheckImpor.
        mMainTabNavigationView.updateSelectedItem(0);
    }

    public int getStatusBarColor() {
        // A transparent color, so the translucent status bar set up in onCreate shows the content
        // behind it.
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent and passes the result to setContentView(View), so layout ids and
        // views take the same path.
        View contentView = getLayoutInflater().inflate(layoutResID, null);
        setContentView(contentView);
    }

    private void initTopBar() {
        // Clears the launcher icon badge count.
        ShortcutBadger.removeCount(CoreApp.getAppInstance().getApplicationContext());
    }


    protected MainTabNavigationView mMainTabNavigationView = null;
    private Disposable loginSub;

    private void initData() {
        // Observes on the io scheduler, so postAppOpenTask runs off the main thread when a login
        // event arrives.
        loginSub = RxBus.getInstance().toObserverable(Intent.class).observeOn(Schedulers.io()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) {
                if ((intent != null) && TextUtils.equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION", intent.getAction())) {
                    postAppOpenTask();
                }
            }
        });
    }

    protected void initAction() {

        // Builds the tabs into the navigation view with the support fragment manager. LUXIAN
        // builds tag tab index 2 with "guide_tag_service" when that item exists.
        MainTabItemFactory.generate(this.getSupportFragmentManager(), mMainTabNavigationView);
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            View itemView = mMainTabNavigationView.getItemView(2);
            if (itemView != null) {
                LuxianGuideViewManager.getInstance();
                itemView.setTag("guide_tag_service");
            }
        }
    }

    @Override
    public void addVideoPlayerToContainer(VideoAdwarePlayView videoPlayerView) {
        // Turns the bar tints back on and hands the player to RxBus subscribers for inline
        // display. The portrait layout is shown and the full-screen layout hidden; the base class
        // is not called.
        if (systemBarTintManager != null) {
            systemBarTintManager.setStatusBarTintEnabled(true);
            systemBarTintManager.setNavigationBarTintEnabled(true);
        }
        RxBus.getInstance().post(videoPlayerView);
        portraintLayout.setVisibility(View.VISIBLE);
        fullScreenLayout.setVisibility(View.GONE);
    }

    @Override
    public void addVideoPlayerToFullScreenContainer(VideoAdwarePlayView videoPlayerView) {
        // Turns the tints off first so the full-screen video covers the bars, then lets the base
        // class move the player.
        if (systemBarTintManager != null) {
            systemBarTintManager.setStatusBarTintEnabled(false);
            systemBarTintManager.setNavigationBarTintEnabled(false);
        }
        super.addVideoPlayerToFullScreenContainer(videoPlayerView);
    }

    @Override
    public void onBackPressed() {
        // Fragments handle back first. In landscape or vertical full screen, back leaves full
        // screen through the player controller. Otherwise two presses within 500 * 10 = 5000 ms
        // exit. For example, a press at 0 s shows the toast, and a press at 3 s stops data
        // collection and finishes. A press at 6 s counts as a first press again, because the
        // counter was reset at 5 s.
        if (BackHandlerHelper.handleBackPress(this)) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || isVercicalFull) {
            videoPlayer.getCustomContoller().switchScreen();
        } else if (backPressedCount < 1) {
            backPressedCount++;
            Toast.makeText(MainTabActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedCount = 0;
                }
            }, 500 * 10);
        } else {
            backPressedCount = 0;

            DataCollectionManager.getDataCollection().stopApp();
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In portrait the container is padded down by the status bar height so content sits below
        // the translucent bar; in landscape the padding is removed. The padding changes before the
        // base class handles the change.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (activityContainer != null) {
                if (systemBarTintManager != null)
                    activityContainer.setPadding(0, systemBarTintManager.getConfig().getStatusBarHeight(), 0, 0);
            }
        } else {
            if (activityContainer != null)

                activityContainer.setPadding(0, 0, 0, 0);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Releases receivers, timers and subscriptions before super.onDestroy, then removes the
        // floating audio panel and stops the music player afterwards. timer.cancel and
        // removeMessages(1) together stop the per-second progress updates.
        if (radioReceiver != null) {
            unregisterReceiver(radioReceiver);
            radioReceiver = null;
        }
        stopPopCunter();
        timer.cancel();
        mHandler.removeMessages(1);
        if (loginOkSubscription != null) {
            loginOkSubscription.dispose();
        }
        if (mUserPrivacyFirstSubscription != null) {
            mUserPrivacyFirstSubscription.dispose();
        }
        MainTabActivityLiveManager.getInstance().setLive(false);
        try {
            // Wrapped in try so that an unregister failure is only logged and the rest of the
            // cleanup still runs.
            LocalBroadcastManager.getInstance(MainTabActivity.this).unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loginSub != null) {
            loginSub.dispose();
        }
        ColumnBasicListManager.getInstance().openVolunes(this);
        if (radioInnerFloatView != null) {
            radioInnerFloatView.clear();
        }
        if (radioFloatView != null) {
            radioFloatView.clear();
        }
        super.onDestroy();
        AudioFloatingView.get().remove();
        playMgrIjk.stop();
        // Deletes the file behind the news praise token when the screen is destroyed.
        IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).deleteFile();
    }

    @Override
    public void onThemeChanged(LocalThemeConfig themeConfig) {
        // Passes the new theme on to the bottom navigation.
        mMainTabNavigationView.themeConfigChanged(themeConfig);
    }

    /**
     * 广播
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int progress = intent.getIntExtra("progress", 0);
            String msg = intent.getStringExtra("errmsg");
            if (progress == 100) {
                RxBus.getInstance().post(new MessageData<>("com.ds.app.util.Rx_UPFILE_PROGRESS_MSG", new MessageData.upFileDate(progress, msg)));
                AndroidUtil.runOnUIThread(() -> {
                    PictureManager.getInstance().setUploadResult(true, "");
                    RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_UPLOAD_COMPLATE_OK "));
                }, 1000);
            } else if (progress == 0) {
                PictureManager.getInstance().setUploadResult(false, msg);
                Toast.makeText(MainTabActivity.this, "发送失败: " + msg, Toast.LENGTH_SHORT).show();
                RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_UPLOAD_COMPLATE_OK "));
            } else if (progress == -1 || progress == -2) {
                PictureManager.getInstance().setUploadResult(false, msg);
                RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_UPLOAD_COMPLATE_OK "));
            } else {
                AndroidUtil.runOnUIThread(() -> RxBus.getInstance().post(new MessageData<>("com.ds.app.util.Rx_UPFILE_PROGRESS_MSG", new MessageData.upFileDate(progress, msg))), 100);
            }
        }
    };

    /**
     * Index in the current list of the entry the panel is playing; onCompletion uses it to pick
     * the next entry.
     */
    private int playingPosition = 0;
    public boolean isPlaying = false;
    /**
     * Set by onError; while true, onCompletion does not move on to the next entry.
     */
    public boolean isError = false;
    /**
     * Id of the entry shown in the panel; set back to 0 when the panel is closed.
     */
    public long cmsId;
    //  background play
    private ImageView float_audio_play;
    private TextView float_audio_time;
    private MusicAudioPlayMgrIjk playMgrIjk;
    /**
     * Set only by the RxBus pause event, so that the continue event resumes only playback that the
     * event itself paused.
     */
    private boolean needContinuePlay = false;

    public void showInnerRadioView(final long id, final List<FloatViewEntity> entitys) {
        // Defaults autoPlay to true; auto-advance on completion also uses this overload.
        showInnerRadioView(id, entitys, true);
    }

    /**
     * Adds the panel and looks up its views. It then finds the entry by id, posts
     * ACTION_AUDIO_CHECK, sets the title and time, starts playback with a listener, and sets up
     * the buttons. If the id is not found, it shows a toast and returns, with the panel already
     * added.
     */
    public void showInnerRadioView(final long id, final List<FloatViewEntity> entitys, boolean autoPlay) {
        AudioFloatingView.get().customView(R.layout.float_audio_play_layout);
        AudioFloatingView.get().add();
        AudioFloatingView.get().listener(new MagnetViewListener() {

            @Override
            public void onRemove(FloatingMagnetView magnetView) {
                Toast.makeText(getApplicationContext(), "我没了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(final FloatingMagnetView magnetView) {
                Log.d(TAG, "onClick: " + magnetView.getRootView().getId());
            }
        });
        ImageView float_audio_close = (ImageView) AudioFloatingView.get().getView().findViewById(R.id.float_audio_close);
        ImageView float_audio_back = (ImageView) AudioFloatingView.get().getView().findViewById(R.id.float_audio_back);
        ImageView float_audio_right = (ImageView) AudioFloatingView.get().getView().findViewById(R.id.float_audio_right);
        float_audio_play = (ImageView) AudioFloatingView.get().getView().findViewById(R.id.float_audio_play);
        TextView float_audio_title = (TextView) AudioFloatingView.get().getView().findViewById(R.id.float_audio_title);
        float_audio_time = (TextView) AudioFloatingView.get().getView().findViewById(R.id.float_audio_time);
        final LinearLayout float_audio_right_ll = (LinearLayout) AudioFloatingView.get().getView().findViewById(R.id.float_audio_right_ll);
        final LinearLayout float_audio_ll = (LinearLayout) AudioFloatingView.get().getView().findViewById(R.id.float_audio_ll);
        RelativeLayout float_audio_main = (RelativeLayout) AudioFloatingView.get().getView().findViewById(R.id.float_audio_main);


        FloatViewEntity found = null;
        // The loop does not stop at the first match, so when ids repeat, the last matching entry
        // and its index are used.
        for (int i = 0; i < entitys.size(); i++) {
            if (entitys.get(i).getId() == id) {
                found = entitys.get(i);
                playingPosition = i;
            }
        }
        if (found == null) {
            ToastUtils.toastMsgFunction(MainTabActivity.this, "播放失败");
            return;
        }
        entity = found;
        RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.ACTION_AUDIO_CHECK"));
        float_audio_title.setText(entity.getTitle());
        cmsId = entity.getId();
        // Only "audio" entries show the time label, starting as "00:00/" followed by the formatted
        // duration.
        if (entity.getType().equals("audio")) {
            float_audio_time.setVisibility(View.VISIBLE);
            float_audio_time.setText("00:00/" + UtilHelp.getFormatHour(entity.getDuration()));
        } else {
            float_audio_time.setVisibility(View.GONE);
        }
        // With an empty audio URL, nothing is played: the player is released and the play icon is
        // shown.
        if (!TextUtils.isEmpty(entity.getAudioUrl())) {
            // Builds a channel entry from the item (title, description as summary, thumbnail as a
            // one-element list), so readers of playMgrIjk.getPlayingChannel, such as
            // setRadioFloatViewData for music, see this item.
            ContentCmsInfoEntry entry = new ContentCmsInfoEntry();
            entry.setTitle(entity.getTitle());
            entry.setSummary(entity.getDesc());
            List<String> list = new ArrayList<>();
            list.add(entity.getThumbUrl());
            entry.setThumbnail_urls(list);
            playMgrIjk.setPlayingChannel(entry);
            playMgrIjk.start(entity.getAudioUrl(), new MusicAudioPlayMgrIjk.OnMediaPlayListener() {

                @Override
                public void onStart(String mediaSource) {
                }

                @Override
                public void onPrepared(long duration) {

                    // After onDestroy the timer is cancelled and takes no new task.
                    if (duration > 0 && !isDestroyed()) {
                        // Replaces any earlier task so that only one task ticks; it first fires
                        // with no delay and then every 1000 ms.
                        if (task != null) {
                            task.cancel();
                            task = null;
                        }
                        task = new Task();
                        timer.schedule(task, 0, 1000);
                    }

                    // When autoPlay is false and nothing was playing, the item is paused right
                    // after it is prepared; for example, showInnerRadioView(id, list, false)
                    // leaves the play icon shown.
                    if (autoPlay || isPlaying) {
                        float_audio_play.setImageResource(R.drawable.float_audio_pause);
                        isPlaying = true;
                    } else {
                        float_audio_play.setImageResource(R.drawable.float_audio_play);
                        isPlaying = false;
                        playMgrIjk.pause();
                    }

                    // On API 23 and above the overlay permission is checked at most once per
                    // activity instance: radioFloatViewPermission goes from 0 to 1 and is not
                    // reset. If the permission is granted, the music float is created; otherwise
                    // overlay settings open with request code 100, which onActivityResult handles.
                    if (Build.VERSION.SDK_INT >= 23
                            && radioFloatViewPermission == 0) {
                        radioFloatViewPermission = 1; // 防止重复检测
                        FloatingPermissionDialog.check(MainTabActivity.this, new FloatingPermissionDialog.FloatingPermissionListener() {
                            @Override
                            public void hasPermission() {
                                try {
                                    createRadioFloatView(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void requestPermission() {
                                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 100);
                            }
                        });
                    }
                }

                @Override
                public void onError(String error) {
                    // Records the error, resets the time label, and seeks to 0 and pauses, so the
                    // panel shows a stopped item.
                    isError = true;
                    isPlaying = false;
                    if (entity.getType().equals("audio")) {
                        float_audio_time.setText("00:00/" + UtilHelp.getFormatHour(entity.getDuration()));
                    }
                    playMgrIjk.seekTo(0);
                    playMgrIjk.pause();
                    float_audio_play.setImageResource(R.drawable.float_audio_play);
                }

                @Override
                public void onCompletion(String mediaSource) {
                    // Resets the display and the player. Then, unless an error was recorded, it
                    // plays the next entry, wrapping from the last to the first: with 3 entries,
                    // position 2 goes to index 0 and position 0 goes to index 1. The recursive
                    // call builds the panel and its listeners again.
                    isPlaying = false;
                    if (entity.getType().equals("audio")) {
                        float_audio_time.setText("00:00/" + UtilHelp.getFormatHour(entity.getDuration()));
                    }
                    playMgrIjk.seekTo(0);
                    playMgrIjk.pause();
                    float_audio_play.setImageResource(R.drawable.float_audio_play);
                    if (!isError) {
                        if (playingPosition == entitys.size() - 1) {
                            showInnerRadioView(entitys.get(0).getId(), entitys);
                        } else {
                            showInnerRadioView(entitys.get(playingPosition + 1).getId(), entitys);
                        }
                    }
                }
            });
        } else {
            isPlaying = false;
            playMgrIjk.release();
            float_audio_play.setImageResource(R.drawable.float_audio_play);
        }

        float_audio_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each panel button ignores taps while the panel is being dragged, so that a drag
                // is not taken as a click.
                if (AudioFloatingView.get().getView().getIsMove()) {
                    return;
                }
                // Toggles between pause and restart and keeps isPlaying and the icon in step with
                // the player.
                if (isPlaying) {
                    isPlaying = false;
                    float_audio_play.setImageResource(R.drawable.float_audio_play);
                    playMgrIjk.pause();
                } else {
                    isPlaying = true;
                    float_audio_play.setImageResource(R.drawable.float_audio_pause);
                    playMgrIjk.restart();
                }
            }
        });
        float_audio_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioFloatingView.get().getView().getIsMove()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", entity);
                // The list must be Serializable at runtime, for example an ArrayList, or this cast
                // throws.
                bundle.putSerializable("entities", (Serializable) entitys);
                RouteCenter.cmsRouter().routeAudioPlayingAct(MainTabActivity.this, bundle);
            }
        });

        float_audio_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioFloatingView.get().getView().getIsMove()) {
                    return;
                }
                // Closing removes the panel, stops the player, sets cmsId to 0, posts
                // ACTION_AUDIO_CLOSE, clears the application-level float and marks the panel as
                // not playing.
                AudioFloatingView.get().remove();
                playMgrIjk.stop();
                cmsId = 0L;
                RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.ACTION_AUDIO_CLOSE"));
                if (radioFloatView != null) {
                    radioFloatView.clear();
                }
                isPlaying = false;
            }
        });
        float_audio_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioFloatingView.get().getView().getIsMove()) {
                    return;
                }
                // The back and right buttons switch between the two panel layouts, so exactly one
                // of them is visible.
                float_audio_right_ll.setVisibility(View.VISIBLE);
                float_audio_ll.setVisibility(View.GONE);
            }
        });
        float_audio_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioFloatingView.get().getView().getIsMove()) {
                    return;
                }
                float_audio_right_ll.setVisibility(View.GONE);
                float_audio_ll.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * One timer per activity; cancelled in onDestroy. task holds the progress task now scheduled
     * on it.
     */
    public Timer timer = new Timer();
    public TimerTask task;

    /**
     * Runs on the Timer thread, so it only sends message 1 and leaves every view change to
     * mHandler.
     */
    public class Task extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there. While playing,
     * each tick shows the pause icon and "current/total" in seconds; for example, a position of
     * 65000 ms and a duration of 180000 ms are formatted from 65 and 180. Otherwise it shows the
     * play icon and leaves the time label as it is.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (playMgrIjk.isPlaying()) {
                    isPlaying = true;
                    float_audio_play.setImageResource(R.drawable.float_audio_pause);
                    float_audio_time.setText(UtilHelp.getFormatHour(playMgrIjk.getCurrentPosition() / 1000) + "/" + UtilHelp.getFormatHour(playMgrIjk.getDuration() / 1000));
                } else {
                    isPlaying = false;
                    float_audio_play.setImageResource(R.drawable.float_audio_play);
                }
            }
        }
    };
    /**
     * 0 means the overlay permission has not been checked yet; 1 means it has been checked.
     */
    private int radioFloatViewPermission = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the overlay settings screen opened in onPrepared. The
        // permission is checked again: if granted, the music float is created; if not, a toast
        // reports that there is no float permission.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FloatingPermissionDialog.check(MainTabActivity.this, new FloatingPermissionDialog.FloatingPermissionListener() {
                    @Override
                    public void hasPermission() {
                        try {
                            createRadioFloatView(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestPermission() {
                        ToastUtils.toastMsgFunction(MainTabActivity.this, "无悬浮窗权限");
                    }
                });
            }
        }
    }
}
