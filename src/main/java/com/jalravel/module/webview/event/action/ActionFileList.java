/*
 * Lists every entry of the download folder as a map of name, absolute path, size and modification
 * time, and sends the list to the page as a data/file-list action. The listing is static so that
 * the download manager's data request can reuse it.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.event.EventProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Action - 已下载的文件列表，以 data/file-list 返回 [{name, filePath, size, time}]
 */
public class ActionFileList extends BaseAction {

    public ActionFileList(String actionString, Context context, Object data) {
        super(actionString, context);
    }

    @Override
    public void render() {
        EventProcessor.getInstance(mContext).addAction("umsapp://data/file-list", listDownloads(mContext), mContext);
    }

    /**
     * Returns an empty list when listFiles gives null, such as on an I/O error; size is in bytes
     * and time in epoch milliseconds, both stored as Long, and entries come in no guaranteed
     * order.
     */
    public static List<Map<String, Object>> listDownloads(Context context) {
        List<Map<String, Object>> list = new ArrayList<>();
        File[] files = ActionDownloadFile.getDownloadDir(context).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            Map<String, Object> item = new HashMap<>();
            item.put("name", file.getName());
            item.put("filePath", file.getAbsolutePath());
            item.put("size", file.length());
            item.put("time", file.lastModified());
            list.add(item);
        }
        return list;
    }
}
