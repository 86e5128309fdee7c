/*
 * Vertical gallery adapter whose rows show a cover picture, title, publisher avatar and nickname,
 * and view and like counts abbreviated by StringUtil.getNumKString; rows with a video get a play
 * button. One VideoAdwarePlayView at a time plays inline. Tapping play fetches the content's URL
 * by cms content id on an io thread, then playVideo tears down the previous player, restores that
 * row's cover, and attaches a new player to the tapped row's video container. The player's tag
 * holds the holder it plays in, and stopVideo and the next playVideo use it to restore that row.
 * OnPlayingItem receives the playing row's view when playback starts and null on stop.
 */
package com.norrenia.cms.ui.adapter.party_building;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.entity.PartyGalleryBlocksBean;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.adwareVIew.VideoAdwarePlayView;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.videoijkplayer.NetChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ImageGalleryListAdapter extends BaseQuickAdapter<PartyGalleryBlocksBean.DataBean, BaseViewHolder> {
    /**
     * Used to create players, build the detail helper for the URL lookup, show toasts and restore
     * volume.
     */
    private Context context;
    /**
     * The current inline player; playVideo replaces it with a new instance on every play.
     */
    private VideoAdwarePlayView videoAdwarePlayView;//播放视频
   /**
    * Told which row view is playing, and given null when playback is stopped.
    */
   public OnPlayingItem onPlayingItem;

    public interface OnPlayingItem {
        void getView(View view);
    }

    /**
     * Stores the listener used by the start callback in playVideo and by stopVideo.
     */
    public void getOnPlayingItem(OnPlayingItem onPlayingItem) {
        this.onPlayingItem = onPlayingItem;
    }

    public ImageGalleryListAdapter(int layoutResId, List<PartyGalleryBlocksBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // A player exists from construction on, so the first playVideo or stopVideo always has one
        // to stop and release, although it is never attached to a row.
        videoAdwarePlayView = new VideoAdwarePlayView(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyGalleryBlocksBean.DataBean item) {
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        helper.setText(R.id.party_image_gallery_list_item_name, item.getContent_title());
        // setGone shows the play button only when the video id is positive, and hides it
        // otherwise.
        helper.setGone(R.id.party_image_gallery_list_item_play, item.getVideoId() > 0);

        if (item.getPictures() != null && item.getPictures().size() > 0) {
            ImageView party_image_gallery_list_item_bg = helper.getView(R.id.party_image_gallery_list_item_bg);
            ImageManager.getImageLoader().loadImage(party_image_gallery_list_item_bg, item.getPictures().get(0).getUrl());
        }

        ImageView gallery_list_icon = helper.getView(R.id.party_image_gallery_list_icon);
        TextView gallery_list_viewcont = helper.getView(R.id.party_image_gallery_list_viewcont);
        TextView gallery_list_likecont = helper.getView(R.id.party_image_gallery_list_likecont);

        if (!TextUtils.isEmpty(item.getPublisher_avatar_url())) {
            ImageManager.getImageLoader().loadImage(gallery_list_icon, item.getPublisher_avatar_url());
        }
        helper.setText(R.id.party_image_gallery_list_publisher, item.getPublisher_nickname());
        gallery_list_viewcont.setText(StringUtil.getNumKString(item.getView_count()));
        gallery_list_likecont.setText(StringUtil.getNumKString(item.getLike_count()));

        // The play button starts the URL lookup for this row's content. The other child clicks
        // below are delivered through the adapter's child-click listener.
        helper.getView(R.id.party_image_gallery_list_item_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoPlayVideoInfo(helper, item);
            }
        });
        helper.addOnClickListener(R.id.party_image_gallery_list_icon);
        helper.addOnClickListener(R.id.party_image_gallery_list_viewcont);
        helper.addOnClickListener(R.id.party_image_gallery_list_likecont);

    }

    //    获取视频地址
    public void autoPlayVideoInfo(BaseViewHolder helper, PartyGalleryBlocksBean.DataBean dataBean) {
        if (helper != null) {
            // subscribeOn moves the lookup onto an io thread, and observeOn returns the result to
            // the main thread before touching views.
            Observable.just(dataBean.getCms_content_id())
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Long, ContentCmsInfoEntry>() {
                        @Override
                        public ContentCmsInfoEntry apply(Long aLong) {
                            ContentCmsInfoEntry cms_contentcms_info = new NewsDetailHelper(context).getmContentCmsApi().getEnteyFromJson(aLong);
                            // A missing entry is replaced by an empty one because RxJava 2 rejects
                            // a null from map. The empty URL then leads to the toast below.
                            if (cms_contentcms_info == null) {
                                cms_contentcms_info = new ContentCmsInfoEntry();
                            }
                            return cms_contentcms_info;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ContentCmsInfoEntry>() {
                        @Override
                        public void accept(ContentCmsInfoEntry contentCmsInfoEntry) {
                            String str_videoUrl = contentCmsInfoEntry.getUrl();
                            if (!TextUtils.isEmpty(str_videoUrl)) {
                                playVideo(str_videoUrl, helper);
                            } else {
                                ToastUtils.toastMsgFunction(context, "未获取到地址");
                            }
                        }
                    });
        }
    }

    /**
     * 播放视频
     *
     * @param str_videoUrl
     * @param helper
     */
    public void playVideo(String str_videoUrl, BaseViewHolder helper) {
        // Same teardown as stopVideo: it stops and releases the old player, detaches it, and makes
        // the cover, play button and name row of its tagged row visible again. Unlike stopVideo,
        // it does not notify the listener or restore volume.
        if (videoAdwarePlayView != null) {
            videoAdwarePlayView.setFullGone(true);
            videoAdwarePlayView.stop();
            videoAdwarePlayView.release();
            removeVideoPlayer();
            if (videoAdwarePlayView.getTag() != null) {
                BaseViewHolder tempBaseViewHolder = (BaseViewHolder) videoAdwarePlayView.getTag();
                tempBaseViewHolder.setGone(R.id.party_image_gallery_list_item_bg, true);
                tempBaseViewHolder.setGone(R.id.party_image_gallery_list_item_play, true);
                tempBaseViewHolder.setGone(R.id.party_image_gallery_list_item_name_ll, true);
            }
        }
        // Each play gets a fresh player, because the previous one has been released.
        videoAdwarePlayView = new VideoAdwarePlayView(context);
        videoAdwarePlayView.setFullGone(true);
        addVideoPlayerToContainer(videoAdwarePlayView, helper.getView(R.id.video_container));
        // setGone with false hides this row's play button and name row while the player is
        // attached.
        helper.setGone(R.id.party_image_gallery_list_item_play, false);
        helper.setGone(R.id.party_image_gallery_list_item_name_ll, false);
        // The tag records which holder this player sits in, so the next playVideo or stopVideo can
        // restore that row.
        videoAdwarePlayView.setTag(helper);
        // The URL is checked again because playVideo is public and can be called without
        // autoPlayVideoInfo.
        if (!TextUtils.isEmpty(str_videoUrl)) {

            // The cover is hidden and the listener notified only once startplay invokes this
            // callback, not when playback is requested.
            videoAdwarePlayView.startplay(str_videoUrl, false, new NetChecker.CheckCallBack() {
                @Override
                public void callBack(boolean isWifi, Object object) {
                    helper.setGone(R.id.party_image_gallery_list_item_bg, false);
                    helper.setGone(R.id.party_image_gallery_list_item_play, false);
                    helper.setGone(R.id.party_image_gallery_list_item_name_ll, false);
                    if (onPlayingItem != null) {
                        onPlayingItem.getView(helper.getView(R.id.gallery_item_view));
                    }
                }
            });
            // On an error or on completion, the cover, play button and name row come back. The
            // player stays attached until the next play or stop.
            videoAdwarePlayView.setErrorListener(new VideoAdwarePlayView.OnErrorListener() {
                @Override
                public void errorListener(IMediaPlayer iMediaPlayer) {
                    helper.setGone(R.id.party_image_gallery_list_item_bg, true);
                    helper.setGone(R.id.party_image_gallery_list_item_play, true);
                    helper.setGone(R.id.party_image_gallery_list_item_name_ll, true);
                }
            });
            videoAdwarePlayView.setCompletionListener(new VideoAdwarePlayView.CompletionListener() {
                @Override
                public void completion(IMediaPlayer iMediaPlayer) {
                    helper.setGone(R.id.party_image_gallery_list_item_bg, true);
                    helper.setGone(R.id.party_image_gallery_list_item_play, true);
                    helper.setGone(R.id.party_image_gallery_list_item_name_ll, true);
                }
            });
        }
    }

    /**
     * @param videoPlayer
     * @param containerFrame 添加到指定视频容器中
     */
    private void addVideoPlayerToContainer(VideoAdwarePlayView videoPlayer, FrameLayout containerFrame) {
        // Makes the container visible before the player is added.
        containerFrame.setVisibility(View.VISIBLE);
        if (containerFrame != null) {
            // If the first child is already a VideoAdwarePlayView, nothing is added. Otherwise the
            // current player is removed from any parent and inserted at index 0, beneath the
            // container's other children.
            if (containerFrame.getChildAt(0) == null || !(containerFrame.getChildAt(0) instanceof  VideoAdwarePlayView))
            {

            } else {
                return;
            }
            removeVideoPlayer();
            containerFrame.addView(videoPlayer, 0);
        }
    }

    /**
     * 移除播放view
     */
    private void removeVideoPlayer() {
        if (videoAdwarePlayView != null) {
            // getParent is cast to ViewGroup, and a player with no parent is left alone.
            ViewGroup parentViewGroup = (ViewGroup) videoAdwarePlayView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(videoAdwarePlayView);
            }
        }
    }

    /**
     * 停止视频
     */
    public void stopVideo() {
        // Stops, releases and detaches the player, makes its tagged row's cover, play button and
        // name row visible again, and passes null to the listener.
        if (videoAdwarePlayView != null) {
            videoAdwarePlayView.setFullGone(true);
            videoAdwarePlayView.stop();
            videoAdwarePlayView.release();
            removeVideoPlayer();
            if (videoAdwarePlayView.getTag() != null) {
                BaseViewHolder tempBaseViewHolder = (BaseViewHolder) videoAdwarePlayView.getTag();
                tempBaseViewHolder.setGone(R.id.party_image_gallery_list_item_bg, true);
                tempBaseViewHolder.setGone(R.id.party_image_gallery_list_item_play, true);
                tempBaseViewHolder.setGone(R.id.party_image_gallery_list_item_name_ll, true);
            }
            if (onPlayingItem != null) {
                onPlayingItem.getView(null);
            }
        }
        // Runs whether or not a player exists.
        ColumnBasicListManager.getInstance().openVolunes(context);
    }
}
