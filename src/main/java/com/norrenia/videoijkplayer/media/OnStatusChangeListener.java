package com.norrenia.videoijkplayer.media;

/**
 * 播放状态变化，取值见 IjkVideoView.STATE_*(0 空闲，1 准备中，2 已准备，3 播放中，4 暂停，5 播放完，-1 出错)。
 */
public interface OnStatusChangeListener {
    /**
     * Called with the new state only. -1 (error) is negative, so don't use the value as an array
     * index.
     */
    void onStatusChange(int status);
}
