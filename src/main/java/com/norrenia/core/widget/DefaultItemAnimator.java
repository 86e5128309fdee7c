package com.norrenia.core.widget;

/**
 * 列表的默认增删动画(即 RecyclerView 自带的 DefaultItemAnimator)。
 */
public class DefaultItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
}
