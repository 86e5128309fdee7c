/*
 * Plays one audio URL at a time through a single shared IjkMediaPlayer and keeps the state used to
 * step between live and replay shows. start records the URL and listener, then playFromLocal
 * rebuilds the player with createPlayer, sets the data source, prepares it and starts it. The
 * player's callbacks forward prepared, error and completion events to the most recently given
 * listener. seekTo turns isSendPosFlag off until the seek-complete callback turns it back on. The
 * next and previous methods find the playing show in the show list, pick a neighbour, store it as
 * the playing show and post it on RxBus.
 */
package com.norrenia.core.utils.audioplayer;

import android.media.AudioManager;
import android.text.TextUtils;

import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.MessageData;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.liveroom.model.LiveEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayMgrIjk {
    private final static String TAG = "AudioPlayMgrIjk";

    /**
     * The one lazily created instance returned by getInstance; mPlayer and all of the navigation
     * state below belong to it.
     */
    private static AudioPlayMgrIjk mChatPlayer;
    private IMediaPlayer mPlayer = null;
    private String mCurrentUrl = "";
    private OnMediaPlayListener mMediaPlayListener = null;

    //是否发送播放进度标记
    private boolean isSendPosFlag = true;

    private List<ContentCmsInfoEntry> ChannelList;
    private ContentCmsInfoEntry mPlayingChannel;
    private LiveEntity.LiveChannel mLiveChannel;

    /**
     * Show list searched by the next and previous lookups; this class only stores and reads the
     * reference and never adds to or removes from it.
     */
    ArrayList<LiveEntity.LiveChannel> showChannels;
    /**
     * Kept only for callers through getShowChannelsmap and setShowChannelsmap; no other method
     * here reads it.
     */
    Map<String,ArrayList<LiveEntity. LiveChannel>> showChannelsmap;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static AudioPlayMgrIjk getInstance() {
        if (mChatPlayer == null) {
            synchronized (AudioPlayMgrIjk.class) {
                if (mChatPlayer == null) {
                    mChatPlayer = new AudioPlayMgrIjk();
                }
            }
        }
        return mChatPlayer;
    }

    /**
     * 创建播放器
     */
    private void createPlayer() {
        // Stops and releases any earlier player before replacing it, so only the newest
        // IjkMediaPlayer stays live and carries the listeners set below.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.setDisplay(null);
            mPlayer.release();
        }
        mPlayer = new IjkMediaPlayer();
        // The callbacks read mMediaPlayListener and mCurrentUrl when they fire, so they report to
        // whatever listener and URL the latest start stored.
        mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                long duration = getDuration();
                if (mMediaPlayListener != null) {
                    mMediaPlayListener.onPrepared(duration);
                }
            }
        });

        mPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                // Turns progress reporting back on after seekTo turned it off.
                isSendPosFlag = true;
            }
        });

        mPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (mMediaPlayListener != null) {
                    mMediaPlayListener.onError(mCurrentUrl);
                }
                return false;
            }
        });

        mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mMediaPlayListener != null) {
                    mMediaPlayListener.onCompletion(mCurrentUrl);
                }

            }
        });
    }


    /**
     * 播放本地文件
     */
    private void playFromLocal(String url) {
        // Always builds a fresh player, so the player that start created or stopped is released
        // here before the new source is set.
        createPlayer();
        try {
            mPlayer.setDataSource(url);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (IOException e) {
            // A failed setDataSource is logged and reported to the listener; preparation and start
            // are skipped.
            e.printStackTrace();
            if (mMediaPlayListener != null) {
                mMediaPlayListener.onError(mCurrentUrl);
            }
            return;
        }
        // prepareAsync returns at once; onPrepared later reports the duration through the listener
        // installed by createPlayer.
        mPlayer.prepareAsync();
        mPlayer.start();
    }


    /**
     * 获取当前播放的进度
     */
    public long getCurrentPosition() {
        if (mPlayer == null) {
            return 0;
        }
        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        if (mPlayer == null) {
            return 0;
        }
        return mPlayer.getDuration();
    }

    /**
     * type 1 re-posts the current show; any other value moves on to getNextPlayedChannel, and a
     * null result makes palyLiveChannel do nothing.
     */
    public void palyNextPlayedChannel(int type) {
        if(type==1){
            palyLiveChannel(getPlayingShow());
        }else{
            palyLiveChannel(getNextPlayedChannel());
        }
    }

    public void playLastPlayedChannel(int type) {
        if(type==1){
            palyLiveChannel(getPlayingShow());
        }else{
            palyLiveChannel(getLastPlayedChannel());
        }

    }
    /**
     * A non-null channel becomes the playing show even when it is a replay with an empty url, in
     * which case nothing is posted; live and replay shows are posted under the same message key.
     */
    private void palyLiveChannel(LiveEntity.LiveChannel channel) {
        if (channel != null) {
            setPlayingShow(channel);
            if (channel.isLive) {
                //当前频道跳转到直播界面
                RxBus.getInstance().post(new MessageData<Object>("com.norrenia.dz.app.util.MessageIntents_RX_ITME_RADIO_BACK_SELECT", channel));
            } else {
                //当前频道跳转到直播回放

                if (channel.url != null && !TextUtils.isEmpty(channel.url)) {
                    RxBus.getInstance().post(new MessageData<Object>("com.norrenia.dz.app.util.MessageIntents_RX_ITME_RADIO_BACK_SELECT", channel));
                }

            }
        }

    }
    /**
     * Example with [A live, B, C]: playing B gives C, playing C wraps to A, and any live show
     * gives index 0. Returns null when the list is empty or null, no show is playing, or the
     * playing show's channelID is not in the list.
     */
    private LiveEntity.LiveChannel getNextPlayedChannel() {
        ArrayList<LiveEntity.LiveChannel> showChannels = getShowList();
        if (showChannels == null || showChannels.isEmpty() || getPlayingShow() == null) {
            return null;
        }
        if (getPlayingShow().isLive) {
            return showChannels.get(0);
        }
        int size = showChannels.size();
        for (int i = 0; i < size; i++) {
            if (showChannels.get(i).channelID == getPlayingShow().channelID) {
                i++;
                return i >= size ? showChannels.get(0) : showChannels.get(i);
            }
        }
        return null;
    }

    /**
     * Example with [L live, R1, R2]: playing L at index 0 gives L itself, R1 gives L, and R2 gives
     * R1. With [R1, L, R2] and R1 playing at index 0, it scans forward to the first live show, L.
     * If no live show follows, it returns the last item.
     */
    private LiveEntity.LiveChannel getLastPlayedChannel() {
        ArrayList<LiveEntity.LiveChannel> showChannels = getShowList();
        if (showChannels == null || showChannels.isEmpty() || getPlayingShow() == null) {
            return null;
        }
        int size = showChannels.size();
        for (int i = 0; i < size; i++) {
            LiveEntity.LiveChannel show = showChannels.get(i);
            if (show.channelID == getPlayingShow().channelID) {
                if (show.isLive) {
                    return i > 0 ? showChannels.get(i - 1) : showChannels.get(0);
                } else {
                    if (0 == i) {
                        for (int j = i + 1; j < size; j++) {
                            if (showChannels.get(j).isLive) {
                                return showChannels.get(j);
                            }
                        }
                        // 没有直播频道时返回列表最后一个
                        return showChannels.get(size - 1);
                    } else {
                        return showChannels.get(i - 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * The CMS channel list and playing channel are plain holders; no other method in this class
     * reads them.
     */
    public List<ContentCmsInfoEntry> getChannelList() {
        return ChannelList;
    }

    public void setChannelList(List<ContentCmsInfoEntry> channelList) {
        ChannelList = channelList;
    }

    public ContentCmsInfoEntry getPlayingChannel() {
        return mPlayingChannel;
    }

    public void setPlayingChannel(ContentCmsInfoEntry playingChannel) {
        mPlayingChannel = playingChannel;
    }

    public LiveEntity.LiveChannel getPlayingShow() {
        return mLiveChannel;
    }

    public void setPlayingShow(LiveEntity.LiveChannel playingShow) {
        mLiveChannel = playingShow;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are seen by the
     * next and previous lookups.
     */
    public void setShowList(ArrayList<LiveEntity. LiveChannel> showList) {
        this.showChannels=showList;
    }
    public ArrayList<LiveEntity. LiveChannel> getShowList() {
        return showChannels;
    }

    public Map<String,ArrayList<LiveEntity. LiveChannel>> getShowChannelsmap() {
        return showChannelsmap;
    }

    public void setShowChannelsmap( Map<String,ArrayList<LiveEntity. LiveChannel>> showChannelsmap) {
        this.showChannelsmap = showChannelsmap;
    }

    /**
     * 开始播放
     */
    public void start(String url, OnMediaPlayListener listener) {
        // The URL and listener are stored before playFromLocal, so an IOException while setting
        // the source is reported to the new listener with the new URL.
        if (mPlayer == null) {
            createPlayer();
        }
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        mCurrentUrl = url;
        mMediaPlayListener = listener;
        playFromLocal(url);
    }

    /**
     * 是否发送播放进度
     */
    public boolean isSendPosFlag() {
        return isSendPosFlag;
    }

    /**
     * 拖动
     */
    public void seekTo(long position) {
        if (mPlayer == null) {
            return;
        }
        // Stays false until onSeekComplete fires; callers polling isSendPosFlag can hold back
        // progress updates during the seek.
        isSendPosFlag = false;
        mPlayer.seekTo(position);
    }

    /**
     * 获取播放器
     */
    public IMediaPlayer getPlayer() {
        return mPlayer;
    }


    /**
     * 正在播放
     */
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.isPlaying();
    }


    /**
     * 停止播放
     */
    public void stop() {
        if (mPlayer == null || !isPlaying()) {
            return;
        }
        mPlayer.stop();
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mPlayer == null || !isPlaying()) {
            return;
        }
        mPlayer.pause();
    }

    /**
     * Resumes through start only when a player exists and is not playing; otherwise it does
     * nothing.
     */
    public void restart() {
        if (mPlayer == null || isPlaying()) {
            return;
        }
        mPlayer.start();
    }

    /**
     * 重置
     */
    public void reset() {
        if (mPlayer == null)
            return;
        mPlayer.reset();
    }

    /**
     * 退出释放资源
     */
    public void release() {
        // Nulls mPlayer so the getters return 0 or false and the next start builds a new player.
        if (mPlayer == null)
            return;
        mPlayer.reset();
        mPlayer.release();
        mPlayer = null;
    }

    /**
     * onPrepared, onError and onCompletion are called from the player's callbacks; the URL passed
     * is mCurrentUrl at the moment the event fires.
     */
    public interface OnMediaPlayListener {
        /**
         * 准备完成
         */
        void onPrepared(long duration);

        /**
         * 开始播放
         */
        void onStart(String url);

        /**
         * 播放出错
         */
        void onError(String url);

        /**
         * 播放完成
         */
        void onCompletion(String url);
    }
}
