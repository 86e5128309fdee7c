/*
 * Shows the casting media controller inside a given parent view when a non-empty URL is supplied.
 * The four-argument overload forwards to the full one with no stop callback.
 */
package com.ds.hpplay.manager

import android.view.ViewGroup
import com.ds.hpplay.ui.widgets.HpplayMediaController

internal object HpplayManager {
    internal const val controller_view_id = 65670

    /**
     * @param viewParent 父容器
     * @param url 地址
     * @param isFullScreen 是否全屏
     * @param fullListener 全屏切换回调
     * @param stopListener 断开投屏
     */
    fun connect(
        viewParent: ViewGroup,
        url: String?,
        isFullScreen: Boolean,
        fullListener: ((Boolean) -> Unit)?,
        stopListener: (() -> Unit)?
    ) {
        // 验证通过，显示投屏器
        if (!url.isNullOrEmpty()) {
            // The controller is constructed only for its effect on the parent, and the instance is
            // not kept. A null or empty URL returns silently without showing anything.
            HpplayMediaController(
                viewParent,
                url,
                isFullScreen,
                fullListener,
                stopListener
            )
        }
    }

    fun connect(viewParent: ViewGroup, url: String?, isFullScreen: Boolean,  fullListener: ((Boolean) -> Unit)?) =
        connect(viewParent, url, isFullScreen, fullListener, null)
}
