/*
 * Wraps one shared android.media.MediaPlayer behind IPlayer and turns its callbacks into Handler
 * messages. getPlayerInstance hands out the single instance with a fresh MediaPlayer. initPlayer
 * sets the source and surface and starts asynchronous preparation, and PLAY_EVENT_STATE_ONPREPARED
 * on the event handler signals that start may run. start and release manage a separate time-update
 * handler's message. Most failures are caught and recorded by setting status to STATE_ERROR.
 */
package com.jalravel.module.webview.manager.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.jalravel.module.webview.utils.LogUtil;

public class SystemPlayer implements IPlayer,
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnVideoSizeChangedListener,
		MediaPlayer.OnPreparedListener {

	private static final String TAG = "SystemPlayer";

	private static SystemPlayer sysPlayer;

	private MediaPlayer mMediaPlayer = null;

	private Handler handler;

	private Handler timeUpdateHandler;

	private Context context = null;

	/**
	 * Starts at 1, the value of STATE_INIT. It is public, so callers can read and write it
	 * directly as well as through the accessors.
	 */
	public int status = 1;

	private SystemPlayer() {
		mMediaPlayer = new MediaPlayer();
	}

	/**
	 * The first call creates the instance. Later calls keep it, with its handlers and context, but
	 * give it a new MediaPlayer and status 1. The previous MediaPlayer is not released here, so
	 * release() should come first.
	 */
	public static SystemPlayer getPlayerInstance() {

		if (sysPlayer == null) {
			sysPlayer = new SystemPlayer();
		} else {
			sysPlayer.mMediaPlayer = new MediaPlayer();
			sysPlayer.status = 1;
		}

		return sysPlayer;
	}

	@Override
	public void initPlayer(Uri uri, SurfaceHolder holder, Handler handler,
			Handler timeUpdateHandler, Context context) {
		this.handler = handler;
		this.timeUpdateHandler = timeUpdateHandler;
		this.context = context;
		if (uri != null) {
			try {
				LogUtil.d(TAG, "=========SystemPlayer==========initPlayer:111");
				// reset puts a reused MediaPlayer back into its idle state, which setDataSource
				// requires.
				mMediaPlayer.reset();
				mMediaPlayer.setDataSource(uri.toString());
				mMediaPlayer.setDisplay(holder);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setOnBufferingUpdateListener(this);
				mMediaPlayer.setOnCompletionListener(this);
				mMediaPlayer.setOnErrorListener(this);
				mMediaPlayer.setOnInfoListener(this);
				mMediaPlayer.setOnPreparedListener(this);
				mMediaPlayer.setOnSeekCompleteListener(this);
				mMediaPlayer.setOnVideoSizeChangedListener(this);
				mMediaPlayer.setScreenOnWhilePlaying(true);
				// Returns at once; start should wait for the prepared event because MediaPlayer
				// rejects start before preparation.
				mMediaPlayer.prepareAsync();
				LogUtil.d(TAG, "=========SystemPlayer==========initPlayer:222");
				status = IPlayerManager.STATE_PREPARE;
			} catch (Exception e) {
				LogUtil.d(TAG, "========mMediaPlayer========== initPlayerException:"
						+ e.getMessage());
				status = IPlayerManager.STATE_ERROR;
			}
		} else {
			// A null URI only stores the handlers and context and leaves the MediaPlayer
			// untouched.
			status = IPlayerManager.STATE_INIT;
		}

	}

	@Override
	public void setHolder(SurfaceHolder holder) {
		try {
			mMediaPlayer.setDisplay(holder);
		} catch (Exception e) {
			LogUtil.d(TAG, "========mMediaPlayer========== setHolder Exception:"
					+ e.getMessage());
			status = IPlayerManager.STATE_ERROR;
		}
	}

	@Override
	public void start(int cm) {

		if (mMediaPlayer != null) {

			try {

				mMediaPlayer.setScreenOnWhilePlaying(true);
				// Playback begins before the seek to cm milliseconds. A start before preparation
				// throws, and the catch records that as STATE_ERROR.
				mMediaPlayer.start();
				mMediaPlayer.seekTo(cm);
				if (timeUpdateHandler != null) {
					// Removing before sending leaves a single queued time-update message even when
					// start is called again while one is pending.
					timeUpdateHandler
							.removeMessages(IPlayerManager.PLAY_EVENT_STATE_TIME_UPDATE);
					timeUpdateHandler
							.sendEmptyMessage(IPlayerManager.PLAY_EVENT_STATE_TIME_UPDATE);
				}
				status = IPlayerManager.STATE_PLAYING;
			} catch (Exception e) {
				LogUtil.d(TAG, "========mMediaPlayer========== start Exception:"
						+ e.getMessage());
				status = IPlayerManager.STATE_ERROR;
			}

		}

	}

	@Override
	public void stop() {
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.stop();
				status = IPlayerManager.STATE_STOPED;
			} catch (Exception e) {
				status = IPlayerManager.STATE_ERROR;
			}

		}

	}

	@Override
	public void pause() {
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.pause();
				status = IPlayerManager.STATE_PAUSE;
			} catch (Exception e) {
				status = IPlayerManager.STATE_ERROR;
			}

		}

	}

	@Override
	public void prepare() {
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.prepare();
				status = IPlayerManager.STATE_PREPARE;
			} catch (Exception e) {
				LogUtil.d(TAG, "========mMediaPlayer========== prepare Exception:"
						+ e.getMessage());
				status = IPlayerManager.STATE_ERROR;
			}

		}

	}

	@Override
	public void release() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			status = IPlayerManager.STATE_CLOSED;
		}
		if (timeUpdateHandler != null) {
			timeUpdateHandler.removeMessages(IPlayerManager.PLAY_EVENT_STATE_TIME_UPDATE);
		}
	}

	@Override
	public long duration() {
		if (mMediaPlayer != null) {
			return mMediaPlayer.getDuration();
		}
		return 0L;
	}

	@Override
	public int seekTo(int msec) {
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.seekTo(msec);
			} catch (Exception e) {
				LogUtil.d(TAG, "========mMediaPlayer========== seekTo Exception:"
						+ e.getMessage());
				status = IPlayerManager.STATE_ERROR;
			}

		}
		return msec;
	}

	@Override
	public int getVideoHeigth() {
		if (mMediaPlayer != null) {
			try {
				return mMediaPlayer.getVideoHeight();
			} catch (Exception e) {
				LogUtil.d(TAG, "================getVideoWidth Exception========");
			}
		}
		return 0;
	}

	@Override
	public int getVideoWidth() {
		if (mMediaPlayer != null) {
			try {
				return mMediaPlayer.getVideoWidth();
			} catch (Exception e) {
				LogUtil.d(TAG, "================getVideoWidth Exception========");
			}
		}
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		if (mMediaPlayer != null) {
			return mMediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public boolean isLooping() {
		if (mMediaPlayer != null) {
			return mMediaPlayer.isLooping();
		}
		return false;
	}

	@Override
	public boolean isPlaying() {
		if (mMediaPlayer != null) {
			try {
				return mMediaPlayer.isPlaying();
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		handler.sendMessage(handler.obtainMessage(
				IPlayerManager.PLAY_EVENT_STATE_ONBUFFERINGUPDATE, percent));
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		handler.sendEmptyMessage(IPlayerManager.PLAY_EVENT_STATE_ONCOMPLETION);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		status = IPlayerManager.STATE_ERROR;
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case 1:
			handler.sendEmptyMessage(1);
			break;
		case 700:
			handler.sendEmptyMessage(700);
			break;
		case 701:
			handler.sendEmptyMessage(IPlayerManager.PLAY_EVENT_STATE_ONBUFFERINGBEGIN);
			break;
		case 702:
			handler.sendEmptyMessage(IPlayerManager.PLAY_EVENT_STATE_ONBUFFERINGCOMPLETE);
			break;
		case 800:
			handler.sendEmptyMessage(800);
			break;
		case 801:
			handler.sendEmptyMessage(801);
			break;
		case 802:
			handler.sendEmptyMessage(802);
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		handler.sendEmptyMessage(IPlayerManager.PLAY_EVENT_STATE_ONSEEKCOMPLETE);

	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		handler.sendEmptyMessage(IPlayerManager.PLAY_EVENT_STATE_ONVIDEOSIZECHANGED);

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		handler.sendEmptyMessage(IPlayerManager.PLAY_EVENT_STATE_ONPREPARED);

	}

	@Override
	public int getCurrentStatus() {

		return this.status;
	}

	@Override
	public void setCurrentStatus(int status) {
		this.status = status;
	}

}
