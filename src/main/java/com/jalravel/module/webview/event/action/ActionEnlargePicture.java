/*
 * Passes the page's url text and starting index unchanged to OpenImageUtils to open the image
 * viewer; splitting the list and checking the index range are left to that library.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.utils.MapUtil;
import com.norrenia.openimage.OpenImageUtils;

/**
 * Action - 放大查看图片：url 为一个或以逗号分隔的多个图片地址，index 为先显示的一张
 */
public class ActionEnlargePicture extends BaseAction {

    public ActionEnlargePicture(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        OpenImageUtils.openImage(mContext, MapUtil.getString(protocolParam, "url"), MapUtil.getInt(protocolParam, "index"));
    }
}
