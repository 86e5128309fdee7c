/*
 * Contract for a row item: URL, colour and title accessors, plus createRoot, which builds the
 * item's view, and upDataUI. The three ID constants are assigned to the root, the icon and the
 * title so that layout constraints can reference them.
 */
package com.norrenia.core.widget.home;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public interface IBottomItemData {
    int CONSTRAINT_ID = 10086;
    int IMAGE_ID = 10010;
    int TEXT_ID = 1008611;

    void setSelectedUrl(String selectedUrl);

    void setUnselectedUrl(String unselectedUrl);

    void setSelectedColor(int selectedColor);

    void setUnselectedColor(int unselectedColor);

    void setItemTitle(String itemTitle);

    String getSelectedUrl();

    String getUnselectedUrl();

    int getSelectedColor();

    int getDefaultSelectedIcon();

    int getDefaultUnselectedIcon();

    int getUnselectedColor();

    String getItemTitle();

    ConstraintLayout createRoot(Context context, boolean select);

    boolean upDataUI();
}
