/*
 * Eager singleton holding at most one FloatingMagnetView and placing it in the content frame of
 * whichever activity CoreApp reports on top. customView must be set before add, since add inflates
 * layoutId whenever it builds a view. add reuses the view within the same activity and rebuilds it
 * when the top activity has changed; remove detaches it, passes it to onRemove and forgets it.
 * listener stores the listener and also updates a view that already exists.
 */
package com.norrenia.core.widget.floatingVIew;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrenia.core.CoreApp;

/**
 * 音频播放悬浮窗(单例)：customView 给出内容布局，add 把悬浮窗加到当前最上层页面的右下方，remove 移除并回调 onRemove。
 */
public class AudioFloatingView {

    private static final AudioFloatingView INSTANCE = new AudioFloatingView();
    private FloatingMagnetView magnetView;
    private int layoutId;
    private MagnetViewListener listener;

    public static AudioFloatingView get() {
        return INSTANCE;
    }

    private AudioFloatingView() {
    }

    public AudioFloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AudioFloatingView add() {
        Activity activity = CoreApp.getInstance().getTopActivity();
        // A view built for a different activity is detached and dropped, because a view belongs to
        // the context it was created with.
        if (magnetView != null && magnetView.getContext() != activity) {
            if (magnetView.getParent() != null) {
                ((ViewGroup) magnetView.getParent()).removeView(magnetView);
            }
            magnetView = null;
        }
        if (magnetView == null) {
            magnetView = new FloatingMagnetView(activity);
            magnetView.magnetViewListener = listener;
            LayoutInflater.from(activity).inflate(layoutId, magnetView, true);
        }
        // Checked separately so repeated add calls never attach the view twice.
        if (magnetView.getParent() == null) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            // 80dp above the bottom, at the end edge.
            params.bottomMargin = (int) (80 * activity.getResources().getDisplayMetrics().density);
            content.addView(magnetView, params);
        }
        return this;
    }

    public AudioFloatingView remove() {
        if (magnetView != null) {
            if (magnetView.getParent() != null) {
                ((ViewGroup) magnetView.getParent()).removeView(magnetView);
            }
            if (listener != null) {
                // onRemove gets the view before the reference is cleared.
                listener.onRemove(magnetView);
            }
            magnetView = null;
        }
        return this;
    }

    public AudioFloatingView listener(MagnetViewListener listener) {
        this.listener = listener;
        if (magnetView != null) {
            magnetView.magnetViewListener = listener;
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return magnetView;
    }
}
