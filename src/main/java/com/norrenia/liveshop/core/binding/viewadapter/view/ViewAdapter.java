/*
 * Binding adapters for common View attributes: throttled clicks, visibility with optional slide or
 * scale animation, and a top margin in dp.
 */
package com.norrenia.liveshop.core.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.ui.widget.SlideDirection;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ViewAdapter {

    /**
     * 点击执行命令；isThrottleFirst 时 throttleTime 毫秒内的重复点击被丢弃
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst", "throttleTime"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst, final long throttleTime) {
        view.setOnClickListener(new View.OnClickListener() {
            // Time of this listener's last accepted click; starts at 0.
            private long lastClick;

            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so wall-clock changes do not affect throttling.
                // With throttleTime 500, clicks at 1000 and 1300 ms run only once, and a click at
                // 1600 runs again because the window counts from the last accepted click.
                long now = SystemClock.elapsedRealtime();
                if (isThrottleFirst && now - lastClick < throttleTime) {
                    return;
                }
                lastClick = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }

    @BindingAdapter("isVisible")
    public static void isVisible(View view, boolean visibility) {
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示时从 direction（SlideDirection 的序号：0 左、1 右）一侧滑入，隐藏时向该侧滑出
     */
    @BindingAdapter(value = {"slideVisible", "slideDirection"}, requireAll = false)
    public static void slideVisible(View view, boolean visible, int direction) {
        // The screen width moves the view fully off screen; for example, width 1080 with LEFT
        // gives outX -1080.
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // direction must be a valid SlideDirection ordinal; an absent slideDirection binds as 0.
        float outX = SlideDirection.values()[direction] == SlideDirection.LEFT ? -width : width;
        // Cancelling drops a pending hide's end action, so a show that quickly follows a hide is
        // not undone by a late GONE.
        view.animate().cancel();
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setTranslationX(outX);
                view.setVisibility(View.VISIBLE);
            }
            // A view that is already visible or mid-slide animates back from its current offset.
            view.animate().translationX(0).start();
        } else if (view.getVisibility() == View.VISIBLE) {
            view.animate().translationX(outX).withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    /**
     * 显示时从中心放大出现，隐藏时缩小消失
     */
    @BindingAdapter("scaleVisible")
    public static void scaleVisible(View view, boolean visible) {
        // Cancelled first for the same reason as in slideVisible.
        view.animate().cancel();
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setScaleX(0);
                view.setScaleY(0);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().scaleX(1).scaleY(1).start();
        } else if (view.getVisibility() == View.VISIBLE) {
            view.animate().scaleX(0).scaleY(0).withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    /**
     * 上边距（dp）
     */
    @BindingAdapter("layoutMarginTop")
    public static void layoutMarginTop(View view, int marginTopDp) {
        // The layout params must be MarginLayoutParams or the cast fails; for example, 10 dp at
        // density 3 gives 30 px.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = QMUIDisplayHelper.dp2px(view.getContext(), marginTopDp);
        // Setting the params back requests a new layout.
        view.setLayoutParams(params);
    }
}
