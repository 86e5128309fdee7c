/*
 * Builds a horizontal tab bar from item data objects, each of which creates its own view given
 * whether it is selected. Selection is kept as selectedPosition. Changing it rebuilds only the old
 * and new tab views. Colour changes push the colours into the items and rebuild views. Clicks go
 * through updateSelectedItem, which notifies the listener whenever asked, even if the selection
 * did not move.
 */
package com.norrenia.core.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norrenia.core.common_components.theme.LocalThemeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部导航：每个标签由 IBottomItemData.createRoot 生成，点击或 updateSelectedItem 时回调 OnItemSelectedListener；
 * 标签的 upDataUI() 为 true 时才把选中样式移到它上面(选中与原选中的两个标签按新状态重建)。
 */
public class MainTabNavigationView extends LinearLayout {

    private final List<IBottomItemData> items = new ArrayList<>();
    private int selectedPosition;
    private int textSelectColor = Color.parseColor("#D32F2F");
    private int textUnselectColor = Color.parseColor("#666666");
    private OnItemSelectedListener onItemSelectedListener;

    public MainTabNavigationView(Context context) {
        this(context, null);
    }

    public MainTabNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBottomItemData(List<IBottomItemData> data) {
        items.clear();
        items.addAll(data);
        // Selection resets to the first tab whenever the list is replaced. An empty list leaves
        // position 0 with no views.
        selectedPosition = 0;
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Colours are set on the item before createItemView asks it to build its view.
            items.get(i).setSelectedColor(textSelectColor);
            items.get(i).setUnselectedColor(textUnselectColor);
            addView(createItemView(i));
        }
    }

    private View createItemView(int position) {
        View root = items.get(position).createRoot(getContext(), position == selectedPosition);
        // The lambda captures the position, so each rebuilt view at that index gets a fresh
        // listener for the same position.
        root.setOnClickListener(v -> updateSelectedItem(position));
        return root;
    }

    private void rebuildItem(int position) {
        // Replaces the child at the same index so tab order is kept. The position must match an
        // existing child.
        removeViewAt(position);
        addView(createItemView(position), position);
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        for (IBottomItemData item : items) {
            item.setSelectedColor(color);
        }
        // Guards the empty list, where position 0 has no view.
        if (selectedPosition < items.size()) {
            rebuildItem(selectedPosition);
        }
    }

    /**
     * 换肤：皮肤给了标签文字颜色(非 0)就用它，然后按新颜色重建各标签
     */
    public void themeConfigChanged(LocalThemeConfig config) {
        if (config.tabSelectedColor != 0) textSelectColor = config.tabSelectedColor;
        if (config.tabUnselectedColor != 0) textUnselectColor = config.tabUnselectedColor;
        // Every tab is rebuilt, not only the selected one, because unselected tabs show the
        // unselected colour.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelectedColor(textSelectColor);
            items.get(i).setUnselectedColor(textUnselectColor);
            rebuildItem(i);
        }
    }

    public void updateSelectedItem(int position) {
        updateSelectedItem(position, true);
    }

    /**
     * @param notify 是否回调 OnItemSelectedListener
     */
    public void updateSelectedItem(int position, boolean notify) {
        // A tab whose upDataUI returns false still notifies but keeps the old selection look. For
        // example, with tab 0 selected, tapping tab 2 (upDataUI true) sets selectedPosition to 2
        // and rebuilds tab 0 then tab 2. An out-of-range position throws from the list lookup.
        if (items.get(position).upDataUI() && position != selectedPosition) {
            int old = selectedPosition;
            selectedPosition = position;
            rebuildItem(old);
            rebuildItem(position);
        }
        if (notify && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position);
        }
    }

    public View getItemView(int position) {
        // The child is replaced whenever that tab is rebuilt, so a held reference can go stale.
        return getChildAt(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
