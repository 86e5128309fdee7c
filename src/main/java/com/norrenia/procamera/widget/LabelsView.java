/*
 * A wrapping group of text labels with single or multi selection. setLabels rebuilds every child
 * and clears the selection. A click updates the selected positions, repaints through refresh() and
 * then notifies the listener. Positions are child indexes, so they are valid only for the labels
 * of the latest setLabels call.
 */
package com.norrenia.procamera.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.norrenia.core.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选的标签组，标签自动换行。单选时点一个只选中它，多选时点一下切换它的选中状态。
 */
public class LabelsView extends FlexboxLayout {

    /**
     * Selected positions, in the order they were selected.
     */
    private final List<Integer> selects = new ArrayList<>();
    private boolean multiSelect;
    private OnLabelClickListener onLabelClickListener;

    public interface OnLabelClickListener {
        void onLabelClick(int position);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Labels wrap onto new lines instead of overflowing the row.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        selects.clear();
        // With 8dp, labels get 16dp horizontal and 8dp vertical padding, plus 8dp gaps to the
        // right and below.
        int padding = Util.dp2px(getContext(), 8);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setPadding(padding * 2, padding, padding * 2, padding);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, padding, padding);
            // Final copy of i for the click lambda to capture.
            int position = i;
            label.setOnClickListener(v -> {
                if (multiSelect) {
                    // Integer.valueOf makes this remove by value, not by index. If nothing was
                    // removed, the position was not selected, so it is added; this toggles it.
                    if (!selects.remove(Integer.valueOf(position))) {
                        selects.add(position);
                    }
                } else {
                    // Single mode: any tap, even on the selected label, leaves only that label
                    // selected.
                    selects.clear();
                    selects.add(position);
                }
                refresh();
                // Fires on every tap in both modes, after the selection has been updated.
                if (onLabelClickListener != null) {
                    onLabelClickListener.onLabelClick(position);
                }
            });
            addView(label, params);
        }
        refresh();
    }

    /**
     * Applies from the next click on; the current selection is not trimmed.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Selects one position without calling the click listener.
     */
    public void setSelects(int position) {
        selects.clear();
        selects.add(position);
        refresh();
    }

    /**
     * Returns the internal list, so it reflects later clicks.
     */
    public List<Integer> getSelectLabels() {
        return selects;
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            // contains boxes i and compares by value.
            boolean selected = selects.contains(i);
            label.setSelected(selected);
            label.setBackgroundColor(selected ? Color.parseColor("#FB6B16") : Color.parseColor("#F0F0F0"));
            label.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        }
    }
}
