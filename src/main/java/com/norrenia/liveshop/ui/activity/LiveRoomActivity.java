/*
 * Runs one live-shopping room screen: the main stream player, the chat list and the popups and
 * dialogs for sharing, posters, lottery, following, the fans group code, boosters, gifts and
 * goods. initData lays out the views and asks the view model to load the show, and
 * initViewObservable turns each view-model event into a scroll, a view change or a dialog. Going
 * to the lottery opens a floating small-video window through showSmallVideo, a possible
 * overlay-permission round trip and showInnerVideoView. Each onResume runs checkResumePlay, which
 * uses the flags isCanShow, isRequestFloatPermission and isShowTv to take that window down and
 * restart main playback. Network changes raise short tip dialogs, and onDestroy unregisters the
 * listeners and frees the window.
 */
package com.norrenia.liveshop.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.norrenia.liveshop.business.FloatGiftViewManager;
import com.norrenia.liveshop.business.LottieViewManager;
import com.norrenia.liveshop.core.utils.CollectionUtil;
import com.norrenia.liveshop.core.utils.FileUtils;
import com.norrenia.liveshop.core.utils.ImageUtil;
import com.norrenia.liveshop.core.utils.RxTimerUtil;
import com.norrenia.liveshop.core.utils.SoftKeyBoardListener;
import com.norrenia.liveshop.databinding.ActivityLiveRoomBinding;
import com.norrenia.liveshop.entity.OuterUserInfo;
import com.norrenia.liveshop.entity.message.FansGroupMessage;
import com.norrenia.liveshop.ui.CommonHelper;
import com.norrenia.liveshop.ui.dialog.BoosterListDialog;
import com.norrenia.liveshop.ui.dialog.CommodityListDialog;
import com.norrenia.liveshop.ui.dialog.GiftPanelDialog;
import com.norrenia.liveshop.ui.dialog.LotteryConditionListDialog;
import com.norrenia.liveshop.ui.dialog.PayFailedDialog;
import com.norrenia.liveshop.ui.dialog.PaySucceedDialog;
import com.norrenia.liveshop.ui.viewmodel.LiveRoomViewModel;
import com.norrenia.liveshop.ui.widget.LiveScrollTextView;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;
import com.norrenia.videoijkplayer.media.IjkVideoView;
import com.norrenia.videoijkplayer.util.NetworkChangeManager;
import com.norrenia.videoijkplayer.util.NetworkChangeReceiver;
import com.norrenia.videoijkplayer.util.NetworkUtil;
import com.ds.floatview.Floating;
import com.ds.floatview.FloatingView;
import com.ds.floatview.utils.ActivityLifeCycle;
import com.ds.floatview.utils.FloatingPermissionDialog;
import com.ds.hpplay.manager.HpplayManager;
import com.ds.http.utils.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements the network listener, registered in initView, and the visibility listener, registered
 * in showInnerVideoView; onDestroy removes both registrations.
 */
public class LiveRoomActivity extends AbsLiveRoomActivity<ActivityLiveRoomBinding, LiveRoomViewModel> implements NetworkChangeReceiver.OnNetworkChangeListener, ActivityLifeCycle.VisibleListener {
    /**
     * The three full-screen popups are rebuilt on every show, and the previous instance is
     * dismissed first so only one of each kind is on screen.
     */
    private QMUIFullScreenPopup wxCodePopu;
    private QMUIFullScreenPopup lotteryPopu;
    private QMUIFullScreenPopup attentionPopu;
    /**
     * The dialogs and the bottom sheet below are created lazily on first use and reused
     * afterwards.
     */
    private BoosterListDialog boosterListDialog;
    private LotteryConditionListDialog lotteryConditionListDialog;
    private QMUIBottomSheet qmuiBottomSheet;
    private CommodityListDialog commodityListDialog;
    private GiftPanelDialog giftFragment;
    /**
     * Receives true or false from showInnerVideoView, depending on whether the floating window was
     * actually started.
     */
    private OnShowSmallVideoListener onShowSmallVideoListener;
    /**
     * Matched in onActivityResult to recognise the return from the overlay-permission settings
     * screen.
     */
    private int REQUEST_OVERLAY_CODE = 1001;
    /**
     * Returned by the floating window's show listener. Set true at the start of showInnerVideoView
     * and false when checkResumePlay takes the window down.
     */
    private boolean isCanShow;
    /**
     * True from the cast button tap until the casting end callback clears it; while true,
     * checkResumePlay may leave local playback paused.
     */
    private boolean isShowTv;
    /**
     * True whenever the chat list is not idle, so new-message events do not pull the list away
     * from where the user is reading.
     */
    private boolean messageisTouch = false;

    /**
     * Created together with the floating window and used to delay its show by 500 ms.
     */
    private RxTimerUtil rxTimerUtil;
    private String TAG = "LiveRoomActivity";
    /**
     * Player inside the floating window. It stays null until the first successful
     * showInnerVideoView.
     */
    private IjkVideoView smallVideo;

    @Override
    protected boolean setStatusBarDarkMode() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_live_room;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        initView();
        // showId is turned into a string for the view model's load. A failed play later repeats
        // this same call from showPlayErrorDialog.
        viewModel.initData(String.valueOf(showId));
    }

    private void initView() {
        // Paired with the removal in onDestroy; without it, a finished activity would keep
        // receiving network callbacks.
        NetworkChangeManager.getInstance().addOnNetworkChangeListener(this);
        ViewGroup.LayoutParams layoutParams = binding.messageRecycler.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The chat list takes 60% of the screen width, so a 1080 px wide display gives 648 px.
        layoutParams.width = (int) (dm.widthPixels * 0.6);
        binding.messageRecycler.setLayoutParams(layoutParams);
        binding.messageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, whether dragging or settling, counts as the user
                // touching the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    messageisTouch = false;
                } else {
                    messageisTouch = true;
                }
            }
        });
        binding.anmPraiseView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Rewinds the praise animation to frame 0 after each run, so it does not stay on
                // its last frame.
                binding.anmPraiseView.setFrame(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Returning true reports the error as handled, and the user is offered a reload instead.
        binding.mainVideo.setOnErrorListener((mp, what, extra) -> {
            showPlayErrorDialog();
            Log.d(TAG, "setOnErrorListener:" + binding.mainVideo.getCurrentStatue());
            return true;
        });
        // The main player becomes a lifecycle observer of this activity and receives its lifecycle
        // events.
        getLifecycle().addObserver(binding.mainVideo);
        binding.btnLiveRoomBooster.setOnClickListener(v -> {
            showBoosterListDialog();
        });
        // Both overlay managers observe the lifecycle and draw into their own containers in this
        // layout.
        getLifecycle().addObserver(LottieViewManager.getInstance());
        LottieViewManager.getInstance().attachToContainer(this, binding.lottieContainer);
        getLifecycle().addObserver(FloatGiftViewManager.getInstance());
        FloatGiftViewManager.getInstance().attachToContainer(this, binding.giftContainer);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.subscriptionSuccess.observe(this, aBoolean -> {
            showSubscriptionDialog(aBoolean);
        });
        viewModel.uc.unSubscriptionHint.observe(this, aBoolean -> {
            showUnSubscriptionDialog();
        });
        viewModel.uc.autoMoveToTop.observe(this, isNewMessage -> {
            // Scrolls only when the user is not touching the list and it is idle. A new message
            // jumps straight to position 0, and other updates scroll there smoothly.
            if (!messageisTouch && binding.messageRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (isNewMessage)
                    binding.messageRecycler.scrollToPosition(0);
                else
                    binding.messageRecycler.smoothScrollToPosition(0);
            }
        });
        viewModel.uc.showSendMessageEt.observe(this, unused -> {
            showSendMessageEt();
        });
        viewModel.uc.setEtQuickMessage.observe(this, message -> {
            binding.messageEt.setText(message);
            // Moves the cursor to the end of the inserted quick message so typing continues after
            // it.
            binding.messageEt.setSelection(binding.messageEt.getText().length());
        });
        viewModel.uc.showCommodityList.observe(this, isTypeList -> {
            // Built once and reused; each show passes the current showId and the list type from
            // the event.
            if (commodityListDialog == null)
                commodityListDialog = new CommodityListDialog(this);
            commodityListDialog.show(showId, isTypeList);
        });
        viewModel.uc.showPayResultDialog.observe(this, isSucceed -> {
            if (isSucceed)
                new PaySucceedDialog(this).show();
            else
                new PayFailedDialog(this).show();
        });
        viewModel.uc.goPurchaseMessage.observe(this, commodityDetailsBean -> {
            CommonHelper.goPurchase(this, commodityDetailsBean);
        });
        viewModel.uc.isOpenClear.observe(this, isOpen -> {
            if (isOpen) {
                // With clear mode on, these views are registered with clearLayout so they can be
                // cleared from the screen together; turning it off unregisters all of them.
                binding.clearLayout.addClearViews(binding.userInfo, binding.topContainer, binding.anmLotteryView
                        , binding.clearHint, binding.bottomContainer, binding.lottieContainer);
            } else binding.clearLayout.removeAllClearViews();
        });
        viewModel.uc.addTopScrollNotice.observe(this, text -> {
            // The scroll listener is attached only once. Each new notice text is then added to the
            // same running queue. The icon shows while text scrolls and hides when the queue is done.
            if (binding.scrollNotice.getScrollListener() == null) {
                binding.scrollNotice.setScrollListener(new LiveScrollTextView.ScrollListener() {
                    @Override
                    public void onStartScroll() {
                        findViewById(R.id.scroll_notice_icon).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onScrollFinish() {
                        findViewById(R.id.scroll_notice_icon).setVisibility(View.GONE);
                    }
                });
            }
            binding.scrollNotice.addText(text);
        });
        viewModel.uc.showFollowPopu.observe(this, unused -> {
            showFocusDialog();
        });
        viewModel.uc.showLotteryPopu.observe(this, showLottery -> {
            showLotteryDialog(showLottery);
        });
        viewModel.uc.showFansGroupPopu.observe(this, fansGroupMessage -> {
            showWxCodeDialog(fansGroupMessage);
        });
        viewModel.uc.showGiftPanel.observe(this, unused -> {
            // The gift panel is bound to the showId and room id known on first open and is reused
            // afterwards.
            if (giftFragment == null) giftFragment = new GiftPanelDialog(this, showId, viewModel.getRoomId());
            giftFragment.show();
        });
        viewModel.uc.autoPraiseBubble.observe(this, unused -> binding.praiseBubble.startAnimation(100));
        viewModel.uc.showPraiseBubble.observe(this, unused -> binding.praiseBubble.createAnimView());
        viewModel.uc.showSharePopu.observe(this, isBooster -> {
            showShareDialog(false);
        });
        // A null list means no conditions are left to meet. The small window is tried first, and
        // the lottery page opens from its callback whether or not the window appeared; a non-null
        // list shows the missing conditions instead.
        viewModel.uc.goLottery.observe(this, buyConditions -> {
            if (buyConditions == null) {
                showSmallVideo(onShowSmallVideo -> {
                    LiveShopHelper.getInstance().goLottery(this, viewModel.lotteryId);
                });
            } else showLotteryConditionDialog(buyConditions);
        });
        viewModel.uc.playbackVideoList.observe(this, videoBeans -> {
            // The seek bar is attached to the main player only when a playback list was returned;
            // an empty or null list leaves it untouched.
            if (!CollectionUtil.isEmpty(videoBeans)) {
                binding.videoSeek.setPlaybackFileBeans(videoBeans);
                binding.videoSeek.setVideoView(binding.mainVideo);
                binding.videoSeek.start();
            }
        });
        // Casting pauses local playback and hands the current play address to the casting manager.
        // The end callback is a Kotlin function returning Unit, hence the return null; it clears
        // isShowTv and lets checkResumePlay restart local playback.
        binding.imageTv.setOnClickListener(v -> {
            isShowTv = true;
            binding.mainVideo.pauseFromUser();
            HpplayManager.INSTANCE.connect(binding.clearLayout, viewModel.playAddress.get(), true, null, ()->{
                        isShowTv = false;
                        checkResumePlay();
                        return null;
                    }
                    );
        });
    }

    /**
     * The bottom sheet and its click handlers are built only once, so the handlers read this field
     * instead of the parameter; each call updates it so later shares use the latest mode.
     */
    boolean mIsBooster;
    private void showShareDialog(boolean isBooster) {

        mIsBooster = isBooster;
        LiveInfoDetailBean entity = viewModel.entity.get();
        // Without loaded show details nothing can be shared, so the sheet is not shown.
        if (entity == null) return;
        if (qmuiBottomSheet == null) {
            qmuiBottomSheet = new QMUIBottomSheet(this);
            View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_share, null);
            // throttleFirst drops further taps for 1000 ms after the first one, so a quick double
            // tap starts only one share.
            RxView.clicks(view.findViewById(R.id.ll_share_friend))
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        LiveShopHelper.getInstance().shareWxProgram(this, entity.getId(), entity.getCover_url(), entity.getTitle(), mIsBooster);
                        qmuiBottomSheet.dismiss();
                    });
            // Both buttons open the same poster popup; the moment entry passes true so its button
            // shares the image, and the poster entry passes false so it only saves.
            view.findViewById(R.id.ll_share_moment).setOnClickListener(view1 -> {
                showPosterDialog(true, mIsBooster);
                qmuiBottomSheet.dismiss();
            });
            view.findViewById(R.id.ll_share_poster).setOnClickListener(view1 -> {
                showPosterDialog(false, mIsBooster);
                qmuiBottomSheet.dismiss();
            });
            qmuiBottomSheet.addContentView(view);
        }
        qmuiBottomSheet.show();
    }

    /**
     * The click handler is attached once when the dialog is created. It dismisses the dialog and
     * routes by condition type, and any type other than the three listed only dismisses.
     */
    private void showLotteryConditionDialog(ArrayList<String> conditions) {
        if (lotteryConditionListDialog == null) {
            lotteryConditionListDialog = new LotteryConditionListDialog(this);
            lotteryConditionListDialog.setOnConditionClickListener(type -> {
                lotteryConditionListDialog.dismiss();
                switch (type) {
                    case "chat":
                        RxTimerUtil rxTimerUtil = new RxTimerUtil();
                        // A fresh timer opens the message input 500 ms after the dialog is
                        // dismissed.
                        rxTimerUtil.timer(500, number -> showSendMessageEt());
                        break;
                    case "follow":
                        showFocusDialog();
                        break;
                    case "invitation":
                        showBoosterListDialog();
                        break;
                }
            });
        }
        lotteryConditionListDialog.show(conditions);
    }

    private void showLotteryDialog(boolean showLottery) {
        // Any visible lottery popup is closed first, so an event with false just removes it.
        if (lotteryPopu != null)
            lotteryPopu.dismiss();
        if (!showLottery) return;
        lotteryPopu = QMUIPopups.fullScreenPopup(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_lottery, null);
        view.findViewById(R.id.btn_live_room_lottery_close).setOnClickListener(view1 -> lotteryPopu.dismiss());
        view.findViewById(R.id.btn_live_room_lottery_in).setOnClickListener(view1 -> {
            // Joining is handed to the view model before the popup closes.
            viewModel.joinLottery();
            lotteryPopu.dismiss();
        });
        lotteryPopu.addView(view).show(binding.clearLayout);
    }

    private void showFocusDialog() {
        LiveInfoDetailBean entity = viewModel.entity.get();
        // Without loaded show details the follow popup is skipped without any message.
        if (entity == null) return;
        if (attentionPopu != null) attentionPopu.dismiss();
        attentionPopu = QMUIPopups.fullScreenPopup(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_attention, null);

        ImageView imgHead = view.findViewById(R.id.img_live_room_head);
        TextView nameTv = view.findViewById(R.id.tv_live_room_name);
        nameTv.setText(entity.getOwner_nickname());
        ImageUtil.setImageUri(imgHead, entity.getOwner_avatar_url());
        view.findViewById(R.id.btn_popu_attention_close).setOnClickListener(view1 -> attentionPopu.dismiss());
        TextView signature = view.findViewById(R.id.tv_live_room_signature);
        signature.setText(entity.getOwner_signature());
        view.findViewById(R.id.btn_live_room_follow).setOnClickListener(view12 -> {
            // Passes false to setIsSubscription, the same call the confirm button in
            // showUnSubscriptionDialog makes, then closes the popup.
            viewModel.setIsSubscription(false);
            attentionPopu.dismiss();
        });
        attentionPopu.addView(view).show(binding.clearLayout);
    }

    private void showPosterDialog(boolean isShare, boolean isBooster) {
        LiveInfoDetailBean entity = viewModel.entity.get();
        // Missing show details produce a failure toast instead of an empty poster.
        if (entity == null) {
            ToastUtils.showToast("获取数据失败");
            return;
        }
        QMUIFullScreenPopup popup = QMUIPopups.fullScreenPopup(this);

        View main = getPosterView(entity, isBooster);
        View content = main.findViewById(R.id.poster_main_content);
        main.findViewById(R.id.btn_share_poster_close).setOnClickListener(view -> popup.dismiss());

        Button saveBtn = main.findViewById(R.id.btn_share_poster_save);
        // In share mode the save button is relabelled and, after saving, hands the file to the
        // share helper; in save mode it only reports the result.
        if (isShare)
            saveBtn.setText("分享海报");
        saveBtn.setOnClickListener(view -> {
            // Only the poster content view is drawn to the bitmap, so the close and save buttons
            // are left out. The file name is the current time in milliseconds followed by
            // _poster.jpg.
            String path = FileUtils.saveBitmap(this, QMUIDrawableHelper.createBitmapFromView(content),
                    System.currentTimeMillis() + "_poster.jpg");
            // An empty path means saving failed; the failure toast wording depends on the mode.
            if (!TextUtils.isEmpty(path)) {
                if (isShare) {
                    LiveShopHelper.getInstance().shareWxFriend(LiveRoomActivity.this, path);
                } else ToastUtils.showToast("保存成功");
            } else {
                if (isShare) ToastUtils.showToast("保存失败");
                else ToastUtils.showToast("生成图片失败");
            }
        });
        popup.addView(main).show(binding.clearLayout);
    }

    /**
     * Inflates a fresh poster each call. The QR code comes from the share helper for this show and
     * booster mode, and the cover image loads from the show's cover URL.
     */
    private View getPosterView(LiveInfoDetailBean entity, boolean isBooster) {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_share_poster, null);
        Bitmap qrcode = LiveShopHelper.getInstance().createShareQRCode(entity.getId(), isBooster);
        ImageView qrCodeImg = view.findViewById(R.id.img_share_poster_code);
        qrCodeImg.setImageBitmap(qrcode);
        ImageView main = view.findViewById(R.id.img_share_poster_main);
        ImageUtil.setImageUri(main, entity.getCover_url());
        ImageView userHeadImg = view.findViewById(R.id.img_share_poster_owenr_head);
        TextView userNameText = view.findViewById(R.id.tv_share_poster_owenr_name);
        RelativeLayout content = view.findViewById(R.id.poster_main_content);

        // The booster poster uses its own background and shows the signed-in user's avatar and
        // name. If there is no user info, those two views keep their layout visibility.
        if (isBooster) {
            content.setBackgroundResource(R.mipmap.live_shop_booster_share_bg);
            OuterUserInfo userInfo = LiveShopHelper.getInstance().getUserInfo();
            if (userInfo != null) {
                ImageUtil.setImageUri(userHeadImg, userInfo.getAvatarUrl());
                userNameText.setText(userInfo.getNickName());
                userNameText.setVisibility(View.VISIBLE);
                userHeadImg.setVisibility(View.VISIBLE);
            }
        } else {
            // The normal poster hides the user avatar and name.
            content.setBackgroundResource(R.mipmap.live_shop_share_bg);
            userNameText.setVisibility(View.GONE);
            userHeadImg.setVisibility(View.GONE);
        }
        return view;
    }

    private void showWxCodeDialog(FansGroupMessage message) {
        // A new popup replaces any open one, so a later fans-group event shows only the latest
        // group.
        if (wxCodePopu != null)
            wxCodePopu.dismiss();
        wxCodePopu = QMUIPopups.fullScreenPopup(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_wx_code, null);
        View content = view.findViewById(R.id.wxcode_main_content);
        ImageView imgCode = content.findViewById(R.id.btn_popu_wxcode_code);
        TextView name = content.findViewById(R.id.btn_popu_wxcode_name);
        name.setText(message.getGroup_name());
        ImageUtil.setImageUri(imgCode, message.getPicture_url());
        view.findViewById(R.id.btn_popu_wxcode_close).setOnClickListener(view1 -> wxCodePopu.dismiss());
        view.findViewById(R.id.btn_popu_wxcode_save).setOnClickListener(view1 -> {
            // As with the poster, only the content view with the code and group name is saved,
            // under a millisecond timestamp followed by _wxcode.jpg.
            String path = FileUtils.saveBitmap(this, QMUIDrawableHelper.createBitmapFromView(content),
                    System.currentTimeMillis() + "_wxcode.jpg");
            if (!TextUtils.isEmpty(path)) {
                ToastUtils.showToast("保存成功");
            } else {
                ToastUtils.showToast("保存失败");
            }
        });
        wxCodePopu.addView(view).show(binding.clearLayout);
    }

    private void showBoosterListDialog() {
        if (boosterListDialog == null) {
            boosterListDialog = new BoosterListDialog(this);
            // Going from the booster list to sharing opens the share sheet in booster mode, so the
            // share and poster carry the booster flag.
            boosterListDialog.setOnGoBoosterClickListener(() -> {
                showShareDialog(true);
            });
        }
        // Checked after creation so the dialog exists even when data is missing. A missing entity
        // or room id gives a failure toast and the dialog is not shown.
        if (viewModel.entity.get() == null || TextUtils.isEmpty(viewModel.getRoomId())) {
            ToastUtils.showToast("获取数据失败");
            return;
        }
        boosterListDialog.show(viewModel.entity.get().getId(),viewModel.getRoomId());
    }

    private void showSendMessageEt() {
        // Shows the input bar and puts focus and the cursor at the end of the text before asking
        // for the keyboard.
        binding.btmEiteLl.setVisibility(View.VISIBLE);
        EditText editText = binding.messageEt;
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 显示软键盘
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // A keyboard listener is set on every call. When the keyboard opens, the cleared views
        // close and the bar is padded by the keyboard height so it sits above it. When the
        // keyboard closes, the views reopen and the bar is hidden.
        SoftKeyBoardListener.setListener(LiveRoomActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                binding.clearLayout.close();
                binding.btmEiteLl.setPadding(0, 0, 0, height);
            }

            @Override
            public void keyBoardHide(int height) {
                binding.clearLayout.open();
                binding.btmEiteLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A confirmation dialog up to 74% wide. Only the confirm button changes state, through
     * setIsSubscription(false); the other button just closes it.
     */
    private void showUnSubscriptionDialog() {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setLayout(R.layout.dialog_uisubscription_hint);
        builder.setMaxPercent(0.74f);
        QMUIDialog dialog = builder.setChangeAlphaForPressOrDisable(false)
                .create();
        dialog.findViewById(R.id.tv_un_subscription_no).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_un_subscription_y).setOnClickListener(view -> {
            viewModel.setIsSubscription(false);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * An information dialog up to 60% wide with a single dismiss button.
     */
    private void showSubscriptionDialog(Boolean isTipFocus) {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setLayout(R.layout.dialog_subscription_ok);
        builder.setMaxPercent(0.6f);
        QMUIDialog dialog = builder.setChangeAlphaForPressOrDisable(false)
                .create();
        dialog.findViewById(R.id.btn_subscription_i_know).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The listener is stored first because the result may arrive much later, after the settings
     * screen returns through onActivityResult.
     */
    public void showSmallVideo(OnShowSmallVideoListener listener) {
        this.onShowSmallVideoListener = listener;
        // From API 23 the overlay permission must be checked. With permission, the return flag is
        // cleared and the window shown; without it, the system overlay settings for this package
        // open with REQUEST_OVERLAY_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FloatingPermissionDialog.check(this, new FloatingPermissionDialog.FloatingPermissionListener() {
                @Override
                public void hasPermission() {
                    isRequestFloatPermission = false;
                    showInnerVideoView();
                }

                @Override
                public void requestPermission() {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_OVERLAY_CODE);
                }
            });
        } else {
            // Below API 23 no runtime overlay permission exists, so the window is shown directly.
            showInnerVideoView();
        }
    }

    /**
     * Replaces the listener that showSmallVideo would otherwise have stored.
     */
    public void setOnShowSmallVideoListener(OnShowSmallVideoListener listener) {
        this.onShowSmallVideoListener = listener;
    }

    /**
     * Set by onActivityResult and cleared by the next checkResumePlay, so that one resume does not
     * take the new window down.
     */
    boolean isRequestFloatPermission;

    private FloatingView videoInnerFloatView = null;

    /**
     * Reports false and stops when overlay permission is still missing, or when checkState reports
     * 3 or 1. Otherwise it builds the window once, starts the small player, shows the window after
     * 500 ms and reports true.
     */
    private void showInnerVideoView() {
        // Set before the checks, so the show listener allows display even on paths that return
        // early.
        isCanShow = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                if (onShowSmallVideoListener != null) onShowSmallVideoListener.onShowSmallVideo(false);
                return;
            }
        }
        if ((viewModel.checkState(3) || viewModel.checkState(1))) {
            if (onShowSmallVideoListener != null) onShowSmallVideoListener.onShowSmallVideo(false);
            return;
        }
        if (videoInnerFloatView == null) {
            rxTimerUtil = new RxTimerUtil();
            // The window is built from the application context at the bottom right, 16 dp from the
            // side and 60 dp from the bottom, and shows only while isCanShow is true.
            videoInnerFloatView = new FloatingView.Builder(getApplication())
                    .setGravity(Gravity.BOTTOM | Gravity.RIGHT)
                    .setResId(R.layout.lyout_live_small_video)
                    .setFloating(Floating.INNER)
                    .setMarginX(QMUIDisplayHelper.dp2px(this, 16))
                    .setMarginY(QMUIDisplayHelper.dp2px(this, 60))
                    .setShowListener(() -> isCanShow)
                    .build();

            smallVideo =
                    videoInnerFloatView.findViewById(R.id.small_video);
            smallVideo.setVideoAspectRatio(1);
            // The small player uses the same play address as the main stream at the time the
            // window is first built.
            smallVideo.setVideoURI(Uri.parse(viewModel.playAddress.get()));
            smallVideo.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    ToastUtils.showToast("播放失败");
                    return true;
                }
            });
            // Closing hides the window and stops the small player; the window and player objects
            // are kept for reuse.
            videoInnerFloatView.findViewById(R.id.img_small_video_close).setOnClickListener(view -> {
                videoInnerFloatView.hide();
                smallVideo.stopPlayback();
            });
            // Tapping the small video starts LiveRoomActivity again for this same show, passing
            // showId as room_show_id.
            videoInnerFloatView.findViewById(R.id.fl_small_video_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("room_show_id", showId);
                    Intent intent = new Intent(LiveRoomActivity.this, LiveRoomActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        // Lets the floating window library start or stop the small player through
        // setFloatingViewVisible.
        ActivityLifeCycle.getInstance().addVisibleListener(this);
        // For shows that are not horizontal, the small player fills the whole window.
        if (!viewModel.entity.get().isHorizontalScreen()) {
            smallVideo.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        smallVideo.start();
        // The window appears 500 ms after playback starts.
        rxTimerUtil.timer(500, number -> videoInnerFloatView.show());
        if (onShowSmallVideoListener != null) onShowSmallVideoListener.onShowSmallVideo(true);

    }

    /**
     * Called by the floating window library with the window's visibility: visible starts the small
     * player and hidden stops it.
     */
    @Override
    public void setFloatingViewVisible(boolean visible) {
        if (visible)
            smallVideo.start();
        else smallVideo.stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume checks whether the small window should be taken down and whether the main
        // stream needs restarting.
        checkResumePlay();

    }

    private void checkResumePlay() {
        // Nothing to restore once the activity is going away.
        if (isDestroyed() || isFinishing()) return;
        // While casting is active and its controller view (id 0x10086) is still in the layout, local
        // playback stays paused. The casting end callback clears isShowTv and calls this method again.
        if (isShowTv&&findViewById(65670) != null) return;
        if (videoInnerFloatView != null && isCanShow) {
            // The resume that follows the overlay-permission screen leaves the window and its
            // player as they are, because onActivityResult sets isRequestFloatPermission before
            // this resume runs; this resume resets the flag.
            if (isRequestFloatPermission) {
                isRequestFloatPermission = false;
            } else {
                // Returning to this screen normally ends the floating window. It unregisters,
                // hides, stops its player and clears isCanShow so the show listener keeps it
                // hidden.
                ActivityLifeCycle.getInstance().removeVisibleListener(this);
                videoInnerFloatView.hide();
                smallVideo.stopPlayback();
                isCanShow = false;
            }
        }
        // When checkState reports 2 and the main player has a URL, playback is fully restarted
        // from that URL: stop, set the same URI again, then start.
        if (viewModel.checkState(2) && !TextUtils.isEmpty(binding.mainVideo.getUrl())) {
            binding.mainVideo.stopPlayback();
            binding.mainVideo.setVideoURI(Uri.parse(binding.mainVideo.getUrl()));
            binding.mainVideo.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Animations, listeners and the floating window are released before super.onDestroy.
        binding.praiseBubble.stopAnimator();
        NetworkChangeManager.getInstance().removeOnNetworkChangeListener(this);
        ActivityLifeCycle.getInstance().removeVisibleListener(this);
        if (smallVideo != null) smallVideo.stopPlayback();
        if (videoInnerFloatView != null) {
            videoInnerFloatView.hide();
            // Clearing and nulling the window means a later showInnerVideoView would build a new
            // one.
            videoInnerFloatView.clear();
            videoInnerFloatView = null;
        }
        super.onDestroy();
    }

    /**
     * The overlay settings screen returns no useful result code, so showInnerVideoView checks the
     * permission itself. Setting the flag afterwards keeps the window and its player through the
     * onResume that follows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay-permission request is handled here; other request codes go only to
        // super.
        if (requestCode == REQUEST_OVERLAY_CODE) {
            showInnerVideoView();
            isRequestFloatPermission = true;
        }
    }

    @Override
    public void onChange(int type) {
        // Disconnection and mobile data each show a short tip; any other network type shows
        // nothing.
        if (type == NetworkUtil.TYPE_NOT_CONNECTED) showTipDialog("网络连接已断开");
        else if (type == NetworkUtil.TYPE_MOBILE) showTipDialog("当前为移动网络");
    }

    /**
     * Lets callers act once the small window has either started or failed to start.
     */
    public interface OnShowSmallVideoListener {
        void onShowSmallVideo(boolean isShow);
    }

    private void showPlayErrorDialog() {
        // Cancel only dismisses. Confirm reloads the whole room through the view model with the
        // same showId, as initData does.
        new QMUIDialog.MessageDialogBuilder(LiveRoomActivity.this)
                .setTitle("播放失败")
                .setMessage("是否重新加载？")
                .addAction(R.string.cancel, (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(R.string.ok, (dialog, index) -> {
                    dialog.dismiss();
                    viewModel.initData(String.valueOf(showId));
                })
                .show();

    }

    private void showTipDialog(String tip) {
        // Skips the tip while finishing, so no dialog is shown on a closing window.
        if (isFinishing()) return;
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        // The tip closes itself after 1500 ms through a Handler on the calling thread's looper.
        new Handler().postDelayed(tipDialog::dismiss, 1500);
    }
}
