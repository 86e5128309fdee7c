/*
 * Runs one live-service room: it asks the presenter for the room details, and everything else
 * waits for that answer to arrive in getLiveServiceDetailsInfo. That callback builds the tabs,
 * then playShow picks one path: the pay button, the playback lines, the live stream or a state
 * message. Each click goes to a presenter request, and the answer comes back through the View
 * method of the same name, so flows such as pay → checkLogin → payShows → getPaidStreams → playUrl
 * run as chains of callbacks. The image-text config needs both the details and the enter id from
 * AbsChatRoomActivity, so whichever of the two arrives second requests it. Chat typed before the
 * room is entered is held in pendingMessage and sent from onRoomEntered.
 */
package com.norrenia.lzcms.liveroom.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ds.http.exception.ApiException;
import com.ds.http.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.norrenia.core.base.adapter.CommonFragmentPagerAdapter;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.widget.liveroom.LiveServiceSharePopupwindow;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.business.businessInterface.IMultilineVideo;
import com.norrenia.lzcms.liveroom.entity.CommodityMessage;
import com.norrenia.lzcms.liveroom.entity.GiftModel;
import com.norrenia.lzcms.liveroom.entity.GiftResponseInfo;
import com.norrenia.lzcms.liveroom.entity.ImageTextConfigBean;
import com.norrenia.lzcms.liveroom.entity.InteractionLocalListInfoBean;
import com.norrenia.lzcms.liveroom.entity.LiveServiceDetailsInfo;
import com.norrenia.lzcms.liveroom.entity.LiveServiceMultilineVideoInfo;
import com.norrenia.lzcms.liveroom.entity.OnLineMember;
import com.norrenia.lzcms.liveroom.entity.WalletAccountModel;
import com.norrenia.lzcms.liveroom.ui.adapter.LivingJiWeiAdapter;
import com.norrenia.lzcms.liveroom.ui.contract.LiveServiceRoomContract;
import com.norrenia.lzcms.liveroom.ui.dialog.LiveGiftDialog;
import com.norrenia.lzcms.liveroom.ui.fragment.ImageTextMessagesFragment;
import com.norrenia.lzcms.liveroom.ui.fragment.InvitationCardFragment;
import com.norrenia.lzcms.liveroom.ui.fragment.LiveCommoditiesFragment;
import com.norrenia.lzcms.liveroom.ui.fragment.LiveIntroFragment;
import com.norrenia.lzcms.liveroom.ui.fragment.LiveServiceChatFragment;
import com.norrenia.lzcms.liveroom.ui.fragment.LiveServiceHudongFragment;
import com.norrenia.lzcms.liveroom.ui.fragment.LiveVideoListFragment;
import com.norrenia.lzcms.liveroom.ui.persenter.LiveServiceRoomPresenter;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.videoijkplayer.media.IjkVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播服务的直播间：播放直播流、预告视频或回放（多路回放可切换），付费直播先用金币购买；点赞、送礼、分享、邀请卡；
 * 下方分页为聊天、互动、简介、回顾、商品，图文直播（type 3）另有图文页。
 */
public class LiveServiceRoomActivity extends AbsChatRoomActivity implements LiveServiceRoomContract.View {

    private LiveServiceRoomPresenter presenter;
    /**
     * Null until the details callback; share and invitation return early while it is null, and
     * playShow is only reached after it is set.
     */
    private LiveServiceDetailsInfo detailsInfo;
    private IjkVideoView videoView;
    private ImageView coverImage;
    private TextView stateText;
    private TextView payButton;
    private TextView titleText;
    private TextView onlineText;
    private TextView likeButton;
    private EditText chatEdit;
    private RecyclerView linesList;
    /**
     * Both fragments are created in setupTabs; imageTextFragment stays null unless the room is
     * type 3, so a config result for other rooms is dropped.
     */
    private LiveServiceChatFragment chatFragment;
    private ImageTextMessagesFragment imageTextFragment;
    /**
     * Created on first open and reused, so its gift list is fetched only once per activity.
     */
    private LiveGiftDialog giftDialog;
    /**
     * Seeded from the details and then only raised locally on each successful like; the server
     * count is not fetched again.
     */
    private long likeCount;
    /**
     * Holds only the latest text typed before entering; a second send before entry overwrites it.
     */
    private String pendingMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_service_room);
        videoView = findViewById(R.id.live_video_view);
        // Registers the player as a lifecycle observer so it gets the activity's lifecycle events
        // without manual pause and release calls here.
        getLifecycle().addObserver(videoView);
        coverImage = findViewById(R.id.live_cover_image);
        stateText = findViewById(R.id.live_state_text);
        payButton = findViewById(R.id.live_pay_btn);
        titleText = findViewById(R.id.live_title_text);
        onlineText = findViewById(R.id.live_online_text);
        likeButton = findViewById(R.id.live_like_btn);
        chatEdit = findViewById(R.id.live_chat_edit);
        linesList = findViewById(R.id.live_lines_list);
        // Horizontal strip used only to switch between playback lines.
        linesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.live_back_btn).setOnClickListener(v -> finish());
        payButton.setOnClickListener(v -> {
            // The local login check runs first; presenter.checkLogin then answers in
            // checkLogin(Boolean), which starts the purchase.
            if (AppUserManager.getInstance().checkLogin(this)) presenter.checkLogin();
        });
        // No login check here; the count changes only when showsLike reports success.
        likeButton.setOnClickListener(v -> presenter.showsLike(getRoomId()));
        findViewById(R.id.live_gift_btn).setOnClickListener(v -> showGiftDialog());
        findViewById(R.id.live_share_btn).setOnClickListener(v -> showShare());
        findViewById(R.id.live_invite_btn).setOnClickListener(v -> showInvitationCard());
        findViewById(R.id.live_chat_send).setOnClickListener(v -> onSendClick());

        presenter = new LiveServiceRoomPresenter();
        presenter.attachView(this);
        // Titles, tabs and playback all wait for this answer.
        presenter.getLiveServiceDetailsInfo(getRoomId());
        // Joining at once depends on roomData; otherwise the first chat send triggers joinRoom.
        if (roomData.isAutoJoinRoomAtOnce()) joinRoom();
    }

    /**
     * With imageText the image-text page comes first, so the chat tab moves from index 0 to 1 (six
     * pages instead of five).
     */
    private void setupTabs(boolean imageText) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (imageText) {
            imageTextFragment = new ImageTextMessagesFragment();
            fragments.add(imageTextFragment);
            titles.add("图文");
        }
        chatFragment = new LiveServiceChatFragment();
        fragments.add(chatFragment);
        titles.add("聊天");
        fragments.add(new LiveServiceHudongFragment());
        titles.add("互动");
        fragments.add(new LiveIntroFragment());
        titles.add("简介");
        fragments.add(new LiveVideoListFragment());
        titles.add("回顾");
        fragments.add(new LiveCommoditiesFragment());
        titles.add("商品");
        ViewPager pager = findViewById(R.id.live_view_pager);
        // The limit equals the page count (5 or 6), so every fragment stays alive and the held
        // chatFragment and imageTextFragment references keep live views.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.live_tab_layout)).setupWithViewPager(pager);
    }

    /**
     * 在直播间的播放器里播放
     */
    public void playUrl(String url) {
        // A null or empty URL is ignored, so the cover and state text stay as they were.
        if (TextUtils.isEmpty(url)) return;
        stateText.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    private void playShow() {
        // A paid room that is not yet bought stops here with the price cut to whole coins, for
        // example 19.9 shows as 19; nothing plays until payShows succeeds.
        if (detailsInfo.getPrice() > 0 && !detailsInfo.isHas_paid()) {
            payButton.setText("付费观看（" + (long) detailsInfo.getPrice() + " 金币）");
            payButton.setVisibility(View.VISIBLE);
            return;
        }
        payButton.setVisibility(View.GONE);
        // State 3 takes the playback path, and getLiveServicePlaybackFiles does the playing.
        if (detailsInfo.getState() == 3) {
            presenter.getLiveServicePlaybackFiles(getRoomId(), detailsInfo);
            return;
        }
        String url = detailsInfo.getValidStreamUrl();
        // With no usable stream, state 1 gets the not-started text and any other state gets the
        // no-live text.
        if (url == null) {
            stateText.setText(detailsInfo.getState() == 1 ? "直播未开始" : "暂无直播");
            stateText.setVisibility(View.VISIBLE);
        } else {
            playUrl(url);
        }
    }

    /**
     * Each tap sends exactly one gift; its price goes with the request so the presenter can use
     * it, and the result comes back in sendGift(GiftResponseInfo, double).
     */
    public void sendGift(GiftModel gift) {
        if (!AppUserManager.getInstance().checkLogin(this)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("gift_id", gift.getId());
        params.put("gift_count", 1);
        presenter.sendGift(getRoomEnterId(), getRoomId(), params, gift.getPrice());
    }

    public void showCommodityDetail(long commodityId) {
        presenter.getCommoditiesDetail(commodityId);
    }

    /**
     * Login is required before the panel opens, and the balance is requested again on every open
     * so setCoins shows a current figure.
     */
    private void showGiftDialog() {
        if (!AppUserManager.getInstance().checkLogin(this)) return;
        if (giftDialog == null) giftDialog = new LiveGiftDialog(this);
        giftDialog.show();
        presenter.getAccountDeatils();
    }

    private void showShare() {
        if (detailsInfo == null) return;
        LiveServiceSharePopupwindow share = new LiveServiceSharePopupwindow(this);
        share.setOnShareItemClickListener(platform -> {
            ShareContent content = new ShareContent();
            content.setId(getRoomId());
            content.setTitle(detailsInfo.getTitle());
            content.disc = detailsInfo.getOwner_nickname();
            content.setThumb(detailsInfo.getCover_url());
            // The shared link is the app's live share address with the room id appended; the
            // invitation card uses the same address.
            content.setUrl(AppApiManager.getInstance().getLiveShareUrl() + getRoomId());
            ShareFactory.createShare(this, platform).share(content);
        });
        share.show(findViewById(R.id.live_share_btn));
    }

    private void showInvitationCard() {
        if (detailsInfo == null) return;
        // These keys are the arguments InvitationCardFragment passes unchanged to its card.
        Bundle bundle = new Bundle();
        bundle.putString("avatar_url", detailsInfo.getOwner_avatar_url());
        bundle.putString("name", detailsInfo.getOwner_nickname());
        bundle.putString("cover_url", detailsInfo.getCover_url());
        bundle.putString("title", detailsInfo.getTitle());
        bundle.putString("address", AppApiManager.getInstance().getLiveShareUrl() + getRoomId());
        bundle.putLong("time", detailsInfo.getPlan_start_time());
        WhiteTopBarActRouter.routeAct(this, InvitationCardFragment.class.getName(), "邀请卡", "", bundle);
    }

    /**
     * Checks run in this order: empty text gives a toast without asking for login, then the login
     * check, then the mute state, then room entry.
     */
    private void onSendClick() {
        String text = chatEdit.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        if (!AppUserManager.getInstance().checkLogin(this)) return;
        if (forbidden) {
            ToastUtils.showToast("您已被禁言");
            return;
        }
        // enterRoomInfo is set by the base class once the room is entered.
        if (enterRoomInfo == null) {
            // 未进入直播间时先进入，进入后再发
            pendingMessage = text;
            joinRoom();
            return;
        }
        sendMessage(text);
    }

    private void updateLike() {
        likeButton.setText("赞 " + likeCount);
    }

    @Override
    protected void onRoomEntered() {
        // This is the second chance to request the config, for rooms whose details arrived before
        // entry.
        if (detailsInfo != null && detailsInfo.getType() == 3) {
            presenter.getImageTextConfig(getRoomEnterId(), getRoomId());
        }
        // The pending text is cleared after sending, so it goes out once.
        if (pendingMessage != null) {
            sendMessage(pendingMessage);
            pendingMessage = null;
        }
    }

    @Override
    protected void onForbiddenChanged(boolean forbidden) {
        chatEdit.setHint(forbidden ? "您已被禁言" : "说点什么吧");
    }

    @Override
    public void getOnlineMembers(OnLineMember onLineMember) {
        onlineText.setText(onLineMember.getTotal() + "人在线");
    }

    @Override
    public void sendChatMessage(String string) {
        // Clears the input and reloads the chat tab's list; the guard covers the time before
        // setupTabs has run.
        chatEdit.setText("");
        if (chatFragment != null) chatFragment.getData();
    }

    @Override
    public void getLiveServiceDetailsInfo(LiveServiceDetailsInfo liveServiceDetailsInfo) {
        detailsInfo = liveServiceDetailsInfo;
        titleText.setText(detailsInfo.getTitle());
        likeCount = detailsInfo.getLike_count();
        updateLike();
        ImageManager.getImageLoader().loadImage(coverImage, detailsInfo.getCover_url());
        // The tabs must exist before the config fetch below, or imageTextFragment would still be
        // null when the config comes back.
        setupTabs(detailsInfo.getType() == 3);
        // 图文配置需要进入直播间后的 enter id，未进入时由 onRoomEntered 再取
        if (detailsInfo.getType() == 3 && enterRoomInfo != null) presenter.getImageTextConfig(getRoomEnterId(), getRoomId());
        // Runs last, after the title, likes, cover and tabs are in place.
        playShow();
    }

    @Override
    public void getLiveServicePlaybackFiles(List<LiveServiceMultilineVideoInfo> list, LiveServiceDetailsInfo liveServiceDetailsInfo) {
        List<IMultilineVideo> lines = new ArrayList<>();
        // Lines without files are dropped, so every get(0) on a line's files below has an element.
        for (LiveServiceMultilineVideoInfo info : list) {
            if (info.getFiles() != null && !info.getFiles().isEmpty()) lines.add(info);
        }
        if (lines.isEmpty()) {
            stateText.setText("暂无回放");
            stateText.setVisibility(View.VISIBLE);
            return;
        }
        // With three lines where one has no files, two remain: the strip shows and the first one
        // plays.
        LivingJiWeiAdapter adapter = new LivingJiWeiAdapter(this, lines);
        adapter.setOnItemClickListenter(pos -> {
            // Highlights the chosen line, then plays that line's first file.
            adapter.setBg(pos);
            playUrl(((LiveServiceMultilineVideoInfo) lines.get(pos)).getFiles().get(0).getFileUrl());
        });
        linesList.setAdapter(adapter);
        // A single line needs no switcher, so the strip is hidden.
        linesList.setVisibility(lines.size() > 1 ? View.VISIBLE : View.GONE);
        playUrl(((LiveServiceMultilineVideoInfo) lines.get(0)).getFiles().get(0).getFileUrl());
    }

    @Override
    public void checkLogin(Boolean isLogin) {
        // Boolean.TRUE.equals also treats a null answer as not logged in.
        if (Boolean.TRUE.equals(isLogin)) {
            presenter.payShows(getRoomEnterId(), getRoomId());
        } else {
            // Falls back to the app-level login check instead of paying.
            AppUserManager.getInstance().checkLogin(this);
        }
    }

    @Override
    public void payShows(Boolean aBoolean) {
        // On a failed or null result the pay button stays visible so the user can try again.
        if (Boolean.TRUE.equals(aBoolean)) {
            payButton.setVisibility(View.GONE);
            presenter.getPaidStreams(getRoomEnterId(), getRoomId());
        }
    }

    @Override
    public void getPaidStreams(LiveServiceDetailsInfo.StreamBean streamBean) {
        playUrl(streamBean.getPlayAddress());
    }

    @Override
    public void showsLike(Boolean aBoolean) {
        if (Boolean.TRUE.equals(aBoolean)) {
            // Adds one to the local count only; with likeCount 120 the button then reads 赞 121.
            likeCount++;
            updateLike();
        }
    }

    @Override
    public void getAccountDeatils(WalletAccountModel walletAccountModel) {
        // Only updates the balance if the panel has already been created.
        if (giftDialog != null) giftDialog.setCoins(walletAccountModel.getCoins());
    }

    @Override
    public void sendGift(GiftResponseInfo response, double price) {
        // A successful gift also refreshes the balance; on failure the server's message is shown,
        // or the generic text when the server sends none.
        if (response.isSuccess()) {
            ToastUtils.showToast("赠送成功");
            presenter.getAccountDeatils();
        } else {
            ToastUtils.showToast(TextUtils.isEmpty(response.getErrorMsg()) ? "赠送失败" : response.getErrorMsg());
        }
    }

    @Override
    public void getCommoditiesDetail(CommodityMessage commodityModel) {
        // Only the commodity id from the detail response is used to open the shop page.
        LiveShopHelper.getInstance().goCommodityDetails(this, commodityModel.getId(), null);
    }

    @Override
    public void getImageTextConfig(ImageTextConfigBean gelPlayer) {
        // Has no effect unless the room built the image-text tab.
        if (imageTextFragment != null) imageTextFragment.setConfig(gelPlayer);
    }

    @Override
    public void getInteractionsInfoData(ArrayList<InteractionLocalListInfoBean> list) {
    }

    @Override
    public void onError(int errorCode, ApiException e) {
    }
}
