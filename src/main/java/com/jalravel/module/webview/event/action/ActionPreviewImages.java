/*
 * Opens the image viewer on a list of urls from the page. The urls parameter is parsed as a JSON
 * string array, any parse exception falls back to an empty list, and viewing starts at index 0.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.utils.MapUtil;
import com.norrenia.openimage.OpenImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Action - 预览照片
 */

public class ActionPreviewImages extends BaseAction {

    public ActionPreviewImages(String action, Context context) {
        super(action, context);
    }

    /**
     * 触发事件
     */
    @Override
    public void render() {
        super.render();
        String urlsStr = MapUtil.getString(protocolParam, "urls");
        List<String> urlsList;
        // Catching Exception keeps malformed urls input from failing the action; the viewer is
        // then opened with an empty list.
        try{
            List<String> list = JSON.parseArray(urlsStr, String.class);
            urlsList = list;
        }catch (Exception e){
            urlsList = new ArrayList<>();
        }
        OpenImageUtils.openImage(mContext, urlsList, 0, "");
    }
}
