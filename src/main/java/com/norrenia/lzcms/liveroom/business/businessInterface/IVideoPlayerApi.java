/*
 * Playback control interface: start, pause, stop, seek and release, plus queries for state,
 * position, duration and buffering.
 */
package com.norrenia.lzcms.liveroom.business.businessInterface;

/**
 * 直播间播放器的控制接口。
 */
public interface IVideoPlayerApi {

    boolean isPlaying();

    void start();

    void restart();

    void release();

    void stop();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(int pos);

    boolean isInPlayBackStatus();

    int getBufferPercentage();
}
