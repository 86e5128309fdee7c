/*
 * Runs a portrait live-room screen. initData sizes the message list, wires the main player, praise
 * animation and gift containers, then asks the view model to load the show by showId.
 * initViewObservable subscribes to events in viewModel.uc and turns each into a dialog, popup,
 * list scroll or playback action. Some popups are built once and kept in fields for reuse, while
 * others are rebuilt on each event. A second section runs an in-app floating mini player, where
 * showSmallVideo, showInnerVideoView, onActivityResult, checkResumePlay and setFloatingViewVisible
 * share the isCanShow and isRequestFloatPermission flags to decide when it plays, stays or hides.
 */
package com.norrenia.liveshop.ui.activity;

import android.animation.Animator;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.norrenia.liveshop.databinding.ActivityLivePortraitActiveRoomBinding;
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
 * Added as a network listener in initView and removed in onDestroy. It is added as a visibility
 * listener each time the mini player starts, and removed on a resume that hides the mini player or
 * on destroy.
 */
public class LivePortraitActiveRoomActivity extends AbsLiveRoomActivity<ActivityLivePortraitActiveRoomBinding, LiveRoomViewModel> implements NetworkChangeReceiver.OnNetworkChangeListener, ActivityLifeCycle.VisibleListener {

    /**
     * Created on first use with its go-booster listener, then reused.
     */
    private BoosterListDialog boosterListDialog;
    private GiftPanelDialog giftFragment;
    /**
     * Replaced on every lottery event; any previous instance is dismissed first.
     */
    private QMUIFullScreenPopup lotteryPopu;
    private QMUIFullScreenPopup attentionPopu;
    private QMUIFullScreenPopup wxCodePopu;
    /**
     * Built once on first share, so its click handlers read the booster mode from mIsBooster at
     * click time rather than capturing it.
     */
    private QMUIBottomSheet qmuiBottomSheet;
    private CommodityListDialog commodityListDialog;
    /**
     * Set by each showShareDialog call before anything else; the share-sheet buttons pass it on to
     * the share and poster calls.
     */
    boolean mIsBooster;
    /**
     * Request code for the overlay-permission settings screen; onActivityResult matches on it to
     * continue the mini-player flow.
     */
    private int REQUEST_OVERLAY_CODE = 0x3E9;
    /**
     * True while the message list is dragging or settling, false once it is idle; autoMoveToTop
     * events are ignored while it is true.
     */
    private boolean messageisTouch = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_live_portrait_active_room;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Listeners and containers are wired before the load request, and showId is sent as its
        // decimal string.
        initView();
        viewModel.initData(String.valueOf(showId));
    }

    private void initView() {
        // Lets onChange receive connectivity changes until onDestroy unregisters this.
        NetworkChangeManager.getInstance().addOnNetworkChangeListener(this);
        ViewGroup.LayoutParams params = binding.messageRecycler.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The message list takes 60% of the display width, truncated to an int; a 1080 px wide
        // display gives 648 px.
        params.width = (int) (dm.widthPixels * 0.6);
        binding.messageRecycler.setLayoutParams(params);
        binding.messageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle counts as the user touching the list.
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
                // Rewinds the praise animation to frame 0 once it ends, so it rests on its first
                // frame.
                binding.anmPraiseView.setFrame(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Returning true marks the error as handled; the user is offered a reload through
        // showPlayErrorDialog.
        binding.mainVideo.setOnErrorListener((mp, what, extra) -> {
            showPlayErrorDialog();
            Log.d(TAG, "setOnErrorListener:" + binding.mainVideo.getCurrentStatue());
            return true;
        });
        // The main player observes this activity's lifecycle, so it receives lifecycle events
        // directly.
        getLifecycle().addObserver(binding.mainVideo);
        binding.btnLiveRoomBooster.setOnClickListener(v -> showBoosterListDialog());
        // Both overlay managers are lifecycle observers and are attached to their containers in
        // this activity's layout.
        getLifecycle().addObserver(LottieViewManager.getInstance());
        LottieViewManager.getInstance().attachToContainer(this, binding.lottieContainer);
        getLifecycle().addObserver(FloatGiftViewManager.getInstance());
        FloatGiftViewManager.getInstance().attachToContainer(this, binding.giftContainer);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.subscriptionSuccess.observe(this, success -> {
            showSubscriptionDialog(success);
        });
        //未订阅提醒
        viewModel.uc.unSubscriptionHint.observe(this, integer -> showUnSubscriptionDialog());
        viewModel.uc.autoMoveToTop.observe(this, autoMoveToTop -> {
            // Scrolls to position 0 only when both the touch flag and the live scroll state are
            // idle. A true value jumps there at once, and false scrolls there smoothly.
            if (!messageisTouch && binding.messageRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (autoMoveToTop) {
                    binding.messageRecycler.scrollToPosition(0);
                } else {
                    binding.messageRecycler.smoothScrollToPosition(0);
                }
            }
        });
        viewModel.uc.showSendMessageEt.observe(this, integer -> //弹出键盘输入消息框
                showSendMessageEt());
        viewModel.uc.setEtQuickMessage.observe(this, s -> {
            binding.messageEt.setText(s);
            // Puts the cursor after the quick message that was just filled in.
            binding.messageEt.setSelection(binding.messageEt.getText().length());
        });
        viewModel.uc.showCommodityList.observe(this, list -> {
            // The commodity dialog is built once and each event passes it the current showId and
            // list.
            if (commodityListDialog == null) {
                commodityListDialog = new CommodityListDialog(this);
            }
            commodityListDialog.show(showId, list);
        });
        viewModel.uc.showPayResultDialog.observe(this, b -> {
            // A true result opens the success dialog and false opens the failure dialog; a new
            // dialog is built each time.
            if (b) {
                new PaySucceedDialog(this).show();
            } else {
                new PayFailedDialog(this).show();
            }
        });
        viewModel.uc.goPurchaseMessage.observe(this, list -> CommonHelper.goPurchase(this, list));
        viewModel.uc.isOpenClear.observe(this, isOpen -> {
            // Registers these views with the clear layout when the mode is on; turning it off
            // unregisters all of them.
            if (isOpen) {
                binding.clearLayout.addClearViews(binding.userInfo, binding.topContainer, binding.anmLotteryView, binding.clearHint, binding.bottomContainer, binding.lottieContainer);
            } else {
                binding.clearLayout.removeAllClearViews();
            }
        });
        viewModel.uc.addTopScrollNotice.observe(this, text -> {
            // The scroll listener is installed only for the first notice. It shows the notice icon
            // while text scrolls and hides it when scrolling finishes.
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
        viewModel.uc.showFollowPopu.observe(this, follow -> showFocusDialog());
        viewModel.uc.showLotteryPopu.observe(this, show -> showLotteryDialog(show));
        viewModel.uc.showFansGroupPopu.observe(this, message -> showWxCodeDialog(message));
        viewModel.uc.showGiftPanel.observe(this, aBoolean -> {
            // Built once with the showId and room id current at the first event; later events
            // reuse that instance.
            if (giftFragment == null) {
                giftFragment = new GiftPanelDialog(this, showId, viewModel.getRoomId());
            }
            giftFragment.show();
        });
        viewModel.uc.autoPraiseBubble.observe(this, praise -> binding.praiseBubble.startAnimation(100));
        viewModel.uc.showPraiseBubble.observe(this, aBoolean -> binding.praiseBubble.createAnimView());
        viewModel.uc.showSharePopu.observe(this, o -> showShareDialog(false));
        viewModel.uc.goLottery.observe(this, lottoryConditionList -> {
            // A null list means no conditions to show, so the mini player is attempted and then
            // goLottery runs. The callback ignores isSupport, so goLottery runs whatever result
            // the mini player reports.
            if (lottoryConditionList == null) {
                showSmallVideo(isSupport -> LiveShopHelper.getInstance().goLottery(this, viewModel.lotteryId));
            } else {
                // A non-null list opens the condition dialog instead.
                showLotteryConditionDialog(lottoryConditionList);
            }
        });
        viewModel.uc.playbackVideoList.observe(this, playbackFileBeans -> {
            // A null or empty playback list leaves the seek bar untouched; otherwise it is bound
            // to the main player and started.
            if (!CollectionUtil.isEmpty(playbackFileBeans)) {
                binding.videoSeek.setPlaybackFileBeans(playbackFileBeans);
                binding.videoSeek.setVideoView(binding.mainVideo);
                binding.videoSeek.start();
            }
        });
        binding.imageTv.setOnClickListener(v -> {
            // isShowTv makes checkResumePlay return early while the casting view is up. The
            // completion callback clears the flag and resumes through checkResumePlay.
            isShowTv = true;
            binding.mainVideo.pauseFromUser();
            HpplayManager.INSTANCE.connect(binding.clearLayout, viewModel.playAddress.get(), true, null, () -> {
                isShowTv = false;
                checkResumePlay();
                return null;
            });
        });
    }

    /**
     * Built on first use; its click listener is bound once and reused for later lists.
     */
    private LotteryConditionListDialog lotteryConditionListDialog;

    private void showLotteryConditionDialog(ArrayList<String> lottoryConditionList) {
        if (lotteryConditionListDialog == null) {
            lotteryConditionListDialog = new LotteryConditionListDialog(this);
            lotteryConditionListDialog.setOnConditionClickListener(lottoryCondition -> {
                // Every choice closes the dialog first, and a condition string other than the
                // three below only closes it.
                lotteryConditionListDialog.dismiss();
                switch (lottoryCondition) {
                    case "chat":
                        RxTimerUtil rxTimerUtil = new RxTimerUtil();
                        // For the chat condition the input box opens 500 ms after the click, not
                        // at once.
                        rxTimerUtil.timer(500, number -> {
                            showSendMessageEt();
                        });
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
        lotteryConditionListDialog.show(lottoryConditionList);
    }

    private void showShareDialog(boolean isBooster) {
        // Stored before the null check, so mIsBooster changes even when no sheet is shown.
        mIsBooster = isBooster;
        LiveInfoDetailBean detailBean = viewModel.entity.get();
        if (detailBean == null) {
            return;
        }
        if (qmuiBottomSheet == null) {
            qmuiBottomSheet = new QMUIBottomSheet(this);
            View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_share, null);
            // Clicks within 1000 ms of the previous accepted one are dropped by throttleFirst.
            // This handler uses the detailBean captured when the sheet was first built.
            RxView.clicks(view.findViewById(R.id.ll_share_friend)).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        LiveShopHelper.getInstance().shareWxProgram(this, detailBean.getId(), detailBean.getCover_url(), detailBean.getTitle(), mIsBooster);
                        qmuiBottomSheet.dismiss();
                    });
            // The moment button builds a poster whose save button shares, and the poster button
            // below builds one whose save button only stores the image.
            view.findViewById(R.id.ll_share_moment).setOnClickListener(v -> {
                showPosterDialog(true, mIsBooster);
                qmuiBottomSheet.dismiss();
            });
            view.findViewById(R.id.ll_share_poster).setOnClickListener(v -> {
                showPosterDialog(false, mIsBooster);
                qmuiBottomSheet.dismiss();
            });
            qmuiBottomSheet.addContentView(view);
        }
        qmuiBottomSheet.show();
    }

    private void showLotteryDialog(boolean show) {
        // Any open lottery popup is closed first, so a false event only closes it.
        if (lotteryPopu != null) {
            lotteryPopu.dismiss();
        }
        if (!show) {
            return;
        }
        lotteryPopu = QMUIPopups.fullScreenPopup(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_lottery, null);
        view.findViewById(R.id.btn_live_room_lottery_close).setOnClickListener(v -> lotteryPopu.dismiss());
        view.findViewById(R.id.btn_live_room_lottery_in).setOnClickListener(v -> {
            // Joining calls the view model and then closes the popup.
            viewModel.joinLottery();
            lotteryPopu.dismiss();
        });
        lotteryPopu.addView(view).show(binding.clearLayout);
    }

    /**
     * Does nothing until the room details are loaded, and replaces any open follow popup with one
     * filled from the owner's nickname, avatar and signature.
     */
    private void showFocusDialog() {
        LiveInfoDetailBean detailBean = viewModel.entity.get();
        if (detailBean == null) {
            return;
        }
        if (attentionPopu != null) {
            attentionPopu.dismiss();
        }
        attentionPopu = QMUIPopups.fullScreenPopup(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_attention, null);
        ImageView liveRoomHead = view.findViewById(R.id.img_live_room_head);
        TextView liveRoomName = view.findViewById(R.id.tv_live_room_name);
        liveRoomName.setText(detailBean.getOwner_nickname());
        ImageUtil.setImageUri(liveRoomHead, detailBean.getOwner_avatar_url());
        view.findViewById(R.id.btn_popu_attention_close).setOnClickListener(v -> attentionPopu.dismiss());
        TextView liveRoomSignature = view.findViewById(R.id.tv_live_room_signature);
        liveRoomSignature.setText(detailBean.getOwner_signature());
        view.findViewById(R.id.btn_live_room_follow).setOnClickListener(v -> {
            // The follow button calls setIsSubscription with false, the same call the unsubscribe
            // dialog's confirm button makes.
            viewModel.setIsSubscription(false);
            attentionPopu.dismiss();
        });
        attentionPopu.addView(view).show(binding.clearLayout);
    }

    /**
     * Replaces any open popup of this kind with one showing the group name and picture from the
     * message.
     */
    private void showWxCodeDialog(FansGroupMessage message) {
        if (wxCodePopu != null) {
            wxCodePopu.dismiss();
        }
        wxCodePopu = QMUIPopups.fullScreenPopup(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_wx_code, null);
        View mainContent = view.findViewById(R.id.wxcode_main_content);
        ImageView wxCode = mainContent.findViewById(R.id.btn_popu_wxcode_code);
        TextView wxName = mainContent.findViewById(R.id.btn_popu_wxcode_name);
        wxName.setText(message.getGroup_name());
        ImageUtil.setImageUri(wxCode, message.getPicture_url());
        view.findViewById(R.id.btn_popu_wxcode_close).setOnClickListener(v -> wxCodePopu.dismiss());
        view.findViewById(R.id.btn_popu_wxcode_save).setOnClickListener(v -> {
            // Only mainContent is drawn into the bitmap, so the close and save buttons outside it
            // are left out. The file name is the current millisecond time plus a suffix.
            String path = FileUtils.saveBitmap(this, QMUIDrawableHelper.createBitmapFromView(mainContent), System.currentTimeMillis() + "_wxcode.jpg");
            // A null or empty path from saveBitmap counts as failure.
            if (!TextUtils.isEmpty(path)) {
                ToastUtils.showToast("保存成功");
            } else {
                ToastUtils.showToast("保存失败");
            }
        });
        wxCodePopu.addView(view).show(binding.clearLayout);
    }

    /**
     * isFriendShare changes the save button's label and what follows a successful save: true
     * shares the saved file, false only shows a toast.
     */
    private void showPosterDialog(boolean isFriendShare, boolean isBooster) {
        LiveInfoDetailBean detailBean = viewModel.entity.get();
        if (detailBean == null) {
            ToastUtils.showToast("获取数据失败");
            return;
        }
        QMUIFullScreenPopup popu = QMUIPopups.fullScreenPopup(this);
        View poster = getPosterView(detailBean, isBooster);
        View v = poster.findViewById(R.id.poster_main_content);
        poster.findViewById(R.id.btn_share_poster_close).setOnClickListener(v1 -> popu.dismiss());
        Button button = poster.findViewById(R.id.btn_share_poster_save);
        if (isFriendShare) {
            button.setText("分享海报");
        }
        button.setOnClickListener(v1 -> {
            // Renders only the poster_main_content view into the file.
            String path = FileUtils.saveBitmap(this, QMUIDrawableHelper.createBitmapFromView(v), System.currentTimeMillis() + "_poster.jpg");
            if (!TextUtils.isEmpty(path)) {
                if (isFriendShare) {
                    LiveShopHelper.getInstance().shareWxFriend(this, path);
                } else {
                    ToastUtils.showToast("保存成功");
                }
            } else {
                // The failure toast text also depends on isFriendShare.
                if (isFriendShare) {
                    ToastUtils.showToast("保存失败");
                } else {
                    ToastUtils.showToast("生成图片失败");
                }
            }
        });
        popu.addView(poster).show(binding.clearLayout);
    }

    /**
     * Inflates the poster and fills the share QR code from the show id and booster flag, plus the
     * cover image.
     */
    private View getPosterView(LiveInfoDetailBean detailBean, boolean isBooster) {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_live_room_share_poster, null);
        Bitmap bitmap = LiveShopHelper.getInstance().createShareQRCode(detailBean.getId(), isBooster);
        ImageView ivPoster = view.findViewById(R.id.img_share_poster_code);
        ivPoster.setImageBitmap(bitmap);
        ImageView ivOuterCover = view.findViewById(R.id.img_share_poster_main);
        ImageUtil.setImageUri(ivOuterCover, detailBean.getCover_url());
        ImageView ivOwnerHead = view.findViewById(R.id.img_share_poster_owenr_head);
        TextView tvOwnerName = view.findViewById(R.id.tv_share_poster_owenr_name);
        RelativeLayout rlMainBg = view.findViewById(R.id.poster_main_content);
        // The booster variant uses the booster background and shows the current user's avatar and
        // name. If no user info is returned, those two views keep their layout visibility.
        if (isBooster) {
            rlMainBg.setBackgroundResource(R.mipmap.live_shop_booster_share_bg);
            OuterUserInfo outerUserInfo = LiveShopHelper.getInstance().getUserInfo();
            if (outerUserInfo != null) {
                ImageUtil.setImageUri(ivOwnerHead, outerUserInfo.getAvatarUrl());
                tvOwnerName.setText(outerUserInfo.getNickName());
                ivOwnerHead.setVisibility(View.VISIBLE);
                tvOwnerName.setVisibility(View.VISIBLE);
            }
        } else {
            // The plain variant uses the standard background and hides the user avatar and name.
            rlMainBg.setBackgroundResource(R.mipmap.live_shop_share_bg);
            ivOwnerHead.setVisibility(View.GONE);
            tvOwnerName.setVisibility(View.GONE);
        }
        return view;
    }

    private void showBoosterListDialog() {
        if (boosterListDialog == null) {
            boosterListDialog = new BoosterListDialog(this);
            // The go-booster button opens the share sheet in booster mode.
            boosterListDialog.setOnGoBoosterClickListener(() -> showShareDialog(true));
        }
        // The data check runs on every call, even after the dialog exists. With no details or an
        // empty room id, only the toast appears.
        if (viewModel.entity.get() == null || TextUtils.isEmpty(viewModel.getRoomId())) {
            ToastUtils.showToast("获取数据失败");
            return;
        }
        boosterListDialog.show(viewModel.entity.get().getId(), viewModel.getRoomId());
    }

    /**
     * Shows the input row, focuses the field with the cursor at the end and requests the soft
     * keyboard. A new keyboard listener is set on each call.
     */
    private void showSendMessageEt() {
        binding.btmEiteLl.setVisibility(View.VISIBLE);
        EditText editText = binding.messageEt;
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up the clear layout is closed and the row is padded by the
                // keyboard height, so an 800 px keyboard gives 800 px of bottom padding.
                binding.clearLayout.close();
                binding.btmEiteLl.setPadding(0, 0, 0, height);
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard hides, the clear layout reopens and the input row is hidden
                // again.
                binding.clearLayout.open();
                binding.btmEiteLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Confirmation dialog limited to 74% by setMaxPercent. Its confirm button calls
     * setIsSubscription with false, and its other button only closes.
     */
    private void showUnSubscriptionDialog() {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setLayout(R.layout.dialog_uisubscription_hint);
        builder.setMaxPercent(0.74f);
        QMUIDialog qmuiDialog = builder.setChangeAlphaForPressOrDisable(false).create();
        qmuiDialog.findViewById(R.id.tv_un_subscription_no).setOnClickListener(v -> qmuiDialog.dismiss());
        qmuiDialog.findViewById(R.id.tv_un_subscription_y).setOnClickListener(v -> {
            viewModel.setIsSubscription(false);
            qmuiDialog.dismiss();
        });
        qmuiDialog.show();
    }

    /**
     * Single-button confirmation limited to 60% by setMaxPercent; the button only dismisses it.
     */
    private void showSubscriptionDialog(Boolean b) {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setLayout(R.layout.dialog_subscription_ok);
        builder.setMaxPercent(0.6f);
        QMUIDialog qmuiDialog = builder.setChangeAlphaForPressOrDisable(false).create();
        qmuiDialog.findViewById(R.id.btn_subscription_i_know).setOnClickListener(v -> qmuiDialog.dismiss());
        qmuiDialog.show();
    }

    //    ---------------------------------------------小视频悬浮窗------------------------------
    private OnShowSmallVideoListener onShowSmallVideoListener;

    public void showSmallVideo(OnShowSmallVideoListener onShowSmallVideoListener) {
        this.onShowSmallVideoListener = onShowSmallVideoListener;
        // From API 23 the overlay permission goes through FloatingPermissionDialog, while older
        // versions go straight to showInnerVideoView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FloatingPermissionDialog.check(this, new FloatingPermissionDialog.FloatingPermissionListener() {
                @Override
                public void hasPermission() {
                    isRequestFloatPermission = false;
                    showInnerVideoView();
                }

                @Override
                public void requestPermission() {
                    // Opens the overlay-permission settings for this package; the flow continues
                    // in onActivityResult with REQUEST_OVERLAY_CODE.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_OVERLAY_CODE);
                }
            });
        } else {
            showInnerVideoView();
        }
    }

    public void setOnShowSmallVideoListener(OnShowSmallVideoListener onShowSmallVideoListener) {
        this.onShowSmallVideoListener = onShowSmallVideoListener;
    }

    /**
     * isSupport is true when the mini player was started, and false when overlays are not allowed
     * or the view model reports state 3 or 1.
     */
    public interface OnShowSmallVideoListener {
        void onShowSmallVideo(boolean isSupport);
    }

    /**
     * Created together with the floating view; it delays the first show by 500 ms.
     */
    private RxTimerUtil rxTimerUtil;
    private FloatingView videoInnerFloatView = null;
    /**
     * Set true on each attempt and read by the floating view's show listener. checkResumePlay
     * clears it when it hides the mini player.
     */
    private boolean isCanShow;
    private IjkVideoView smallVideo;
    /**
     * True only from onActivityResult until the next checkResumePlay, or until hasPermission
     * clears it.
     */
    boolean isRequestFloatPermission;
    private String TAG = "LivePortraitActiveRoomActivity";

    private void showInnerVideoView() {
        isCanShow = true;
        // Re-checks the permission itself, since onActivityResult calls here whatever the user
        // chose in settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            if (onShowSmallVideoListener != null) {
                onShowSmallVideoListener.onShowSmallVideo(false);
            }
            return;
        }
        // The view model's states 3 and 1 report false to the listener and build nothing.
        if (viewModel.checkState(3) || viewModel.checkState(1)) {
            if (onShowSmallVideoListener != null) {
                onShowSmallVideoListener.onShowSmallVideo(false);
            }
            return;
        }
        // The floating view and its player are built once and reused, with the player bound to
        // playAddress as it was at build time. The bottom-right margins are 16 dp and 60 dp, which
        // is 48 px and 180 px at density 3.
        if (videoInnerFloatView == null) {
            rxTimerUtil = new RxTimerUtil();
            videoInnerFloatView = new FloatingView.Builder(getApplication())
                    .setGravity(Gravity.BOTTOM | Gravity.RIGHT)
                    .setResId(R.layout.lyout_live_small_video)
                    .setFloating(Floating.INNER)
                    .setMarginX(QMUIDisplayHelper.dp2px(this, 16))
                    .setMarginY(QMUIDisplayHelper.dp2px(this, 60))
                    .setShowListener(() -> {
                        // The floating view is shown only while isCanShow is true.
                        return isCanShow;
                    })
                    .build();
            smallVideo = (IjkVideoView) videoInnerFloatView.findViewById(R.id.small_video);
            smallVideo.setVideoAspectRatio(1);
            smallVideo.setVideoURI(Uri.parse(viewModel.playAddress.get()));
            // Playback errors only show a toast and are marked handled.
            smallVideo.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    ToastUtils.showToast("播放失败");
                    return true;
                }
            });
            videoInnerFloatView.findViewById(R.id.img_small_video_close).setOnClickListener(v -> {
                // Closing hides and stops the mini player but keeps it for the next attempt.
                videoInnerFloatView.hide();
                smallVideo.stopPlayback();
            });
            // Tapping the mini player starts this activity again with room_show_id set to the
            // current showId.
            videoInnerFloatView.findViewById(R.id.fl_small_video_root).setOnClickListener(v -> {
                Bundle params = new Bundle();
                params.putLong("room_show_id", showId);
                Intent intent = new Intent(LivePortraitActiveRoomActivity.this, LivePortraitActiveRoomActivity.class);
                intent.putExtras(params);
                startActivity(intent);
            });
        }
        // Lets setFloatingViewVisible start and stop the mini player as visibility changes.
        ActivityLifeCycle.getInstance().addVisibleListener(this);
        // When the show is not horizontal, the player fills the floating layout.
        if (!viewModel.entity.get().isHorizontalScreen()) {
            smallVideo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Playback starts at once, and the floating view appears 500 ms later.
        smallVideo.start();
        rxTimerUtil.timer(500, number -> {
            videoInnerFloatView.show();
        });
        if (onShowSmallVideoListener != null) {
            onShowSmallVideoListener.onShowSmallVideo(true);
        }
    }

    /**
     * Starts the mini player when reported visible and stops playback otherwise.
     */
    @Override
    public void setFloatingViewVisible(boolean isVisible) {
        if (isVisible) {
            smallVideo.start();
        } else {
            smallVideo.stopPlayback();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume re-evaluates the mini player and the main stream.
        checkResumePlay();
    }

    /**
     * True from the casting click until the casting completion callback runs.
     */
    private boolean isShowTv;

    private void checkResumePlay() {
        // skip while the screen-casting view is still shown
        if (isDestroyed() || isFinishing() || (isShowTv && findViewById(65670) != null)) {
            return;
        }
        // The in-app floating mini player is only for while the user is away from this room. On
        // a resume it is hidden, playback stops, and the visibility listener is removed.
        if (videoInnerFloatView != null && isCanShow) {
            // The resume that follows the overlay-permission settings screen leaves the mini
            // player as it is. onActivityResult sets isRequestFloatPermission to true, and this
            // resume resets it to false.
            if (isRequestFloatPermission) {
                isRequestFloatPermission = false;
            } else {
                ActivityLifeCycle.getInstance().removeVisibleListener(this);
                videoInnerFloatView.hide();
                smallVideo.stopPlayback();
                isCanShow = false;
            }
        }
        // When the view model reports state 2 and the main player has a URL, the stream is
        // stopped, set to the same URL again and restarted.
        if (viewModel.checkState(2) && !TextUtils.isEmpty(binding.mainVideo.getUrl())) {
            binding.mainVideo.stopPlayback();
            binding.mainVideo.setVideoURI(Uri.parse(binding.mainVideo.getUrl()));
            binding.mainVideo.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters both listeners and stops the bubble animation. The floating view is hidden,
        // cleared and nulled so later checks skip it.
        NetworkChangeManager.getInstance().removeOnNetworkChangeListener(this);
        ActivityLifeCycle.getInstance().removeVisibleListener(this);
        binding.praiseBubble.stopAnimator();
        if (videoInnerFloatView != null) {
            videoInnerFloatView.hide();
            videoInnerFloatView.clear();
            videoInnerFloatView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY_CODE) {
            // The call comes first and the flag is raised afterwards.
            showInnerVideoView();
            isRequestFloatPermission = true;
        }
    }

    @Override
    public void onChange(int type) {
        // Only a lost connection and a mobile connection produce a tip; other types are ignored.
        if (type == NetworkUtil.TYPE_NOT_CONNECTED) {
            showTipDialog("网络连接已断开");
        } else if (type == NetworkUtil.TYPE_MOBILE) {
            showTipDialog("当前为移动网络");
        }
    }

    private void showPlayErrorDialog() {
        // Cancel only closes the dialog. OK closes it and reloads the show through initData with
        // the same showId.
        new QMUIDialog.MessageDialogBuilder(this).setTitle("播放失败").setMessage("是否重新加载？").addAction(R.string.cancel, (dialog, index) -> {
            dialog.dismiss();
        }).addAction(R.string.ok, (dialog, index) -> {
            dialog.dismiss();
            viewModel.initData(String.valueOf(showId));
        }).show();
    }

    private void showTipDialog(String str) {
        // No tip is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        QMUITipDialog mTipDialog = new QMUITipDialog.Builder(this).setTipWord(str).create();
        mTipDialog.show();
        // The tip closes itself 1500 ms later through a Handler on the calling thread's looper.
        new Handler().postDelayed(() -> mTipDialog.dismiss(), 1500);
    }

    @Override
    protected boolean setStatusBarDarkMode() {
        return true;
    }
}
