/*
 * Shared constants for the media player layer. STATE_ values describe a player's lifecycle and are
 * stored as its status. PLAY_EVENT_ values are the what codes of Handler messages sent from player
 * callbacks. PROVIDER_ values name player back ends, and PLAYER_PROVIDER fixes the one in use.
 */
package com.jalravel.module.webview.manager.media;

public interface IPlayerManager {

	/**************************************************************************
	 * 播放器状态定义
	 ***************************************************************************/
	final static int STATE_ERROR = 0;

	/**
	 * SystemPlayer starts with this value as its status, resets to it in getPlayerInstance, and
	 * returns to it when initPlayer gets a null URI.
	 */
	final static int STATE_INIT = 1;

	final static int STATE_PLAYING = 2;

	final static int STATE_PAUSE = 3;

	final static int STATE_BUFFER = 4;

	final static int STATE_PREPARE = 5;

	final static int STATE_STOPED = 6;

	final static int STATE_CLOSED = 7;

	/*****************************************************************************
	 * 播放器播出事件 通过sendMsg的方式给handler 发送事件
	 *****************************************************************************/

	final static int PLAYER_EVENT_BEGIN = 1001;

	final static int PLAY_EVENT_STATE_ONPREPARED = 1002;

	final static int PLAY_EVENT_STATE_ONSEEKCOMPLETE = 1003;

	final static int PLAY_EVENT_STATE_ONBUFFERINGBEGIN = 1004;

	final static int PLAY_EVENT_STATE_ONBUFFERINGCOMPLETE = 1005;

	final static int PLAY_EVENT_STATE_ONBUFFERINGUPDATE = 1006;

	final static int PLAY_EVENT_STATE_ONCOMPLETION = 1007;

	final static int PLAY_EVENT_STATE_ONERROR = 1008;

	final static int PLAY_EVENT_STATE_ONVIDEOSIZECHANGED = 1009;

	/**
	 * SystemPlayer posts this to its time-update handler on each start, after removing any pending
	 * copy, and removes it again on release.
	 */
	final static int PLAY_EVENT_STATE_TIME_UPDATE = 1010;
	
	final static int PLAY_EVENT_STATE_PLAY_POSITION=1010;

	/**
	 * Together with PLAYER_EVENT_BEGIN this brackets the event codes; raw info codes that
	 * SystemPlayer forwards unchanged, such as 700 or 800, lie below that range.
	 */
	final static int PLAYER_EVENT_END = 2000;

	/*****************************************************************************
	 * 视频播放器provider
	 *****************************************************************************/
	final static int PROVIDER_TEMOBI_3G = 0;
	final static int PROVIDER_TEMOBI_2G = 1;
	final static int PROVIDER_HUAWEIPLAYER = 2;
	final static int PROVIDER_SYSTEMPLAYER = 3;
	final static int PROVIDER_WONDERTEK = 4;
	public final static int PLAYER_PROVIDER = PROVIDER_SYSTEMPLAYER;

}
