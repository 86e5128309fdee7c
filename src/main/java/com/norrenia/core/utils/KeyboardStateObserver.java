/*
 * Watches global layout passes on the activity's content view and compares the visible window
 * frame with the root view height to decide whether the soft keyboard is up. Only transitions are
 * reported to the registered listener.
 */
package com.norrenia.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 根据窗口可见区域高度的变化判断软键盘弹出/收起。
 */
public class KeyboardStateObserver {
    private final View content;
    private OnKeyboardVisibilityListener listener;
    private boolean keyboardShown;

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboard);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void checkKeyboard() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int rootHeight = content.getRootView().getHeight();
        // More than a quarter of the root hidden below the visible frame counts as shown: root
        // 2000 with visible bottom 1200 hides 800, which is above 500.
        boolean shown = rootHeight - visible.bottom > rootHeight / 4;
        // keyboardShown changes only while a listener is set, so a change seen before one is set
        // is reported on the first layout pass after it.
        if (shown != keyboardShown && listener != null) {
            keyboardShown = shown;
            if (shown) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
    }
}
