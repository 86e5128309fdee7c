/*
 * Inflates corewidget_pop_front_check and wires four level views that map by index to zoom values
 * 75, 100, 150 and 200. Tapping a level highlights it and reports its position. checkLevel selects
 * only a view whose zoom equals the given value, so a zoom not in the table leaves every level
 * unselected. The empty area and the cancel button dismiss the popup, and the A-/A+ buttons only
 * forward taps.
 */
package com.norrenia.core.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norrenia.core.R;
import com.norrenia.core.widget.liveroom.AbsPopupwindow;

/**
 * 文章字体大小选择：小、标准、大、特大四档(位置 -1、0、1、2)，当前档位按网页缩放值高亮；
 * showTextSizeButton 后另有“A-/A+”逐级调整的按钮，分别回调 setOnTextSmall/setOnTextLarge。
 */
public class FrontCheckPopupWindow extends AbsPopupwindow {

    /**
     * ZOOMS and LEVEL_IDS are parallel arrays of the same length; index i in both describes one
     * level.
     */
    private static final int[] ZOOMS = {75, 100, 150, 200};
    private static final int[] LEVEL_IDS = {R.id.front_small, R.id.front_normal, R.id.front_large, R.id.front_huge};

    private TextView titleText;
    private View sizeButtonLayout;
    private OnFrontCheckListenter onFrontCheckListenter;
    private OnTextSizeClick onTextLarge;
    private OnTextSizeClick onTextSmall;

    public FrontCheckPopupWindow(Activity activity, int textZoom) {
        super(activity);
        // Highlights the starting level; for example, 150 selects front_large.
        checkLevel(textZoom);
    }

    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.corewidget_pop_front_check;
    }

    @Override
    protected void onInitWindowView(View view) {
        titleText = view.findViewById(R.id.front_title);
        sizeButtonLayout = view.findViewById(R.id.front_size_ll);
        view.findViewById(R.id.empty_view).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        for (int i = 0; i < LEVEL_IDS.length; i++) {
            // pos = i - 1, so index 0 reports -1 (small) and index 1 reports 0 (normal).
            final int pos = i - 1;
            view.findViewById(LEVEL_IDS[i]).setOnClickListener(v -> {
                // pos + 1 gives the index back, so the tapped level's own zoom is highlighted.
                checkLevel(ZOOMS[pos + 1]);
                if (onFrontCheckListenter != null) {
                    onFrontCheckListenter.frontCheck(pos);
                }
            });
        }
        view.findViewById(R.id.front_text_small).setOnClickListener(v -> {
            // A tap does nothing until a listener has been set.
            if (onTextSmall != null) onTextSmall.onClick();
        });
        view.findViewById(R.id.front_text_large).setOnClickListener(v -> {
            if (onTextLarge != null) onTextLarge.onClick();
        });
    }

    private void checkLevel(int textZoom) {
        for (int i = 0; i < LEVEL_IDS.length; i++) {
            // Exact match only; for example, 125 selects no level.
            popContainer.findViewById(LEVEL_IDS[i]).setSelected(ZOOMS[i] == textZoom);
        }
    }

    /**
     * 显示逐级调整的两个按钮，并按当前缩放值高亮档位。
     */
    public void showTextSizeButton(int textZoom) {
        // Shown here; nothing in this class hides it again.
        sizeButtonLayout.setVisibility(View.VISIBLE);
        checkLevel(textZoom);
    }

    public void setTitleText() {
        titleText.setText(R.string.corewidget_front_title);
    }

    public void setOnFrontCheckListenter(OnFrontCheckListenter onFrontCheckListenter) {
        this.onFrontCheckListenter = onFrontCheckListenter;
    }

    public void setOnTextLarge(OnTextSizeClick onTextLarge) {
        this.onTextLarge = onTextLarge;
    }

    public void setOnTextSmall(OnTextSizeClick onTextSmall) {
        this.onTextSmall = onTextSmall;
    }

    public interface OnFrontCheckListenter {
        void frontCheck(int pos);
    }

    public interface OnTextSizeClick {
        void onClick();
    }
}
