/*
 * Callback that ImageManager invokes when a load succeeds or fails.
 */
package com.norrenia.core.common_components.img;

/**
 * 图片加载结果回调
 */
public interface LoadListener {
    void onLoadReady();

    void onLoadFailed(Exception e);
}
