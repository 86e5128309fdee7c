/*
 * Answers the download manager page's load request by placing the current download listing under
 * the files key and sending it as a data/load action; it reuses ActionFileList's static listing,
 * so both replies have items of the same shape.
 */
package com.jalravel.module.webview.event.data;

import android.content.Context;

import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.event.action.ActionFileList;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载管理页加载完成后的数据请求：以 data/load 返回 {files: 已下载的文件列表}
 */
public class DownloadManagerRequestData extends BaseData {

    public DownloadManagerRequestData(String name, Object data, Context context) {
        super(name, data, context);
    }

    @Override
    public void render() {
        Map<String, Object> map = new HashMap<>();
        map.put("files", ActionFileList.listDownloads(mContext));
        EventProcessor.getInstance(mContext).addAction("umsapp://data/load", map, mContext);
    }
}
