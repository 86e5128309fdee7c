/*
 * Drives the live-room screen. initData loads the show details, adds the viewer's follow state
 * and, for state 3, the playback info. initLiveRoomView then fills the bindable fields for one of
 * three modes: live (state 2), playback (state 3), or any other state, which is handled as a
 * forenotice. Room messages arrive from the base class through the on* callbacks; they update the
 * same fields or fire one-shot events in uc, which the view observes for popups, dialogs and
 * scrolling. Live chat is only accepted after the history request ends, because initMessageEmitter
 * runs from its completion or error path. onEnterRoomSuccess retries loads that were skipped while
 * getRoomId() was empty.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.business.FloatGiftViewManager;
import com.norrenia.liveshop.business.GiftsManager;
import com.norrenia.liveshop.business.LottieViewManager;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.core.bus.RxSubscriptions;
import com.norrenia.liveshop.core.bus.event.SingleLiveEvent;
import com.norrenia.liveshop.core.utils.CollectionUtil;
import com.norrenia.liveshop.core.utils.DateUtils;
import com.norrenia.liveshop.core.utils.RxTimerUtil;
import com.norrenia.liveshop.entity.CommodityListBean;
import com.norrenia.liveshop.entity.GiftBean;
import com.norrenia.liveshop.entity.JoinLotteryBean;
import com.norrenia.liveshop.entity.LotteryBean;
import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;
import com.norrenia.liveshop.entity.general.FollowedBean;
import com.norrenia.liveshop.entity.message.CommodityAddMessage;
import com.norrenia.liveshop.entity.message.CommodityDeleteMessage;
import com.norrenia.liveshop.entity.message.DisablePluginMessage;
import com.norrenia.liveshop.entity.message.EnablePluginMessage;
import com.norrenia.liveshop.entity.message.FansGroupMessage;
import com.norrenia.liveshop.entity.message.FollowMessage;
import com.norrenia.liveshop.entity.message.GiftMessage;
import com.norrenia.liveshop.entity.message.HideCommodityMessage;
import com.norrenia.liveshop.entity.message.LiveStartMessage;
import com.norrenia.liveshop.entity.message.LiveStopMessage;
import com.norrenia.liveshop.entity.message.LotteryDownMessage;
import com.norrenia.liveshop.entity.message.LotteryUpMessage;
import com.norrenia.liveshop.entity.message.NoticeMessage;
import com.norrenia.liveshop.entity.message.ShowCommodityMessage;
import com.norrenia.liveshop.entity.message.UserChatMessage;
import com.norrenia.liveshop.entity.message.UserEnterMessage;
import com.norrenia.liveshop.event.AttentionEvent;
import com.norrenia.liveshop.event.PayResult;
import com.norrenia.liveshop.ui.CommonHelper;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;
import com.norrenia.modulecommon.liveshop.model.PlaybackFileBean;
import com.norrenia.modulecommon.liveshop.model.PlaybackInfoBean;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiError;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.ds.http.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.Response;

public class LiveRoomViewModel extends BaseLiveRoomModel {
    /**
     * Bus subscription for payment results; it is created in registerRxBus and removed from
     * RxSubscriptions in removeRxBus.
     */
    private Disposable paySubscription;
    /**
     * Id of the show currently loaded. initData rewrites it, so onLiveStarted switches the room to
     * the new show id, while onLiveStop and onLoginSucceed reload this one.
     */
    private String liveId;

    //快捷消息
    private String[] quickWords = {"讲的不错哦", "为主播点赞", "666666", "下次还要继续关注"};
    /**
     * Guards the clear-screen hint so it is shown only on the first live or playback load of this
     * view model, not on every reload triggered by start, stop or login messages.
     */
    private boolean isFirstCreate = true ;
    public LiveRoomViewModel(Application application) {
        super(application);
    }

    //预览播放封面
    public ObservableField<String> previewCoverUrl = new ObservableField<>();
    /**
     * Visibility of the invitation plugin entry, driven by setPluginsVisible with the "invitation"
     * key.
     */
    public ObservableField<Boolean> isShowBooster = new ObservableField<>();
    /**
     * Visibility of the fans-group entry, driven by setPluginsVisible with the "fans-group" key.
     */
    public ObservableField<Boolean> isShowWxgroup = new ObservableField<>();
    public ObservableField<Boolean> videoSeekSwitch = new ObservableField<>(); //视频seek界面控制开关
    public ObservableField<Integer> lickCount = new ObservableField<>();//点赞数量
    public ObservableField<LiveInfoDetailBean> entity = new ObservableField<>();
    public ObservableField<Boolean> isShowClearHint = new ObservableField<>(); //消息清屏引导效果
    public ObservableField<CommodityDetailsBean> commodity = new ObservableField<>();
    public ObservableField<Boolean> lotteryIsVisible = new ObservableField<>(); //抽奖开关
    public ObservableField<Boolean> commodityIsVisible = new ObservableField<>();
    public ObservableField<String> startTime = new ObservableField<>();
    public ObservableField<Integer> commodityNum = new ObservableField<>();
    public ObservableField<String> playAddress = new ObservableField<>();
    public ObservableField<Boolean> isSubscription = new ObservableField<>();
    public ObservableField<String> etMessageText = new ObservableField<>();
    public ObservableField<Boolean> isPlayPraiseAnimation = new ObservableField<>(); //播放点赞动画

    /**
     * Chat rows are bound to item_live_room_messge through the BR.viewModel variable. New live
     * messages go to index 0, so index 0 holds the newest message.
     */
    public ItemBinding<LiveRoomMessageItemViewModel> messageItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_live_room_messge);
    public ObservableList<LiveRoomMessageItemViewModel> messageObservableList = new ObservableArrayList<>();
    //快捷消息
    public ItemBinding<QuickWordsItemViewModel> quickWordsItemBinding = ItemBinding.of(BR.viewModel,R.layout.item_live_room_quickwords);
    /**
     * Filled once from quickWords by initData; the isEmpty check there stops reloads from
     * appending duplicates.
     */
    public ObservableList<QuickWordsItemViewModel> quickWordsObservableList = new ObservableArrayList<>();
    /**
     * One-shot events the view observes; the view model never touches views directly.
     */
    public UiChangeObservable uc = new UiChangeObservable();
    /**
     * Captured inside Flowable.create in initMessageEmitter; it stays null until that stream is
     * subscribed, and onUserChat ignores messages while it is null.
     */
    private FlowableEmitter<UserChatMessage> messageEmitter;
    /**
     * Subscription for the chat stream, used to request items one at a time and cancelled in
     * removeRxBus.
     */
    private Subscription messageSubscription;
    /**
     * Passes true, so a successful follow from this button also fires subscriptionSuccess.
     */
    public BindingCommand subscriptionClick = new BindingCommand(() -> setIsSubscription(true));
    /**
     * Hands the current room id to the view so it can open the commodity list for that room.
     */
    public BindingCommand shopsClick = new BindingCommand(() -> uc.showCommodityList.setValue(getRoomId()));
    public BindingCommand giftClick = new BindingCommand(() -> uc.showGiftPanel.call());
    public BindingCommand shareClick = new BindingCommand(() -> uc.showSharePopu.call());
    /**
     * Requires login; the like is only sent for a logged-in viewer.
     */
    public BindingCommand praiseClick = new BindingCommand(() -> {
        if (checkNoLoging())
            return;
        // ObservableField only notifies on a changed value, so forcing false then true makes the
        // animation replay on every tap even when it was already true.
        isPlayPraiseAnimation.set(false);
        isPlayPraiseAnimation.set(true);
        uc.showPraiseBubble.call();
        setLikeCount();
    });
    /**
     * Posts whatever commodity the floating card currently holds, which may be null if none has
     * been shown yet.
     */
    public BindingCommand floatShopClick = new BindingCommand(() -> {
        uc.goPurchaseMessage.postValue(commodity.get());
    });
    public BindingCommand tvMessageClick = new BindingCommand(() -> {
        if (checkNoLoging())
            return;
        uc.showSendMessageEt.call();
    });

    /**
     * Validation and sending are in sendMessage; the input field is only cleared on a successful
     * send.
     */
    public BindingCommand sendMessageClick = new BindingCommand(() -> sendMessage());

    /**
     * Does nothing until the follow state is known. When the viewer already follows, the view is
     * asked to confirm unfollowing through unSubscriptionHint; otherwise it follows directly and
     * no success popup is shown (the argument is false).
     */
    public BindingCommand topSubscriptionClick = new BindingCommand(() -> {
        if (isSubscription.get() == null) return;
        if (isSubscription.get()) {
            uc.unSubscriptionHint.call();
        } else {
            setIsSubscription(false);
        }
    });

    /**
     * Uses only the first configured fans group. With no entity, no advance config or an empty
     * group list, a toast is shown instead of the popup.
     */
    public BindingCommand wxGroupClick = new BindingCommand(() -> {
        LiveInfoDetailBean entity = this.entity.get();
        if (entity == null || entity.getAdvance_config() == null || CollectionUtil.isEmpty(entity.getAdvance_config().getFans_groups())) {
            ToastUtils.showToast("暂无优惠群");
            return;
        }
        List<LiveInfoDetailBean.AdvanceConfigBean.FansGroupBean> fansGroupBeans = entity.getAdvance_config().getFans_groups();
        FansGroupMessage fansGroupMessage = new FansGroupMessage();
        fansGroupMessage.setPicture_url(fansGroupBeans.get(0).getPicture_url());
        fansGroupMessage.setGroup_name(fansGroupBeans.get(0).getName());
        uc.showFansGroupPopu.postValue(fansGroupMessage);
    });

    public BindingCommand lotteryClick = new BindingCommand(() -> joinLottery());
    /**
     * Id of the lottery most recently found by joinLottery; it is set inside the request chain
     * before the join call is made.
     */
    public long lotteryId;

    /**
     * Loads or reloads the room. getShowDetail is followed by a blocking follow-state lookup, then
     * a blocking playback lookup for state 3, a cache step keyed by the live id, and a scheduler
     * switch. The result reaches initLiveRoomView only when it is non-null.
     */
    public void initData(String liveId){
        this.liveId = liveId;
        // Carries the playback list out of the map stage into onSuccess, because the chain's value
        // type stays LiveInfoDetailBean. It stays null for any state other than 3.
        AtomicReference<List<PlaybackInfoBean>> playbackInfoBeans = new AtomicReference();
        ApiHelper.getLiveShopApi().getShowDetail(liveId)
                .flatMap(liveInfoDetailBean -> Observable.just(checkIsFollow(liveInfoDetailBean)))
                .map(liveInfoDetailBean -> {
                    if (liveInfoDetailBean.getState() == 3) {
                        // Blocking Retrofit execute call, made inside the stream; only state 3
                        // fetches playback info.
                        playbackInfoBeans.set(ApiHelper.getLiveShopApi().getPlaybackInfo(liveId).execute().body());
                    }
                    return liveInfoDetailBean;
                })
                .compose(CacheTransformer.transformerAddParam(liveId,LiveInfoDetailBean.class))
                .compose(Transformer.switchSchedulers(this))
                .subscribe(new CommonObserver<LiveInfoDetailBean>() {
                    @Override
                    protected void onSuccess(LiveInfoDetailBean response) {
                        if(response != null) {
                            initLiveRoomView(response, playbackInfoBeans);
                        }
                    }
                });

        // Runs on every initData call, but the list is only populated while it is empty, so
        // reloads keep a single set of quick words.
        if(CollectionUtil.isEmpty(quickWordsObservableList)){
            for(String s : quickWords){
                QuickWordsItemViewModel quickWordsItemViewModel= new QuickWordsItemViewModel(this,s);
                quickWordsObservableList.add(quickWordsItemViewModel);
            }
        }
    }

    /**
     * Publishes the entity first so later steps and other methods can read it via entity.get(). It
     * then branches on state: 2 sets up live playback, chat and the floating commodity; 3 does the
     * same from playback files; anything else shows the forenotice countdown and preview. The
     * follow state is copied last for every branch.
     */
    private void initLiveRoomView(LiveInfoDetailBean response,
                             AtomicReference<List<PlaybackInfoBean>> playbackInfoBeans) {
        entity.set(response);
        // Live branch. Seek is turned off because a live stream cannot be scrubbed.
        if (response.getState() == 2) { //直播中
            initLiveIngView(response);
            getHistoryChat();
            videoSeekSwitch.set(false);
            getFloatCommodity(response.getId());
            List<LiveInfoDetailBean.ViewStreamsBean> view_streams = response.getView_streams();
            // With no view streams, the first output stream of the joined room is used. If the
            // room is not joined yet, onEnterRoomSuccess fills the address later, since
            // playAddress is still empty.
            if (CollectionUtil.isEmpty(view_streams)) {
                if (roomInfoBean != null && !CollectionUtil.isEmpty(roomInfoBean.getOutputStreams())) {
                    playAddress.set(roomInfoBean.getOutputStreams().get(0).getPlayAddress());
                }
            } else {
                // Takes the first stream that has a non-empty address. If every address is empty,
                // playAddress keeps its previous value.
                for(LiveInfoDetailBean.ViewStreamsBean viewStreamsBean : view_streams){
                    if(!TextUtils.isEmpty(viewStreamsBean.getPlay_address())){
                        playAddress.set(viewStreamsBean.getPlay_address());
                        break;
                    }
                }
            }
        } else if (response.getState() == 3) {
            // Playback branch. Nothing is set up when the playback request gave no body. Video and
            // seek are only enabled when the list is non-empty, and only the first playback
            // entry's files are played.
            if(playbackInfoBeans.get() != null){
                initLiveIngView(response);
                getHistoryChat();
                getFloatCommodity(response.getId());
                if(!CollectionUtil.isEmpty(playbackInfoBeans.get())) {
                    uc.playbackVideoList.setValue(playbackInfoBeans.get().get(0).getFiles());
                    videoSeekSwitch.set(true);
                }
            }
        } else {   //预告
            // Forenotice branch. Plugins are still applied, but clear-screen mode is disabled
            // because there is no chat to clear.
            setPluginState(response);
            uc.isOpenClear.postValue(false);
            // The countdown text is computed once here from the planned start time; it is not
            // refreshed by this class.
            startTime.set(DateUtils.calculateDifferent(entity.get().getPlan_start_time())+" 后开播");
            if(response.isForenotice()) {
                LiveInfoDetailBean.ForenoticeVideoBean videoBean = response.getForenotice_video();
                // Without a usable forenotice video, the forenotice picture is shown as the
                // preview cover instead.
                if(videoBean == null || CollectionUtil.isEmpty(videoBean.getVersions())) {
                    previewCoverUrl.set(response.getForenotice_picture_url());
                } else{
                    // Wraps the first version with a non-empty URL into a single-entry playback
                    // list, using the video's overall duration. If every URL is empty, neither the
                    // cover nor a video is set.
                    for(LiveInfoDetailBean.ForenoticeVideoBean.VersionsBean versionsBean : videoBean.getVersions()) {
                        if(!TextUtils.isEmpty(versionsBean.getUrl())) {
                            List<PlaybackFileBean> playbackFileBeans = new ArrayList<>();
                            PlaybackFileBean playbackFileBean = new PlaybackFileBean();
                            playbackFileBean.setFileUrl(versionsBean.getUrl());
                            playbackFileBean.setName(versionsBean.getName());
                            playbackFileBean.setFileDuration(response.getForenotice_video().getDuration());
                            playbackFileBeans.add(playbackFileBean);
                            uc.playbackVideoList.setValue(playbackFileBeans);
                            videoSeekSwitch.set(true);
                            break;
                        }
                    }
                }
            }
        }
        // Reads from entity rather than response; they are the same object because entity was set
        // at the start of this method.
        isSubscription.set(entity.get().isSubscription());
    }


    /**
     * Creates the live chat stream. The create lambda runs on an io thread and stores the emitter
     * there, so onUserChat starts forwarding shortly after this call returns. Items are delivered
     * on the main thread.
     */
    private void initMessageEmitter() {
        // With LATEST backpressure and one item requested at a time, chat that arrives faster than
        // the main thread consumes it is thinned: only the most recent unrequested message is
        // kept, and the ones in between are dropped.
        Flowable.<UserChatMessage>create(messageEmitter -> {
            this.messageEmitter = messageEmitter;
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserChatMessage>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        messageSubscription = s;
                        // Requests the first message only; each later message is requested after
                        // the previous one has been added.
                        messageSubscription.request(1);
                    }

                    @Override
                    public void onNext(UserChatMessage userChatMessage) {
                        LiveRoomMessageItemViewModel liveRoomMessageItemViewModel = new LiveRoomMessageItemViewModel(LiveRoomViewModel.this, userChatMessage);
                        // Inserts at index 0, so the newest message is on top. autoMoveToTop is
                        // posted as false here, unlike the true used after the history load.
                        messageObservableList.add(0,liveRoomMessageItemViewModel);
                        uc.autoMoveToTop.postValue(false);
                        // Asks for the next message only once this one is in the list, which keeps
                        // one UI insert in flight at a time.
                        messageSubscription.request(1);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared setup for the live and playback branches: applies plugins, shows the stored like
     * count, starts the automatic praise bubbles and enables clear-screen mode.
     */
    private void initLiveIngView(LiveInfoDetailBean response) {
        setPluginState(response);
        lickCount.set(response.getLike_count());
        uc.autoPraiseBubble.call();
        uc.isOpenClear.postValue(true);
        // The hint is shown for 2000 ms through a Handler on the calling thread's looper, then
        // hidden.
        if(isFirstCreate){
            isShowClearHint.set(true);
            new Handler().postDelayed(() -> isShowClearHint.set(false),2000);
            isFirstCreate = false;
        }
    }

    /**
     * Applies every enabled plugin key from the show config. Keys are shown only when state is 2
     * or 1; for any other state, including 3, each listed plugin is hidden.
     */
    private void setPluginState(LiveInfoDetailBean response) {
        LiveInfoDetailBean.AdvanceConfigBean advanceConfig = response.getAdvance_config();
        // With no advance config or an empty plugin list, nothing is changed, so earlier plugin
        // visibility stays as it was.
        if(advanceConfig == null || CollectionUtil.isEmpty(advanceConfig.getEnable_plugins()))
            return;
        for(String key : advanceConfig.getEnable_plugins())
            setPluginsVisible(key,response.getState() == 2 || response.getState() == 1);
    }

    /**
     * True only when an entity is loaded and its state equals the argument, so before the first
     * load every check returns false.
     */
    public boolean checkState(int state) {
        if (entity.get() == null || (entity.get().getState() != state))return false;
        return true;
    }



    /**
     * Created lazily by the first user-enter message and reused afterwards, so only one interval
     * runs at a time; removeRxBus cancels it.
     */
    private RxTimerUtil centerNoticeTimer;
    /**
     * Nicknames collected since the last timer tick; each tick consumes and clears them.
     */
    private ArrayList<String> centerUserNameList = new ArrayList<>();

    /**
     * Entry messages only queue the nickname; the banner text is built on the next timer tick,
     * which batches bursts of arrivals into one notice.
     */
    @Override
    public void onUserEnter(UserEnterMessage userEnterMessage) {
        if (userEnterMessage == null ) return;
        centerUserNameList.add(userEnterMessage.getUserNickname());
        if (centerNoticeTimer == null) {
            centerNoticeTimer = new RxTimerUtil();
            centerNoticeTimer.interval(3000, aLong -> {
                // Each tick hides the notice first. If nobody entered since the last tick, it
                // stays hidden, so a notice lasts one interval of 3000.
                isShowCenterNotice.set(false);
                if (CollectionUtil.isEmpty(centerUserNameList)) return;
                StringBuilder stringBuilder = new StringBuilder();
                String firstName = centerUserNameList.get(0);
                // Only the first nickname is shown, cut to 5 characters plus "...". For example,
                // "abcdefg" becomes "abcde...". An empty or null name falls back to the guest
                // label on the next line.
                String userName = firstName != null && firstName.length() > 5 ? firstName.substring(0, 5) + "..." : firstName;
                stringBuilder.append(TextUtils.isEmpty(userName) ? "游客" : userName);
                // For one arrival, the "来了" suffix is used; otherwise the count is added. With 3
                // queued names the text reads "abcde...等3人来了".
                stringBuilder.append(centerUserNameList.size() == 1 ? "来了" : "等" + centerUserNameList.size() + "人来了");
                centerNoticeText.set(stringBuilder.toString());
                centerUserNameList.clear();
                // The hide at the start of the tick and this show give observers a false-to-true
                // change, so the banner updates even when it was already visible.
                isShowCenterNotice.set(true);
            });
        }
    }

    @Override
    public void onNotice(NoticeMessage message) {
        if(message != null && !TextUtils.isEmpty(message.getContent()))
            uc.addTopScrollNotice.postValue(message.getContent());
    }

    public ObservableField<Boolean> isShowCenterNotice = new ObservableField<>();
    public ObservableField<String> centerNoticeText = new ObservableField<>();

    /**
     * A new show in the same room reloads the whole screen with the show id from the message,
     * which also replaces liveId.
     */
    @Override
    public void onLiveStarted(LiveStartMessage message) {
        initData(String.valueOf(message.getShowId()));
    }

    /**
     * Reloads the same show so the view switches to whatever state the server now reports.
     */
    @Override
    public void onLiveStop(LiveStopMessage message) {
        initData(liveId);
    }

    /**
     * Only adjusts the count after getFloatCommodity has set an initial value; before that,
     * messages are ignored.
     */
    @Override
    public void onAddCommodity(CommodityAddMessage message) {
        if(commodityNum.get() == null)
            return;
        commodityNum.set(commodityNum.get() + 1);
    }

    /**
     * Mirrors onAddCommodity: it is ignored until a count has been loaded.
     */
    @Override
    public void onDeleteCommodity(CommodityDeleteMessage message) {
        if(commodityNum.get() == null)
            return;
        commodityNum.set(commodityNum.get() - 1);
    }



    /**
     * Re-fetches the commodity list for the message's show id, and the first entry marked as
     * showing becomes the floating card.
     */
    @Override
    public void onShowCommodity(ShowCommodityMessage message) {
        if (message == null) return;
        getFloatCommodity(message.getShowId());
    }

    @Override
    public void onHideCommodity(HideCommodityMessage message) {
        commodityIsVisible.set(false);
    }

    /**
     * Chat arriving before initMessageEmitter has run (history still loading, or the room id not
     * yet known) is dropped rather than buffered.
     */
    @Override
    public void onUserChat(UserChatMessage userChatMessage) {
        if(messageEmitter!=null){
            messageEmitter.onNext(userChatMessage);
        }
    }

    /**
     * The follow prompt only appears when the follow state is known and the viewer does not follow
     * yet.
     */
    @Override
    public void onFollow(FollowMessage message){
        if(isSubscription.get() == null || isSubscription.get()){
            return;
        }
        uc.showFollowPopu.call();
    }

    @Override
    public void onFansGroup(FansGroupMessage message){
        if(message == null){
            return;
        }
        uc.showFansGroupPopu.postValue(message);
    }

    /**
     * After the base handling, the gift definition is looked up by id. If it has an animation URL,
     * that animation is queued together with whether the sender is the current user. The message
     * then gets the resolved gift attached and is queued for the floating gift display.
     */
    @Override
    public void onGift(GiftMessage giftMessage) {
        super.onGift(giftMessage);
        GiftsManager.getInstance().findGiftById(giftMessage.getGiftId()).subscribe(new CommonObserver<GiftBean>() {
            @Override
            protected void onSuccess(GiftBean response) {
                if(!TextUtils.isEmpty(response.getAnimationResourceUrl()) ){
                    LottieViewManager.getInstance().addAnimUrl(CommonHelper.isSelf(giftMessage.getUserId()), response.getAnimationResourceUrl());
                }
                giftMessage.setGift(response);
                FloatGiftViewManager.getInstance().addGiftMessage(giftMessage);
            }

            @Override
            protected boolean isHideToast() {
                return true;
            }
        });
    }

    /**
     * Shows the lottery entry and asks the view to open the lottery popup; onLotteryDown reverses
     * both.
     */
    @Override
    public void onLotteryUp(LotteryUpMessage message){
        lotteryIsVisible.set(true);
        uc.showLotteryPopu.postValue(true);
    }

    @Override
    public void onLotteryDown(LotteryDownMessage message){
        lotteryIsVisible.set(false);
        uc.showLotteryPopu.postValue(false);
    }

    /**
     * Shared with onEnablePlugin; a null message is ignored.
     */
    @Override
    public void onDisablePlugin(DisablePluginMessage disablePluginMessage) {
        if(disablePluginMessage == null){
            return;
        }
        setPluginsVisible(disablePluginMessage.getKey(), false);
    }

    @Override
    public void onEnablePlugin(EnablePluginMessage enablePluginMessage) {
        if(enablePluginMessage == null){
            return;
        }
        setPluginsVisible(enablePluginMessage.getKey(), true);
    }

    /**
     * Maps plugin keys to visibility; keys other than the three handled here are ignored.
     */
    private void setPluginsVisible(String key, boolean visible){
        if(TextUtils.equals(key, "invitation")){
            isShowBooster.set(visible);
        } else if(TextUtils.equals(key, "fans-group")){
            isShowWxgroup.set(visible);
        } else if(TextUtils.equals(key, "lottery")){
            // Enabling the lottery plugin does not show the entry directly; openLottery shows it
            // only if the server reports a lottery.
            if(visible){
                openLottery();
            } else {
                lotteryIsVisible.set(false);
            }
        }
    }

    /**
     * Quick-word rows call this; the view receives the text through setEtQuickMessage and fills
     * the input.
     */
    public void setEtQuickWord(String quickWord){
        uc.setEtQuickMessage.postValue(quickWord);
    }


    /**
     * Hides the card, swaps the commodity, then shows it again. Because ObservableField only
     * notifies on change, this forces a visible refresh when the card was already showing.
     */
    private void showFloatShop(CommodityDetailsBean commodityDetailsBean) {
        commodityIsVisible.set(false);
        commodity.set(commodityDetailsBean);
        commodityIsVisible.set(true);
        uc.autoMoveToTop.postValue(false);
    }

    /**
     * Toggles the follow state of the show owner. The target state is the inverse of the current
     * isSubscription value. The field only changes after the server accepts, and an AttentionEvent
     * is posted on the bus.
     */
    public void setIsSubscription(boolean isShowDialog) {
        if (checkNoLoging()) return;
        if (entity.get() == null) {
            ToastUtils.showToast("数据获取失败");
            return;
        }
        String userId = String.valueOf(entity.get().getOwner_id());
        boolean willSubState = !isSubscription.get();
        ApiHelper.getGeneralApi().setIsFollow(userId, willSubState)
                .compose(Transformer.switchSchedulers(this))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        RxBus.getDefault().post(new AttentionEvent());
                        isSubscription.set(willSubState);
                        //关注又取消关注时不需要弹出窗口
                        if (isShowDialog && willSubState) {
                            // Fires only when isShowDialog is true and the call was a follow, so
                            // unfollowing never opens the success popup.
                            uc.subscriptionSuccess.setValue(willSubState);
                        }
                    }
                });
    }

    /**
     * Returns true and opens the login view when the viewer is not logged in; callers stop on
     * true.
     */
    private boolean checkNoLoging() {
        if (!isLogin()) {
            showLoginView();
            return true;
        }
        return false;
    }


    /**
     * Set when history could not be requested because the room id was empty; onEnterRoomSuccess
     * then retries the request.
     */
    boolean getHistoryfail = false;

    /**
     * Loads up to 100 earlier chat messages. The live chat stream is started from this request's
     * completion or error path, so history and live messages are not interleaved during the load.
     */
    private void getHistoryChat() {

        // Without a room id the request cannot be made. The failure flag is set, and the live
        // stream is not started until a retry completes.
        if(TextUtils.isEmpty(getRoomId())) {
            getHistoryfail = true;
            return;
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("max",100);
        // The cache key joins the room id with the query map's text, which for this map is
        // "{max=100}".
        ApiHelper.getLiveShopApi().getHistoryChat(getRoomId(),entity.get().getId(),map)
                .compose(CacheTransformer.transformerAddParam(getRoomId() + map.toString(),new TypeToken<ArrayList<UserChatMessage>>(){}.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ArrayList<UserChatMessage>>() {
                    @Override
                    protected void onSuccess(ArrayList<UserChatMessage> response) {
                        // An empty result keeps the current rows untouched, which protects
                        // already-received messages from being wiped.
                        if(CollectionUtil.isEmpty(response))
                            return;
                        // The list is replaced rather than merged, so reloads do not duplicate
                        // history rows.
                        messageObservableList.clear();
                        ArrayList<LiveRoomMessageItemViewModel> temp = new ArrayList<>();
                        for(UserChatMessage userChatMessage : response){
                            temp.add(new LiveRoomMessageItemViewModel(LiveRoomViewModel.this, userChatMessage));
                        }
                        messageObservableList.addAll(temp);
                        // After history, true is posted, unlike the false used for single new
                        // messages.
                        uc.autoMoveToTop.postValue(true);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        Log.e("onError: ",e.getMessage());
                        // The live stream is also started when history fails, so chat keeps
                        // working without history.
                        initMessageEmitter();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        initMessageEmitter();
                        Log.e("onError: ","onComplete");
                    }
                });
    }



    /**
     * Loads the room's commodity list for a show. Entries of type "local" are enriched with full
     * details, and local items that are sale-stopped or unpublished are dropped. The remaining
     * count is published, and the first entry marked as showing becomes the floating card.
     */
    private void getFloatCommodity(long showId) {
        if(TextUtils.isEmpty(getRoomId()))
            return;
        ApiHelper.getLiveShopApi().getCommodities(showId, getRoomId())
                .map(listItems -> {
                    // No scheduler is applied to this inner chain, so it runs to the end,
                    // including the blocking detail request, before the outer map returns
                    // listItems; the list is therefore already updated when it is returned.
                    Observable.fromIterable(listItems)
                            .filter(commodityListBean -> commodityListBean.getData() != null && "local".equals(commodityListBean.getData().getType()))
                            .map(commodityListBean -> commodityListBean.getData().getId()).distinct()
                            .toList()
                            .map(ids -> {
                                // Null stays the result when no local ids were found, and the
                                // subscriber then leaves listItems unchanged.
                                List<CommodityDetailsBean> detailsBeans = null;
                                if (!CollectionUtil.isEmpty(ids)) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (Long id : ids) {
                                        stringBuilder.append(id);
                                        stringBuilder.append(",");
                                    }
                                    // Removes the trailing comma, so ids 7 and 9 become "7,9" for
                                    // the single batch detail request.
                                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                    detailsBeans = ApiHelper.getEshopApi().getCommodityMultiDetails(stringBuilder.toString()).execute().body();
                                }
                                return detailsBeans;
                            })
                            .subscribe(detailsBeans -> {
                                if (!CollectionUtil.isEmpty(detailsBeans)) {
                                    // Every list entry whose data id matches a fetched detail gets
                                    // the detail object, now tagged "local", so duplicates of the
                                    // same id all receive it.
                                    for (CommodityDetailsBean commodityDetailsBean : detailsBeans) {
                                        commodityDetailsBean.setType("local");
                                        for (CommodityListBean bean : listItems) {
                                            if (bean.getData() != null && commodityDetailsBean.getId() == bean.getData().getId()) {
                                                bean.setData(commodityDetailsBean);
                                            }
                                        }
                                    }
                                    // Walks backwards so removing an entry does not shift the
                                    // indexes still to be visited. Removal only happens when
                                    // details were fetched.
                                    for (int position = listItems.size() - 1; position >= 0; position--) {
                                        CommodityDetailsBean bean = listItems.get(position).getData();
                                        if (bean != null && bean.getType().equals("local") && (bean.isSaleStop() ||
                                                !bean.isPublished())) {
                                            listItems.remove(position);
                                        }
                                    }
                                }
                            }, Throwable::printStackTrace);
                    // Returns the same list object the inner subscriber mutated; errors in the
                    // inner chain are only printed, and the list is then returned unchanged.
                    return listItems;
                })
                .compose(CacheTransformer.transformerAddParam(showId + getRoomId(), new TypeToken<List<CommodityListBean>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<CommodityListBean>>() {
                    @Override
                    protected void onSuccess(List<CommodityListBean> response) {
                        // An empty list leaves commodityNum as it was, so add and delete messages
                        // stay ignored if it was never set.
                        if (CollectionUtil.isEmpty(response))
                            return;
                        // The count reflects the list after filtering, not the server's raw list
                        // size.
                        commodityNum.set(response.size());
                        for(CommodityListBean commodityListBean : response){
                            if(commodityListBean.isShowing()){
                                showFloatShop(commodityListBean.getData());
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Requires login and a loaded entity. It fetches the room's lottery list, joins the first
     * lottery, and routes the result by the returned state.
     */
    public void joinLottery() {
        if(checkNoLoging())
            return;
        if (entity.get() == null) {
            ToastUtils.showToast("数据获取失败");
            return;
        }
        // Filled with the first lottery's conditions inside the chain, then read in onSuccess when
        // the join state is 3.
        ArrayList<String> conditoin = new ArrayList<>();
        ApiHelper.getLiveShopApi().getLottery(getRoomId(), entity.get().getId())
                .flatMap(list -> {
                    // An empty list is turned into an ApiException with code -1, which ends the
                    // chain in the observer's error path instead of making a join call.
                    if(CollectionUtil.isEmpty(list)){
                        ApiError apiError = new ApiError(-1,"暂无抽奖");
                        throw new ApiException(apiError);
                    }
                    conditoin.addAll(list.get(0).getConditions());
                    // The id is stored on the field before joining, so it remains readable after
                    // the call returns.
                    lotteryId = list.get(0).getLottery_id();
                    return ApiHelper.getLiveShopApi().joinLottery(getRoomId(), entity.get().getId(), lotteryId);
                })
                .compose(Transformer.switchSchedulers(this))
                .subscribe(new CommonObserver<JoinLotteryBean>() {
                    @Override
                    protected void onSuccess(JoinLotteryBean response) {
                        if(response != null) {
                            // States 1 and 2 open the lottery view without conditions, state 3
                            // passes the collected conditions, and any other state shows the
                            // server's message as a toast.
                            switch (response.getState()) {
                                case 1:
                                case 2:
                                    uc.goLottery.postValue(null);
                                    break;
                                case 3:
                                    uc.goLottery.postValue(conditoin);
                                    break;
                                default:
                                    ToastUtils.showToast(response.getMessage());
                                    break;
                            }
                        }
                    }
                });

    }

    /**
     * Called once the room is joined, which is when getRoomId() becomes usable. Loads that were
     * skipped earlier because of a missing room id are repeated here.
     */
    @Override
    protected void onEnterRoomSuccess() {
        // Live shows get the floating commodity list again now that the room id is known.
        LiveInfoDetailBean liveInfoDetailBean = entity.get();
        if(liveInfoDetailBean != null && liveInfoDetailBean.getState() == 2){
            getFloatCommodity(liveInfoDetailBean.getId());
        }
        // Retries history only if the earlier attempt was skipped; the flag is not cleared here.
        if (getHistoryfail) {
            getHistoryChat();
        }

        // The room output stream is only a fallback: it is used when the show is live and no
        // address came from the view streams.
        if(entity.get() != null && entity.get().getState() == 2
                && TextUtils.isEmpty(playAddress.get()) && roomInfoBean != null
                && !CollectionUtil.isEmpty(roomInfoBean.getOutputStreams())){
            playAddress.set(roomInfoBean.getOutputStreams().get(0).getPlayAddress());
        }
    }

    /**
     * Runs inside the initData stream and makes a blocking call. Guests skip the lookup and keep
     * the server's subscription flag, so onLoginSucceed reloads to refresh it.
     */
    private LiveInfoDetailBean checkIsFollow(LiveInfoDetailBean liveInfoDetailBean) throws IOException {
        if(!isLogin()){
            return liveInfoDetailBean;
        }
        if(liveInfoDetailBean != null) {
            long ownerId = liveInfoDetailBean.getOwner_id();
            Response<HashMap<Long, FollowedBean>> response = ApiHelper.getGeneralApi().getIsFollowed(String.valueOf(ownerId)).execute();
            HashMap<Long, FollowedBean> map = response.body();
            // The response map is keyed by the owner id; a missing key or empty map keeps the flag
            // from the show details.
            if(!CollectionUtil.isEmpty(map)
                    && map.containsKey(ownerId)){
                liveInfoDetailBean.setSubscription(map.get(ownerId).isFollowed());
            }
        }
        return liveInfoDetailBean;
    }

    /**
     * Shows the lottery entry only when the server lists at least one lottery for the current
     * show; an empty or null list hides it.
     */
    private void openLottery() {
        ApiHelper.getLiveShopApi().getLottery(getRoomId(), entity.get().getId())
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ArrayList<LotteryBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<LotteryBean> response) {
                        lotteryIsVisible.set(!CollectionUtil.isEmpty(response));
                    }
                });
    }

    /**
     * Needs a room id, a loaded entity and non-empty input, with a toast for each missing piece.
     * The request carries the text under the "message" key.
     */
    private void sendMessage() {
        if (TextUtils.isEmpty(getRoomId()) || entity.get() == null) {
            ToastUtils.showToast("直播间获取失败");
            return;
        }
        if(TextUtils.isEmpty(etMessageText.get())){
            ToastUtils.showToast("消息不能为空");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("message", etMessageText.get());
        ApiHelper.getLiveShopApi().sendMessages(String.valueOf(getRoomId()), entity.get().getId(), map)
                .compose(Transformer.switchSchedulers(this))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        // The input is cleared only on success, so the text stays for a retry
                        // after a failure.
                        etMessageText.set("");
                    }
                });
    }

    /**
     * The local like count is increased by one only after the server accepts the like; it is not
     * reloaded from the server.
     */
    private void setLikeCount(){
        ApiHelper.getLiveShopApi().postLike(entity.get().getId())
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        lickCount.set(lickCount.get() + 1);
                    }
                });
    }

    /**
     * Single-shot events for the view. Each field is one action or update the screen performs when
     * it is fired by the methods and commands above.
     */
    public class UiChangeObservable {
        //关注弹窗
        public SingleLiveEvent<Boolean> subscriptionSuccess = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> unSubscriptionHint = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> autoMoveToTop = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> showSendMessageEt = new SingleLiveEvent<>();//发送消息
        public SingleLiveEvent<String> setEtQuickMessage = new SingleLiveEvent<>();//快捷消息
        public SingleLiveEvent<String> showCommodityList = new SingleLiveEvent<>(); //展示商品列表
        public SingleLiveEvent<String> addTopScrollNotice = new SingleLiveEvent<>(); //顶部滚动通知
        public SingleLiveEvent<Boolean> showPayResultDialog = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> isOpenClear = new SingleLiveEvent<>();
        public SingleLiveEvent<CommodityDetailsBean> goPurchaseMessage = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> showSharePopu = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> showGiftPanel = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> showFollowPopu = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showLotteryPopu = new SingleLiveEvent<>();
        public SingleLiveEvent<FansGroupMessage> showFansGroupPopu = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> showPraiseBubble = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> autoPraiseBubble = new SingleLiveEvent<>();
        public SingleLiveEvent<ArrayList<String>> goLottery = new SingleLiveEvent<>();
        public SingleLiveEvent<List<PlaybackFileBean>> playbackVideoList = new SingleLiveEvent<>();
    }

    /**
     * After logging in, the screen is reloaded so checkIsFollow can fetch this viewer's follow
     * state, which is skipped for guests.
     */
    @Override
    protected void onLoginSucceed() {
        super.onLoginSucceed();
        if(!TextUtils.isEmpty(liveId)) {
            initData(String.valueOf(liveId));
        }
    }

    /**
     * Adds a payment-result listener on top of the base subscriptions; the view gets the success
     * flag through showPayResultDialog.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        paySubscription = RxBus.getDefault().toObservable(PayResult.class)
                .subscribe(payResult -> {
                    uc.showPayResultDialog.postValue(payResult.succeed);
                });

        // Registered with RxSubscriptions so that removeRxBus can remove it later.
        RxSubscriptions.add(paySubscription);
    }

    /**
     * Besides the base subscriptions, this also stops the entry-notice timer and cancels the live
     * chat stream, so no callbacks reach this view model after removal.
     */
    @Override
    public void removeRxBus() {
        super.removeRxBus();
        if(paySubscription != null)
            RxSubscriptions.remove(paySubscription);
        // Cancels the timer; centerNoticeTimer itself is not cleared to null.
        if(centerNoticeTimer != null){
            centerNoticeTimer.cancel();
        }
        if(messageSubscription != null){
            messageSubscription.cancel();
        }
    }
}
