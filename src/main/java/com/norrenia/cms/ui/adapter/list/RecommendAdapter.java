/*
 * Chooses a view type and item provider for each CMS content entry in a multi-type RecyclerView,
 * and drives one shared inline video player that it borrows from the host activity. After
 * attachment a scroll listener calls checkStopPlay on every scroll and, when auto-play is on,
 * checkAutoPlay each time scrolling stops. Auto-play picks the first visible big video, video ad
 * or live item that is at least half visible and starts it with startPlay. The playing row is
 * tracked in videoPlayPosition, where -1 means nothing plays; stopVideo and an idle player status
 * reset it. The build flavour decides auto-play and which providers replace some types.
 */
package com.norrenia.cms.ui.adapter.list;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.ui.adapter.list.holder.BannerTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.BigTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.CapsuleTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.GroupTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.HotPaiKeTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.HotSpecialTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.HotVideoTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.LifeZoneTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.LiveMultilinesTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.LiveTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.NoneTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.RollStickyTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.SingleTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.StickyNoneTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.StickyTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.ThreeLinesStickyTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.dynamic.DynamicTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.dynamic.PublishMatrixTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.notice.NoticeTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.slider.SliderTypeProvider;
import com.norrenia.cms.ui.adapter.list.holder.special.SpecialTypeProvider;
import com.norrenia.core.base.activity.AbsVideoScreenSwitchActivity;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.widget.adwareVIew.CustomMediaNewContoller;
import com.norrenia.core.widget.adwareVIew.VideoAdwarePlayView;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.videoijkplayer.media.OnStatusChangeListener;
import com.norrenia.videoijkplayer.media.VideoVoiceManager;
import com.ds.datacolleciton.DataCollectionManager;
import com.ds.datacolleciton.constant.Constants;

import timber.log.Timber;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements the player's error, completion, prepared, status and full-screen switch callbacks so
 * the adapter itself reacts to playback events of the row it started.
 */
public class RecommendAdapter extends MultipleItemRvAdapter<ContentCmsEntry, BaseViewHolder> implements VideoAdwarePlayView.OnErrorListener, VideoAdwarePlayView.CompletionListener,
        VideoAdwarePlayView.OnPreparedListener,OnStatusChangeListener,CustomMediaNewContoller.OnFullSwitchClickListenter {

    /**
     * getViewType returns one of these values, and the provider delegate picks the registered
     * provider whose type matches it.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_BIG = 1;
    public static final int TYPE_NONE = 2;
    public static final int TYPE_GROUP = 3;
    public static final int TYPE_BANNER = 4;
    public static final int TYPE_LIVE = 5;
    public static final int TYPE_SLIDER = 6;
    public static final int TYPE_DYNAMIC = 7;
    public static final int TYPE_HOT_SPECIAL = 8;
    public static final int TYPE_NOTICE = 9;
    public static final int TYPE_HOT_VIDEO = 10;
    public static final int TYPE_HOT_PAI_KE = 11;
    public static final int TYPE_STICKY = 12;
    public static final int TYPE_PUBLISH_MATRIX = 13;
    public static final int TYPE_SPECIAL = 14;
    public static final int TYPE_STICKY_NONE = 15;
    public static final int TYPE_STICKY_ROLL = 16;
    //胶囊
    public static final int TYPE_CAPSULE = 17;

    //多个生活栏目模块
    public static final int TYPE_LIFE_ZONE = 18;


    /**
     * True while the player is in full screen; checkStopPlay then keeps playing even when the row
     * scrolls away.
     */
    private boolean isFull = false;
    /**
     * Adapter position of the row holding the player, or -1 when none.
     */
    private int videoPlayPosition = -1;
    /**
     * Captured in onAttachedToRecyclerView; while it is null, checkAutoPlay and checkStopPlay
     * return at once.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Fixed in the constructor from the build flavour and checked both by the scroll listener and
     * by checkAutoPlay.
     */
    private boolean isAutoPlayVideo;

    /**
     * Only read for the LIANGSHAN build, where it changes how "special" entries are typed.
     */
    private boolean isHome;
    public boolean isHome() {
        return isHome;
    }
    public void setHome(boolean home) {
        isHome = home;
    }
    public RecommendAdapter() {
        // Starts with no data; finishInitialize makes the base class call registerItemProvider, so
        // providers are chosen from the build flavour at construction time.
        super(null);
        finishInitialize();
        // Only the LINYI and BAVIEW builds auto-play; every other build plays only when startPlay
        // is called directly.
        switch (AppBuildManager.getInstance().getBuildApk()) {
            case LINYI:
            case BAVIEW:
                isAutoPlayVideo = true;
                break;
            default:
                isAutoPlayVideo = false;
                break;
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires a LinearLayoutManager; any other manager fails here with a
        // ClassCastException.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is tried only once scrolling comes to rest, so rows passing by during
                // a fling do not start and stop the player.
                if (!isAutoPlayVideo) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滑动
                    checkAutoPlay();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll even with auto-play off, so a player started through
                // startPlay is still stopped when its row scrolls out of view.
                checkStopPlay();
            }
        });
    }


    @Override
    protected int getViewType(ContentCmsEntry contentCmsEntry) {

        // A sticky column overrides the entry's own type: LIANGSHAN shows it as sticky-none, other
        // builds as none.
        if (contentCmsEntry.isStickColumn()) {
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN) {
                return TYPE_STICKY_NONE;
            }
            return TYPE_NONE;
        }
        return getViewTypeByType(contentCmsEntry);
    }

    private int getViewTypeByType(ContentCmsEntry contentCmsEntry) {
        String type = contentCmsEntry.getType();
        // For interaction entries the "type" value in the fields map becomes the effective type;
        // without it the type stays "interaction" and falls to the item-mode default.
        if ("interaction".equals(type)) {
            if (contentCmsEntry.getFieldsMap() != null) {
                String interactionType = (String) contentCmsEntry.getFieldsMap().get("type");
                if (interactionType != null) {
                    type = interactionType;
                }
            }
        }

        // On the LIANGSHAN home list, "special" entries are typed by their item mode instead of
        // TYPE_SPECIAL.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN) {
            if (type.equals("special") && isHome){
                return checkItemMode(contentCmsEntry.getList_item_mode());
            }
        }

        switch (type) {
            case "dynamic":
                return TYPE_DYNAMIC;
            case "slider":
                return TYPE_SLIDER;
            case "special":
                return TYPE_SPECIAL;
            case "hot_special":
                return TYPE_HOT_SPECIAL;
            case "show":
                return TYPE_LIVE;
            case "banner":
                return TYPE_BANNER;
            case "notice":
                return TYPE_NOTICE;
            case "hot_video":
                return TYPE_HOT_VIDEO;
            case "hot_pai_ke":
                return TYPE_HOT_PAI_KE;
            //置顶内容
            case "sticky":
                return TYPE_STICKY;
            case "sticky_roll":
                return TYPE_STICKY_ROLL;
            case "publish_matrix":
                return TYPE_PUBLISH_MATRIX;
            case "capsule":
                //胶囊层级
                return TYPE_CAPSULE;
            case "five_banners":
            case "six_banners":
                return TYPE_LIFE_ZONE;
            default:
                // Unlisted types fall back to the list item mode, e.g. an entry of type "article"
                // with mode 2 becomes TYPE_BIG.
                return checkItemMode(contentCmsEntry.getList_item_mode());
        }

    }

    @Override
    public void registerItemProvider() {
        // Exactly one provider is registered per view type; for LIANGSHAN the live and sticky
        // types are served by alternative providers.
        mProviderDelegate.registerProvider(new SingleTypeProvider());
        mProviderDelegate.registerProvider(new BigTypeProvider(this));
        mProviderDelegate.registerProvider(new NoneTypeProvider());
        mProviderDelegate.registerProvider(new StickyNoneTypeProvider());
        mProviderDelegate.registerProvider(new GroupTypeProvider());
        mProviderDelegate.registerProvider(new BannerTypeProvider());
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN){
            mProviderDelegate.registerProvider(new LiveMultilinesTypeProvider(this));
        }else{
            mProviderDelegate.registerProvider(new LiveTypeProvider());
        }
        mProviderDelegate.registerProvider(new SliderTypeProvider());
        mProviderDelegate.registerProvider(new DynamicTypeProvider());
        mProviderDelegate.registerProvider(new PublishMatrixTypeProvider());
        mProviderDelegate.registerProvider(new HotSpecialTypeProvider());
        mProviderDelegate.registerProvider(new HotVideoTypeProvider());
        mProviderDelegate.registerProvider(new NoticeTypeProvider());
        mProviderDelegate.registerProvider(new HotPaiKeTypeProvider());
        mProviderDelegate.registerProvider(new SpecialTypeProvider());
        mProviderDelegate.registerProvider(new RollStickyTypeProvider());
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN){
            mProviderDelegate.registerProvider(new ThreeLinesStickyTypeProvider());
        }else{
            mProviderDelegate.registerProvider(new StickyTypeProvider());
        }
        mProviderDelegate.registerProvider(new CapsuleTypeProvider());
        mProviderDelegate.registerProvider(new LifeZoneTypeProvider());
    }

    /**
     * 检测自动播放的View 是否符合条件，如果有符合条件的，则自动播放
     */
    public void checkAutoPlay() {
        if (layoutManager == null || !isAutoPlayVideo) return;
        int start2 = layoutManager.findFirstVisibleItemPosition();
        int end2 = layoutManager.findLastVisibleItemPosition();
        // Re-checking the row already playing would restart it, so that case returns early.
        int playPosition = getPlayPosition(start2, end2);
        if (playPosition == -1 || playPosition == videoPlayPosition) return;
        // 检测播放的item是否可见
        View view = layoutManager.findViewByPosition(playPosition);
        if (checkViewIsVisible(view)) {
            startPlay(playPosition);
        }
    }

    /**
     * Scans the visible range inclusively and returns the first candidate: a big item whose type
     * is "video", a big "ad" whose ad type is 1, or any live item. For visible rows 3 to 7 where
     * row 4 is a big article and row 5 is live, the result is 5; with no candidate it is -1.
     */
    private int getPlayPosition(int start, int end) {
        for (int i = start; i <= end; i++) {
            if (getItemViewType(i) == TYPE_BIG) {
                ContentCmsEntry contentCmsEntry = mData.get(i);
                if ("video".equals(contentCmsEntry.getType()))
                    return i;
                if ("ad".equals(contentCmsEntry.getType())) {
                    // 1 表示视频广告
                    if (contentCmsEntry.getAdsEntry() != null && contentCmsEntry.getAdsEntry().getAd() != null
                            && contentCmsEntry.getAdsEntry().getAd().getType() == 1) {
                        return i;
                    }
                }
            } else if (getItemViewType(i) == TYPE_LIVE) {
                return i;
            }
        }
        return -1;
    }

    public void checkStopPlay() {
        if (videoPlayPosition == -1) return;
        // After the data shrinks the remembered position can point past the end, so it is ignored
        // then.
        if (videoPlayPosition >= mData.size()) return;
        if (layoutManager == null) return;

        View view = layoutManager.findViewByPosition(videoPlayPosition);
        // Playback continues while at least half of the row is on screen or the player is full
        // screen.
        if (checkViewIsVisible(view) || isFull) {
            return;
        }
        stopVideo();
    }

    /**
     * Plays the row at position in the activity's shared player. It returns early when the row has
     * no view or video container, when the entry is embedded, when no player is available, or when
     * no URL can be found for its type.
     */
    public void startPlay(final int position) {
        View currentView = layoutManager.findViewByPosition(position);
        if (currentView == null) return;
        FrameLayout mVideoContainer = currentView.findViewById(R.id.frame_video_container);
        if (mVideoContainer == null) return;
        if (mData.get(position).isEmbed()) return;
        // The container is emptied before the player check, so a missing player still leaves the
        // row's container cleared.
        mVideoContainer.removeAllViews();
        if (getVideoPlayer() == null) return;
        ContentCmsEntry content = mData.get(position);
        String url = null;
        boolean isVerticalFull = false;
        // The URL comes from the entry's type: the video URL, the ad's video URL, or the live
        // stream's valid URL; only video entries carry the vertical full-screen flag.
        if ("video".equals(content.getType())) {
            url = content.getVideoUrl();
            isVerticalFull = content.isVerticalFull();
        } else if ("ad".equals(content.getType())) {
            if (content.getAdsEntry() != null && content.getAdsEntry().getAd() != null) {
                url = content.getAdsEntry().getAd().getVideoUrl();
            }
        } else if ("show".equals(content.getType())) {
            if (content.getLiveDetails() != null && !TextUtils.isEmpty(content.getLiveDetails().getValidStreamUrl())) {
                url = content.getLiveDetails().getValidStreamUrl();
            }
        }
        if (TextUtils.isEmpty(url)) return;

        mVideoContainer.setVisibility(View.VISIBLE);
        // Inline playback starts muted; stopVideo undoes this with unmuteAudio.
        VideoVoiceManager.getInstance(mContext).muteAudio();
        // The player is reset and detached from its previous row before it is added here, because
        // a view can have only one parent.
        getVideoPlayer().clear();
        getVideoPlayer().release();
        removeViewParent(getVideoPlayer());
        mVideoContainer.addView(getVideoPlayer());
        getVideoPlayer().setFullGone(false);
        getVideoPlayer().setErrorListener(this);
        getVideoPlayer().setCompletionListener(this);
        getVideoPlayer().getCustomContoller().setVoiceUI(false);
        // Added on every start and removed again in stopVideo, so status updates reach this
        // adapter only while it owns the player.
        getVideoPlayer().getmVideoView().addOnStatusChangeListener(this);
        getVideoPlayer().getCustomContoller().setOnFullSwitchClickListenter(this);
        getVideoPlayer().start(url);
        getVideoPlayer().getCustomContoller().setVerticalFullScreen(isVerticalFull);
        isFull = false;
        Timber.e("startPlay: 开始播放%s", position);
        // Recorded after starting so the completion and prepared callbacks report data for this
        // row.
        videoPlayPosition = position;
    }

    @Override
    public void preparedlistener(IMediaPlayer mp) {
        // Reports the playing entry with its duration divided by 1000, e.g. 95,400 becomes 95, and
        // a false status flag.
        DataCollectionManager.getDataCollection().newsVideoPlay(mData.get(videoPlayPosition).getId(),
                mData.get(videoPlayPosition).getColumnId(),
                mData.get(videoPlayPosition).getTitle(), (int) (mp.getDuration() / 1000), Constants.STATUS.FALSE);
    }

    @Override
    public void errorListener(IMediaPlayer mp) {
        // Only hides the row's container; videoPlayPosition is left unchanged here.
        setVideoContainerGone();
    }

    @Override
    public void completion(IMediaPlayer mediaPlayer) {
        // Hides the row and then reports the same entry as the prepared callback does, but with a
        // true status flag.
        setVideoContainerGone();
        DataCollectionManager.getDataCollection().newsVideoPlay(mData.get(videoPlayPosition).getId(),
                mData.get(videoPlayPosition).getColumnId(),
                mData.get(videoPlayPosition).getTitle(), (int) (mediaPlayer.getDuration() / 1000), Constants.STATUS.TRUE);
    }

    @Override
    public void onSwitchClick(int type, boolean isVerticalFull) {
        // Switch type 1 marks full screen; any other value leaves it, which lets checkStopPlay
        // stop the row again.
        if (type == 1) {
            isFull = true;
        } else {
            isFull = false;
        }

        // Only vertical full-screen switches are forwarded, and only to an activity that supports
        // the container change.
        if (isVerticalFull && mContext instanceof AbsVideoScreenSwitchActivity) {
            ((AbsVideoScreenSwitchActivity) mContext).setVerticalFullContainer(isFull);
        }
    }


    private void setVideoContainerGone() {
        // Does nothing when no row is playing, the position is past the data, or the row's view is
        // not laid out.
        if (videoPlayPosition != -1) {
            if (videoPlayPosition >= mData.size()) return;
            View currentView = layoutManager.findViewByPosition(videoPlayPosition);
            if (currentView == null) return;
            FrameLayout mVideoContainer = currentView.findViewById(R.id.frame_video_container);
            if (mVideoContainer != null)
                mVideoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 删除page VideoView
     *
     * @param video 需要删除的VideoView
     */
    private void removeViewParent(View video) {
        if (null == video) {
            return;
        }
        if (null != video.getParent()) {
            ViewGroup parent = (ViewGroup) video.getParent();
            // The old parent is made invisible before removal, so the row that held the player
            // before stops showing its container.
            parent.setVisibility(View.INVISIBLE);
            parent.removeView(video);
        }
    }

    public void stopVideo() {
        // When the row is off screen its container cannot be found, but the player is still
        // released and audio unmuted.
        if (videoPlayPosition == -1) return;
        View currentView = layoutManager.findViewByPosition(videoPlayPosition);
        FrameLayout mVideoContainer = null;
        if (currentView != null) {
            mVideoContainer = currentView.findViewById(R.id.frame_video_container);
        }
        if (getVideoPlayer() != null) {
            getVideoPlayer().getmVideoView().removeOnStatusChangeListener(this);
            getVideoPlayer().release();
            getVideoPlayer().setFullGone(false);
            getVideoPlayer().hidePauseImge();
            VideoVoiceManager.getInstance(mContext).unmuteAudio();
        }
        if (mVideoContainer != null) {
            mVideoContainer.setVisibility(View.GONE);
            mVideoContainer.removeAllViews();
        }
        // Resetting lets checkAutoPlay start any row again, including this one.
        videoPlayPosition = -1;
    }


    /**
     * 检测视频控件是否达到播放条件：视频控件至少一半高度可见
     */
    private boolean checkViewIsVisible(View view) {
        Rect rect = new Rect();
        if (view == null || !view.getGlobalVisibleRect(rect)) {
            return false;//若果一点都不可见时，高度为0
        }
        int visibleHeight = rect.bottom - rect.top;//可见范围的高度
        // The visible part must be at least half the measured height: for a 400 px row, 200
        // visible passes and 180 fails.
        if (visibleHeight >= view.getMeasuredHeight() * 0.5) {
            return true;
        }
        return false;
    }

    /**
     * The player belongs to the host activity; any other context yields null, and startPlay then
     * returns without playing.
     */
    private VideoAdwarePlayView getVideoPlayer() {
        if (mContext instanceof AbsVideoScreenSwitchActivity) {
            return ((AbsVideoScreenSwitchActivity) mContext).getVideoPlayer();
        }
        return null;
    }

    @Override
    public void onStatusChange(int status) {
        // 0 表示播放器空闲
        if (status == 0)
            videoPlayPosition = -1;
    }

    // 1 single 2 big 3 group 4 banner
    private int checkItemMode(int mItemMode) {
        switch (mItemMode) {
            case 1:
                return TYPE_SINGLE;
            case 2:
                return TYPE_BIG;
            case 3:
                return TYPE_GROUP;
            case 4:
                return TYPE_BANNER;
        }
        // Any other mode, such as 0 or 5, falls back to TYPE_NONE.
        return TYPE_NONE;
    }

}
