/*
 * Opens a local file for the page: the url parameter is taken as a file path when the action is
 * built, and render hands that file to FileUtil.openFile.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.utils.FileUtil;
import com.jalravel.module.webview.utils.MapUtil;

import java.io.File;

/**
 * Action - 打开文件。
 */

public class ActionOpenFile extends BaseAction {
    private String filePath;

    public ActionOpenFile(String action, Context context, Object object) {
        super(action, context);
        // protocolParam is inherited from BaseAction and read right after super(), so the path is
        // fixed at construction time.
        filePath = MapUtil.getString(protocolParam, "url");
    }

    /**
     * 触发事件
     */

    @Override
    public void render() {
        File file = new File(filePath);
        FileUtil.openFile(mContext, file);
    }


}
