/*
 * Streams one audio URL at a time with a single shared IjkMediaPlayer, sending fixed HTTP headers
 * with each request, and tracks which live or replay show is playing. start stores the URL and
 * listener and hands off to playFromLocal. playFromLocal recreates the player, attaches the
 * headers and source, prepares it and starts it. Player events reach the listener through
 * callbacks installed in createPlayer. Next and previous navigation scans the stored show list by
 * channelID, records the chosen show as playing and announces it over RxBus.
 */
package com.norrenia.core.utils.audioplayer;

import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import com.norrenia.core.CoreApp;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.MessageData;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.liveroom.model.LiveEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MusicAudioPlayMgrIjk {
    private final static String TAG = "MusicAudioPlayMgrIjk";

    /**
     * Sole instance built on the first getInstance call; the player, listener and show state are
     * shared by every caller.
     */
    private static MusicAudioPlayMgrIjk mChatPlayer;
    private IMediaPlayer mPlayer = null;
    private String mCurrentUrl = "";
    private OnMediaPlayListener mMediaPlayListener = null;

    //是否发送播放进度标记
    private boolean isSendPosFlag = true;

    private List<ContentCmsInfoEntry> ChannelList;
    private ContentCmsInfoEntry mPlayingChannel;
    private LiveEntity.LiveChannel mLiveChannel;

    /**
     * Show list stored by reference through setShowList and scanned by getNextPlayedChannel and
     * getLastPlayedChannel.
     */
    ArrayList<LiveEntity.LiveChannel> showChannels;
    /**
     * Only passed in and out through its getter and setter; nothing else in this class uses it.
     */
    Map<String, ArrayList<LiveEntity.LiveChannel>> showChannelsmap;

    /**
     * Checks for null twice, outside and inside the class lock, so only one instance is ever
     * assigned even if two threads race on the first call.
     */
    public static MusicAudioPlayMgrIjk getInstance() {
        if (mChatPlayer == null) {
            synchronized (MusicAudioPlayMgrIjk.class) {
                if (mChatPlayer == null) {
                    mChatPlayer = new MusicAudioPlayMgrIjk();
                }
            }
        }
        return mChatPlayer;
    }

    /**
     * 创建播放器
     */
    private void createPlayer() {
        // An existing player is stopped, detached from any display and released first, leaving at
        // most one native player alive.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.setDisplay(null);
            mPlayer.release();
        }
        mPlayer = new IjkMediaPlayer();
        // Each callback looks up the listener and URL fields when it runs, so a later start
        // redirects events from a new player to the new listener.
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
                // Paired with seekTo: the flag is false from the seek request until this callback.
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
     * 带请求头播放指定地址
     */
    private void playFromLocal(String url) {
        // Replaces the player on every call, releasing the previous one, so callbacks come from
        // the new instance only.
        createPlayer();
        try {
            // The headers go through setDataSource together with the application context and the
            // parsed URI, so they are sent with the request for the stream.
            Map<String, String> headerMap = new HashMap();
            headerMap.put("Referer", "http://www.station.example");
            headerMap.put("android-allow-cross-domain-redirect", "1");
            headerMap.put("User-Agent", "PV_PLAYER__IjkMediaPlayer");
            mPlayer.setDataSource(CoreApp.getAppInstance(), Uri.parse(url), headerMap);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (IOException e) {
            // IOException is printed and reported to the listener; preparation and start are skipped.
            e.printStackTrace();
            if (mMediaPlayListener != null) {
                mMediaPlayListener.onError(mCurrentUrl);
            }
            return;
        }
        // Preparation runs in the background; the duration reaches the listener through onPrepared
        // once it is done.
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
     * type 1 announces the current show again; other values ask getNextPlayedChannel, and nothing
     * happens when it returns null.
     */
    public void palyNextPlayedChannel(int type) {
        if (type == 1) {
            palyLiveChannel(getPlayingShow());
        } else {
            palyLiveChannel(getNextPlayedChannel());
        }
    }

    public void playLastPlayedChannel(int type) {
        if (type == 1) {
            palyLiveChannel(getPlayingShow());
        } else {
            palyLiveChannel(getLastPlayedChannel());
        }

    }

    /**
     * Even a replay without a url is stored as the playing show but not posted; live shows are
     * always posted, both under the same key.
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
     * A live playing show always maps to the first list item. Otherwise the item after the match
     * is returned, wrapping at the end: with [X, Y, Z], Y gives Z and Z gives X. Null when the
     * list or playing show is missing or no channelID matches.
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
     * With [L live, R1, R2]: L gives L, R1 gives L, R2 gives R1. A replay at index 0 looks ahead
     * for the first live show, so [R1, L, R2] with R1 gives L; with no live show after it, the
     * last item is returned.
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
     * Holders for the CMS channel list and the playing CMS channel; no other code here reads them.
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
     * Keeps the given reference without copying, so the lookups see any later edits made through
     * it.
     */
    public void setShowList(ArrayList<LiveEntity.LiveChannel> showList) {
        this.showChannels = showList;
    }

    public ArrayList<LiveEntity.LiveChannel> getShowList() {
        return showChannels;
    }

    public Map<String, ArrayList<LiveEntity.LiveChannel>> getShowChannelsmap() {
        return showChannelsmap;
    }

    public void setShowChannelsmap(Map<String, ArrayList<LiveEntity.LiveChannel>> showChannelsmap) {
        this.showChannelsmap = showChannelsmap;
    }

    /**
     * 开始播放
     */
    public void start(String url, OnMediaPlayListener listener) {
        // Creates a player only if none exists yet; playFromLocal then replaces it anyway, so this
        // step and the stop below only affect the old instance.
        if (mPlayer == null) {
            createPlayer();
        }
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        // Stored before playback starts, so a source failure in playFromLocal already reports this
        // URL to this listener.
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
        // Cleared before the seek request so callers checking isSendPosFlag can hold back position
        // updates until onSeekComplete sets it again.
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
     * Calls start only when a player exists and is not already playing; a call while playing is
     * ignored.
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
        // After reset and release the field is cleared, so getCurrentPosition and getDuration
        // return 0 and isPlaying returns false until start runs again.
        if (mPlayer == null)
            return;
        mPlayer.reset();
        mPlayer.release();
        mPlayer = null;
    }

    /**
     * Events arrive from the player's callbacks with mCurrentUrl as it is when each one fires.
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
