/*
 * Queues incoming gift messages and shows them as FloatGiftView children of one attached
 * container, at most giftMaxCount at a time. attachToContainer must run first with an owner that
 * is at least CREATED; until then addGiftMessage drops messages. The current user's gifts go into
 * their own queue and are taken before anyone else's. Each view's callback removes it two seconds
 * later and pulls the next message, so the queues drain one slot at a time. release on ON_DESTROY
 * clears both queues and detaches the container and owner.
 */
package com.norrenia.liveshop.business;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.norrenia.liveshop.entity.message.GiftMessage;
import com.norrenia.liveshop.ui.CommonHelper;
import com.norrenia.liveshop.ui.widget.FloatGiftView;

import java.util.LinkedList;

/**
 * 处理礼物动画显示的管理类
 */
@SuppressLint("LongLogTag")
public class FloatGiftViewManager implements LifecycleObserver {
    private static final String TAG = "FloatGiftViewManager";
    /**
     * Combined limit for both queues; reaching it triggers a trim before the new message is
     * queued.
     */
    private static final int CAPACITY = 1000; // 队列容量
    private static final int ABANDON_SIZE = 200; // 每次丢弃消息的数量

    private LinkedList<GiftMessage> messages = new LinkedList<>(); // 礼物队列
    private LinkedList<GiftMessage> selfMessages = new LinkedList<>(); // 自己发送的礼物队列
    private ViewGroup animContainer; // 显示动画的容器
    /**
     * Static and not changed in this class, so one gift view is on screen at a time.
     */
    private static int giftMaxCount = 1;
    private LifecycleOwner lifecycleOwner;

    /**
     * 静态内部类实现单例模式
     *
     * @return {@link FloatGiftViewManager}
     */
    public static FloatGiftViewManager getInstance() {
        return Holder.instance;
    }

    private FloatGiftViewManager() {
    }

    private static class Holder {
        private static FloatGiftViewManager instance = new FloatGiftViewManager();
    }

    /**
     * <p>
     * 连接到显示动画的容器
     * </p>
     *
     * @param container container
     */
    public void attachToContainer(LifecycleOwner lifecycleOwner, ViewGroup container) {
        // Replaces any earlier owner and container; messages already queued stay and show in the
        // new container on the next add.
        this.lifecycleOwner = lifecycleOwner;
        animContainer = container;
    }

    public void addGiftMessage(GiftMessage message) {
        // Messages that arrive before attach, or after release, are discarded rather than queued.
        if (checkContainer() && isCreated()) {
            // 检测队列是否到达最大值，舍去ABANDON_SIZE消息
            if (abandonIfNecessary()) {
                if (CommonHelper.isSelf(message.getUserId())) {
                    selfMessages.offer(message);
                } else {
                    messages.offer(message);
                }
            }
            addGiftView();
        }
    }

    /**
     * 从队列中取出礼物并显示
     */
    private void addGiftView() {
        // The slot check makes this do nothing while the container is full; the removal callback
        // calls it again once a slot frees up.
        if (checkContainer() && isCreated() && animContainer.getChildCount() < giftMaxCount) {
            // 先从自己身份拿数据,拿到数据时会删除相应的队列数据，如果没有数据就会返回null
            GiftMessage message = selfMessages.poll();
            if (message == null) {
                message = messages.poll();
            }
            if (message != null) {
                // 这里直接回调创建，
                FloatGiftView floatGiftView = new FloatGiftView(animContainer.getContext(), message, giftView -> {
                    // Each view stays for 2000 ms after its callback fires, and only then is it
                    // removed and the next message shown.
                    giftView.postDelayed(() -> {
                        // 释放后动画容器已置空，不再处理
                        if (animContainer != null) {
                            animContainer.removeView(giftView);
                            addGiftView(); // 有空位时，循环查看队列中是否存在数据
                        }
                    }, 2000);
                });
                animContainer.addView(floatGiftView);
            }
        }
    }

    private boolean isCreated() {
        // CREATED or any later state, such as STARTED or RESUMED, passes; a null owner, as after
        // release, fails.
        boolean isCreated = lifecycleOwner != null
                && lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
        Log.d(TAG, "isCreated: " + isCreated);
        return isCreated;
    }

    private boolean checkContainer() {
        if (animContainer == null) {
            Log.d(TAG, "addGiftView: must be set container before !!!");
            return false;
        }
        return true;
    }

    @SuppressLint("LongLogTag")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        messages.clear();
        selfMessages.clear();
        if (animContainer != null && animContainer.getChildCount() != 0) {
            animContainer.removeAllViews();
        }
        animContainer = null;
        // After this, addGiftMessage drops everything until attachToContainer is called again.
        lifecycleOwner = null;
        Log.d(TAG, "release: 释放资源");
    }

    private boolean isMaxCapacity() {
        int size = messages.size() + selfMessages.size();
        return size >= CAPACITY;
    }

    /**
     * 限制队列长度：
     * 队列长度超过限制则去除尾部ABANDON_SIZE条消息。
     */
    private boolean abandonIfNecessary() {
        // Short-circuits: below capacity nothing is trimmed; at capacity only the other-user queue
        // is trimmed if it is non-empty, otherwise the self queue. Example: 1000 others and 0 self
        // drops the last 200 others, leaving 800 plus the new message.
        return !isMaxCapacity() || subList(messages) || subList(selfMessages);
    }

    private boolean subList(LinkedList<GiftMessage> messages) {
        if (!messages.isEmpty()) {
            // Removes ABANDON_SIZE items, or all of them when fewer are queued: with 150 queued
            // all 150 go, with 900 queued 200 go. Removal is from the tail, so the newest queued
            // messages are lost and the oldest still play.
            int index = messages.size() - ABANDON_SIZE < 0 ? messages.size() : ABANDON_SIZE;
            for (int i = index; i > 0; i--) {
                messages.removeLast();
            }
            return true;
        }
        return false;
    }
}
