/*
 * Uploads a file with extra form fields on a new background thread per call, sharing one OkHttp
 * client across calls. Each upload posts exactly one result Message to a Handler. setHandler must
 * run before uploadFile, because the worker uses the handler read at call time.
 */
package com.jalravel.module.webview.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以 multipart 表单（字段 file + 附加参数）上传文件。结果发给 setHandler 设置的 Handler：
 * what = 2（上传完毕），arg1 = 1 成功（obj 为服务器返回的文本）/ 2 服务器错误 / 3 网络错误（obj 为错误说明）
 */
public class UploadUtil {
    /**
     * Goes in Message.what. It has the same value as UPLOAD_SERVER_ERROR, but that constant goes
     * in arg1, so check what before reading arg1.
     */
    private static final int UPLOAD_FILE_DONE = 2;
    public static final int UPLOAD_SUCCESS = 1;
    public static final int UPLOAD_SERVER_ERROR = 2;
    public static final int UPLOAD_NETWORK_ERROR = 3;

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static UploadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private Handler handler;

    public static synchronized UploadUtil getInstance() {
        if (instance == null) {
            instance = new UploadUtil();
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void uploadFile(final File file, final String requestUrl, final Map<String, String> params) {
        // Captured now, so a later setHandler does not redirect an upload that has already
        // started.
        final Handler target = handler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(),
                                RequestBody.create(MediaType.parse(FileUtil.getMimeType(file)), file));
                for (Map.Entry<String, String> e : params.entrySet()) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
                Request request = new Request.Builder().url(requestUrl).post(body.build()).build();
                Message msg = Message.obtain();
                msg.what = UPLOAD_FILE_DONE;
                // execute blocks this worker thread, and try-with-resources closes the response
                // afterwards.
                try (Response response = client.newCall(request).execute()) {
                    msg.arg1 = response.isSuccessful() ? UPLOAD_SUCCESS : UPLOAD_SERVER_ERROR;
                    // On both success and HTTP error, obj holds the response body text, so a 500
                    // reply still delivers its body.
                    msg.obj = response.body() == null ? "" : response.body().string();
                } catch (IOException | IllegalArgumentException e) {
                    // IllegalArgumentException is caught alongside I/O failures. obj gets the
                    // exception message, or "null" when it has none.
                    msg.arg1 = UPLOAD_NETWORK_ERROR;
                    msg.obj = String.valueOf(e.getMessage());
                }
                // The message is handled on the Handler's own thread, not on this worker.
                target.sendMessage(msg);
            }
        }).start();
    }
}
