/*
 * Describes a view placed beside the guide's highlight: which side, how it lines up along that
 * side, and a dp offset. Guide centres on any fit value other than FIT_START or FIT_END, and over
 * the hole for any anchor other than 1 to 4.
 */
package com.norrenia.core.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上的说明视图：放在高亮目标的哪一侧(anchor)、在那一侧怎样对齐(fitPosition)，再加偏移(dp)。
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 3;
    int ANCHOR_TOP = 4;
    int ANCHOR_OVER = 5;

    /** 与目标的起始边对齐(左边或上边) */
    int FIT_START = 32;
    /** 与目标的末尾边对齐(右边或下边) */
    int FIT_END = 48;
    /** 与目标居中对齐 */
    int FIT_CENTER = 16;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
