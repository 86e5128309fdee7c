/*
 * Defines the contract a media player wrapper offers. It is set up once with a URI, a surface and
 * two handlers, then driven by start, pause, seek and release calls, and it reports position,
 * video size and a status code.
 */
package com.jalravel.module.webview.manager.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;

public interface IPlayer {
	/** 初始化player */
	public void initPlayer(Uri uri, SurfaceHolder holder, Handler handler,
			Handler timeUpdateHandler, Context context);

	/** 设置渲染的surfaceHolder */
	public void setHolder(SurfaceHolder holder);

	/** start播放器 */
	public void start(int cm);

	/** 停止 */
	void stop();

	/** 暂停 */
	void pause();

	/** 准备播放 */
	void prepare();

	/** 播放器释放 */
	void release();

	/** 获取视频时长 */
	long duration();

	/** 跳转到指定位置 */
	int seekTo(int msec);

	/** 获取视频高度 */
	int getVideoHeigth();

	/** 获取视频宽度 */
	int getVideoWidth();

	/** 获取当前播放位置 */
	int getCurrentPosition();

	/** 是否播放循环 */
	boolean isLooping();

	/** 是否正在播放 */
	boolean isPlaying();

	/**
	 * In the implementation shown, the status values are the IPlayerManager STATE_ constants.
	 */
	void setCurrentStatus(int status);

	int getCurrentStatus();
}
