/*
 * Callbacks a floating magnet view sends to its owner.
 */
package com.norrenia.core.widget.floatingVIew;

/**
 * 悬浮窗被移除或被点击(非拖动)时的回调。
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
