/*
 * Moves one player view between a page-specific container and a black, clickable overlay that is
 * added over android.R.id.content. Both orientation changes and setVerticalFullContainer drive the
 * move, and isVercicalFull stops a portrait change from pulling the player out while vertical
 * fullscreen is on. Theme updates reach onThemeChanged once from the current config after
 * creation, then from every bus event until onDestroy disposes the subscription.
 */
package com.norrenia.core.base.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.common_components.theme.ThemeMgr;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.widget.adwareVIew.VideoAdwarePlayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 持有一个共用播放器（videoPlayer）的页面基类。横屏或竖屏全屏（setVerticalFullContainer(true)）时
 * 把播放器移到盖住整个页面的全屏容器里；回到竖屏/退出竖屏全屏时移出全屏容器，交给子类
 * addVideoPlayerToContainer 放回原处。主题配置（ThemeMgr 当前配置及 RxBus 上的 LocalThemeConfig）交给 onThemeChanged。
 */
public abstract class AbsVideoScreenSwitchActivity extends AbsVideoActivity {

    /**
     * Created once in onCreate; every move below reparents this same instance.
     */
    protected VideoAdwarePlayView videoPlayer;
    protected boolean isVercicalFull;
    /**
     * Built lazily on the first fullscreen entry and reused afterwards; it is attached to the
     * content view only while fullscreen is on.
     */
    private FrameLayout fullScreenContainer;
    private Disposable themeSubscription;

    public abstract void addVideoPlayerToContainer(VideoAdwarePlayView videoPlayer);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPlayer = new VideoAdwarePlayView(this);
        // Observed on the main thread, so onThemeChanged always runs there, just as it does in the
        // direct call from onPostCreate.
        themeSubscription = RxBus.getInstance().toObserverable(LocalThemeConfig.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onThemeChanged);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applies the current theme once, after subclasses have set up their views in onCreate;
        // later changes arrive through the bus subscription.
        LocalThemeConfig themeConfig = ThemeMgr.getThemeConfig();
        if (themeConfig != null) {
            onThemeChanged(themeConfig);
        }
    }

    public VideoAdwarePlayView getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * 竖屏视频的全屏：true 进入全屏容器，false 退回列表中的容器。
     */
    public void setVerticalFullContainer(boolean isFull) {
        isVercicalFull = isFull;
        if (isFull) {
            addVideoPlayerToFullScreenContainer(videoPlayer);
        } else {
            leaveFullScreenContainer();
            addVideoPlayerToContainer(videoPlayer);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape always goes fullscreen. Portrait leaves fullscreen only when vertical
        // fullscreen is off, so rotating back to portrait while isVercicalFull is true keeps the
        // player in the overlay.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            addVideoPlayerToFullScreenContainer(videoPlayer);
        } else if (!isVercicalFull) {
            leaveFullScreenContainer();
            addVideoPlayerToContainer(videoPlayer);
        }
    }

    public void addVideoPlayerToFullScreenContainer(VideoAdwarePlayView videoPlayer) {
        if (fullScreenContainer == null) {
            fullScreenContainer = new FrameLayout(this);
            fullScreenContainer.setBackgroundColor(Color.BLACK);
            fullScreenContainer.setClickable(true);
        }
        // The overlay is attached only when it has no parent, because adding a view that already
        // has a parent throws; this matters for rotations while vertical fullscreen is already on.
        if (fullScreenContainer.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(fullScreenContainer,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A view can have only one parent, so the player is detached from the list container or
        // the overlay before it is re-added.
        if (videoPlayer.getParent() != null) {
            ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
        }
        fullScreenContainer.addView(videoPlayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void leaveFullScreenContainer() {
        // Does nothing if fullscreen was never entered. removeAllViews frees the player before the
        // overlay is removed, so addVideoPlayerToContainer can give the player a new parent.
        if (fullScreenContainer != null && fullScreenContainer.getParent() != null) {
            fullScreenContainer.removeAllViews();
            ((ViewGroup) fullScreenContainer.getParent()).removeView(fullScreenContainer);
        }
    }

    /**
     * Empty by default; subclasses override it to apply theme colours.
     */
    public void onThemeChanged(LocalThemeConfig themeConfig) {
    }

    @Override
    protected void onDestroy() {
        themeSubscription.dispose();
        super.onDestroy();
    }
}
