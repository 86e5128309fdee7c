/*
 * Data-binding adapter that sizes an IjkVideoView for a full-screen or windowed presentation and
 * then, if a non-empty URL is bound, starts playing it. Both attributes, setVideo and
 * setFullScreen, are declared as one pair, so data binding calls this only when a layout sets both
 * of them.
 */
package com.norrenia.liveshop.ui.binding.IjkVideo;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;

import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.videoijkplayer.media.IjkVideoView;
import com.norrenia.videoijkplayer.media.Settings;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public final class ViewAdapter {

    @BindingAdapter(value = {"setVideo", "setFullScreen"})
    public static void setVideo(IjkVideoView videoView, String url, boolean fullScreen) {
        // A null URL is ignored only while the view has nothing loaded; if a URL is already set, a
        // null still reshapes the layout below but does not restart playback.
        if (url == null && TextUtils.isEmpty(videoView.getUrl())) {
            return;
        }
        if (fullScreen) {
            // A match-parent height or the 222dp threshold tells the tall layout from the short one, so
            // the 212dp box with a 150dp top margin is applied once and not rebuilt on every rebind.
            if (videoView.getLayoutParams().height == RelativeLayout.LayoutParams.MATCH_PARENT
                    || videoView.getLayoutParams().height > QMUIDisplayHelper.dp2px(videoView.getContext(), 222)) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(videoView.getContext(), 212));
                lp.topMargin = QMUIDisplayHelper.dp2px(videoView.getContext(), 150);
                videoView.setLayoutParams(lp);
            }
            videoView.setBackgroundColor(Color.parseColor("#000000"));
            videoView.setVideoAspectRatio(0);
        } else {
            // Heights below 222dp get fresh match-parent params in both directions, and the -1 of
            // MATCH_PARENT also passes this test.
            if (videoView.getLayoutParams().height < QMUIDisplayHelper.dp2px(videoView.getContext(), 222)) {
                videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
            videoView.setVideoAspectRatio(1);
        }
        Settings settings = new Settings(videoView.getContext().getApplicationContext());
        settings.setPlayer(2);
        if (!TextUtils.isEmpty(url)) {
            // The URL goes through CommonExtensionMethods.encodeChinese before Uri.parse, and
            // start follows at once, so each bind with a non-empty URL calls setVideoURI and start
            // again, even for the same address.
            videoView.setVideoURI(Uri.parse(CommonExtensionMethods.encodeChinese(url)));
            videoView.start();
        }
    }
}
