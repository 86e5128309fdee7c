/*
 * Playback bar that drives an IjkVideoView through an ordered list of files. setPlaybackFileBeans
 * and setVideoView must both be called before start. start loads the file at playIndex, starts
 * playing, and restarts a one-second timer that refreshes the observable time, progress and
 * playing fields bound into the layout. When a file completes, the listener advances playIndex and
 * calls start again; after the last file it does nothing. Detaching from the window cancels the
 * timer.
 */
package com.norrenia.liveshop.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.norrenia.liveshop.core.utils.RxTimerUtil;
import com.norrenia.liveshop.databinding.LayoutVideoControllerBinding;
import com.norrenia.modulecommon.liveshop.model.PlaybackFileBean;
import com.norrenia.videoijkplayer.media.IjkVideoView;

import java.util.List;

/**
 * 回放 / 预告视频的播放条：播放暂停、进度与时长、拖动定位；一个文件播完接着播下一个。
 */
public class VideoController extends FrameLayout {

    private final LayoutVideoControllerBinding binding;
    private final ObservableLong currentTime = new ObservableLong();
    private final ObservableLong totalTime = new ObservableLong();
    private final ObservableInt progress = new ObservableInt();
    private final ObservableBoolean isPlaying = new ObservableBoolean();
    private final RxTimerUtil progressTimer = new RxTimerUtil();
    private List<PlaybackFileBean> playbackFileBeans;
    private IjkVideoView videoView;
    private int playIndex;

    public VideoController(Context context) {
        this(context, null);
    }

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutVideoControllerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setCurrentTime(currentTime);
        binding.setTotalTime(totalTime);
        binding.setProgress(progress);
        binding.setIsPlaying(isPlaying);
        binding.imageVideoPlay.setOnClickListener(v -> {
            if (videoView == null) {
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pauseFromUser();
            } else {
                videoView.start();
            }
            // Refreshing here updates the play icon at once instead of waiting up to a second for
            // the timer.
            updateProgress();
        });
        binding.seekVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (videoView != null && totalTime.get() > 0) {
                    // The seek target is scaled from the bar position to the duration. For
                    // example, duration 120000 ms and progress 250 of max 1000 give seekTo(30000).
                    // The long multiply runs before the divide so the fraction is not lost.
                    videoView.seekTo((int) (totalTime.get() * seekBar.getProgress() / seekBar.getMax()));
                }
            }
        });
    }

    public void setPlaybackFileBeans(List<PlaybackFileBean> playbackFileBeans) {
        this.playbackFileBeans = playbackFileBeans;
        playIndex = 0;
    }

    public void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
        videoView.setOnCompletionListener(mp -> {
            if (playbackFileBeans != null && playIndex + 1 < playbackFileBeans.size()) {
                playIndex++;
                start();
            }
        });
    }

    public void start() {
        videoView.setVideoURI(Uri.parse(playbackFileBeans.get(playIndex).getFileUrl()));
        videoView.start();
        // Cancelling first keeps a single timer running when start is called again for the next
        // file.
        progressTimer.cancel();
        progressTimer.interval(1000, number -> updateProgress());
    }

    private void updateProgress() {
        long duration = videoView.getDuration();
        long position = videoView.getCurrentPosition();
        totalTime.set(Math.max(duration, 0));
        currentTime.set(Math.max(position, 0));
        // A duration of 0 or less yields progress 0 instead of a division by zero. For example,
        // position 30000 of 120000 with max 1000 gives 250.
        progress.set(duration > 0 ? (int) (position * binding.seekVideoProgress.getMax() / duration) : 0);
        isPlaying.set(videoView.isPlaying());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        progressTimer.cancel();
    }
}
