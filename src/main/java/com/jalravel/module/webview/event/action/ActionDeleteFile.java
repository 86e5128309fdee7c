/*
 * Deletes the local file at the page's url path and answers with a data/file-delete action holding
 * the status and that same path.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.utils.MapUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Action - 删除本地文件 url（路径），以 data/file-delete 返回 {errcode, success, url}
 */
public class ActionDeleteFile extends BaseAction {

    public ActionDeleteFile(String actionString, Context context, Object data) {
        super(actionString, context);
    }

    @Override
    public void render() {
        String path = MapUtil.getString(protocolParam, "url");
        // File.delete returns false for a missing path, a non-empty folder or a file that cannot
        // be removed, and each of these reports errMsgFail.
        Map<String, Object> result = new HashMap<>(new File(path).delete() ? errMsg : errMsgFail);
        result.put("url", path);
        EventProcessor.getInstance(mContext).addAction("umsapp://data/file-delete", result, mContext);
    }
}
