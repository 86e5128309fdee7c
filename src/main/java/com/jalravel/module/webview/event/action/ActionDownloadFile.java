/*
 * Downloads a page-given url into the app's download folder on a background thread, then reports
 * the url, file name, absolute path and status as a data/file-down action. The name comes from the
 * name parameter or, when that is empty, from the url without its query, and only its last path
 * part is kept. The static folder helper is shared with the list and delete actions, so all three
 * work on the same files.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.http.HttpConfig;
import com.jalravel.module.webview.utils.FileUtil;
import com.jalravel.module.webview.utils.MapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Action - 下载文件：把 url 下载到下载目录（文件名 name，缺省取地址的最后一段），
 * 以 data/file-down 返回 {errcode, success, url, name, filePath}
 */
public class ActionDownloadFile extends BaseAction {
    private static final OkHttpClient client = new OkHttpClient();

    public ActionDownloadFile(String actionString, Context context, Object data) {
        super(actionString, context);
    }

    /**
     * 下载目录（下载管理页列出、删除的文件都在这里）
     */
    static File getDownloadDir(Context context) {
        // getExternalFilesDir(null) is app-specific external storage; mkdirs creates the folder
        // before callers list or write into it and has no effect if the folder already exists.
        File dir = new File(context.getExternalFilesDir(null), "download");
        dir.mkdirs();
        return dir;
    }

    @Override
    public void render() {
        final String url = MapUtil.getString(protocolParam, "url");
        String name = MapUtil.getString(protocolParam, "name");
        if (name.isEmpty()) {
            // Example: a url ending in report.pdf?v=2 is cut to end in report.pdf before FileUtil
            // picks the name.
            name = FileUtil.getFileName(url.contains("?") ? url.substring(0, url.indexOf('?')) : url);
        }
        // Keeps only the last path part, so a name such as ../x.txt becomes x.txt and stays inside
        // the download folder.
        name = new File(name).getName();
        final File file = new File(getDownloadDir(mContext), name);
        // execute blocks until the whole body is read, so the download runs on its own thread, and
        // the result is sent from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> result = new HashMap<>(download(url, file) ? errMsg : errMsgFail);
                result.put("url", url);
                result.put("name", file.getName());
                result.put("filePath", file.getAbsolutePath());
                EventProcessor.getInstance(mContext).addAction("umsapp://data/file-down", result, mContext);
            }
        }).start();
    }

    private static boolean download(String url, File file) {
        Request.Builder request;
        try {
            request = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            return false;
        }
        for (Map.Entry<String, String> e : HttpConfig.getHeaderMap().entrySet()) {
            request.header(e.getKey(), e.getValue());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // A non-2xx reply fails before the output file is opened, so an existing file with
            // that name is left as it was.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            // Removes whatever is at the target path, so a half-written download does not show up
            // in the list as a finished file.
            file.delete();
            return false;
        }
    }
}
