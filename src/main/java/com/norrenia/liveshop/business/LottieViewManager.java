/*
 * Plays Lottie animations from URLs one after another in a single shared LottieAnimationView.
 * attachToContainer sets the lifecycle owner, inflates the view on first use and moves it into the
 * given container. addAnimUrl queues URLs, keeping the current user's in a separate queue that is
 * always played first, and starts playback when idle. Each animation end or load failure calls
 * startPlay for the next URL, and an empty queue stops playback and clears started. release on
 * ON_DESTROY cancels, detaches and drops the view and both queues, so the next attach inflates a
 * new view.
 */
package com.norrenia.liveshop.business;

import android.animation.Animator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.norrenia.liveshop.R;

import java.util.LinkedList;

/**
 * 用于播放动画
 */
public class LottieViewManager implements LifecycleObserver {
    private static final String TAG = "LottieViewManager";
    private static final int CAPACITY = 1000; // 队列容量
    private static final int ABANDON_SIZE = 200; // 每次丢弃消息的数量
    /**
     * Checked before every queue and play step; only an owner at least CREATED lets URLs in.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * 静态内部类实现单例模式
     *
     * @return LottieViewManager
     */
    public static LottieViewManager getInstance() {
        return Holder.instance;
    }

    private LottieViewManager() {
    }

    private static class Holder {
        private static LottieViewManager instance = new LottieViewManager();
    }

    private LinkedList<String> anims = new LinkedList<>();
    private LinkedList<String> selfAnims = new LinkedList<>();
    private LottieAnimationView lottieView;
    /**
     * Set when addAnimUrl starts playback and cleared when the queues run dry or the animation is
     * cancelled; it keeps addAnimUrl from starting a second play chain.
     */
    private boolean started = false;

    /**
     * 附加到容器上
     *
     * @param container container
     */
    public void attachToContainer(LifecycleOwner lifecycleOwner, ViewGroup container) {
        this.lifecycleOwner = lifecycleOwner;
        // The view is inflated once per owner and reused; a new container just reparents it.
        if (lottieView == null) {
            initLottieView(container);
        }
        //保证一个父容器只有一个LottieView
        removeParentView();
        container.addView(lottieView);
    }

    /**
     * 初始化动画视图相关内容
     *
     * @param container container
     */
    private void initLottieView(ViewGroup container) {
        // Inflated with attachToRoot false, so it can be added explicitly below and moved to other
        // containers later.
        lottieView = (LottieAnimationView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_lottie_view, container,false);
        // A URL that fails to load is skipped by going straight to the next one, which keeps the
        // chain running.
        lottieView.setFailureListener(throwable -> {
            throwable.printStackTrace();
            startPlay();
        });
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                lottieView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished animation pulls the next URL, which is what drains the queues.
                startPlay();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Clearing started lets the next addAnimUrl restart playback.
                started = false;
                lottieView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void removeParentView() {
        // A View can have only one parent, so it must leave the old one before addView; adding it
        // while attached throws IllegalStateException.
        if (lottieView != null && lottieView.getParent() != null) {
            ((ViewGroup) lottieView.getParent()).removeView(lottieView);
        }
    }

    /**
     * 添加动画Url
     *
     * @param url url
     */
    public void addAnimUrl(boolean selfSend, String url) {
        // The URL is dropped entirely unless the owner is created and the view sits in a
        // container.
        if (!isUncreated() && !checkContainerIsNull()) {
            // Same trim as the gift queue: at 1000 queued URLs, 200 are removed from the tail of
            // the other-user queue, or of the self queue if the other one is empty.
            if (abandonIfNecessary()) {
                if (selfSend) {
                    Log.e(TAG, "addAnimUrl 添加前:" + Thread.currentThread() + " " + selfAnims.size());
                    selfAnims.offer(url);
                    Log.e(TAG, "addAnimUrl 添加后: " + selfAnims.hashCode() + " " + selfAnims.size());
                } else {
                    anims.offer(url);
                }
            }
            if (!started) { // 消息如果已经在播放就会等待，但被拿掉尾部时，可能会出现播放时消息已经被去掉的情况，列表为空，此时如果开始播放就不会调用此处的方法了
                // The isAnimating check keeps a running animation from being replaced; its end
                // callback picks up the new URL.
                if (!lottieView.isAnimating()) {
                    started = true;
                    startPlay();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        // Called on destroy; lottieView is null when an earlier owner's destroy already released it.
        if (lottieView != null) {
            lottieView.cancelAnimation();
            removeParentView();
            // Dropping the view means the next attachToContainer inflates a new one with new
            // listeners.
            lottieView = null;
        }
        anims.clear();
        selfAnims.clear();
        lifecycleOwner = null;
        Log.d(TAG, "release: 释放资源");
    }

    /**
     * 开始播放动画
     * 先选择玩家自己发送的消息
     */
    private void startPlay() {
        if (!isUncreated() && !checkContainerIsNull()) {
            // An empty or missing self URL falls through to the other-user queue; the empty one
            // has already been polled and is discarded.
            String url = selfAnims.poll();
            if (url == null || TextUtils.isEmpty(url)) {
                url = anims.poll();
            }
            // When both queues are empty, url is null, so playback is cancelled and started is
            // cleared, letting addAnimUrl start again.
            if (!TextUtils.isEmpty(url)) {
                lottieView.setVisibility(View.VISIBLE);
                lottieView.setAnimationFromUrl(url);
                lottieView.playAnimation();
            } else {
                lottieView.cancelAnimation();
                started = false;
            }
        }
    }


    private boolean isUncreated() {
        // Same test as FloatGiftViewManager.isCreated, returned inverted.
        boolean isCreated = lifecycleOwner != null
                && lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
        Log.d(TAG, "isCreated: " + isCreated);
        return !isCreated;
    }

    private boolean checkContainerIsNull() {
        // Counts as attached only if the view exists and has a parent; before attach or after
        // release this is false.
        boolean isAttach = lottieView != null && lottieView.getParent() != null;
        if (!isAttach) {
            Log.e(TAG, "startPlay: lottieView must be add to container!!!");
        }
        Log.d(TAG, "checkContainer: " + isAttach);
        return !isAttach;
    }

    private boolean isMaxCapacity() {
        int size = anims.size() + selfAnims.size();
        return size >= CAPACITY;
    }

    /**
     * 限制队列长度：
     * 队列长度超过限制则去除尾部ABANDON_SIZE条消息。
     */
    private boolean abandonIfNecessary() {
        return !isMaxCapacity() || subList(anims) || subList(selfAnims);
    }

    private boolean subList(LinkedList<String> messages) {
        if (!messages.isEmpty()) {
            // Example: with 150 queued all 150 are removed; with 900 queued 200 are removed, from
            // the tail.
            int index = messages.size() - ABANDON_SIZE < 0 ? messages.size() : ABANDON_SIZE;
            for (int i = index; i > 0; i--) {
                messages.removeLast();
            }
            return true;
        }
        return false;
    }
}
