/*
 * Pairs a tab title with its Fragment. Both are set once in the constructor and have no setters,
 * so changing either needs a new item.
 */
package com.norrenia.modulecommon.cms.model;

import androidx.fragment.app.Fragment;

/**
 * 顶部滚动栏目的一页：标题与其 Fragment。
 */
public class ScrollItem {

    private String itemTitle;
    private Fragment fragment;

    public ScrollItem(String itemTitle, Fragment fragment) {
        this.itemTitle = itemTitle;
        this.fragment = fragment;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
