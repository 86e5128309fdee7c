/*
 * Sends analytics payloads with OkHttp in two ways. post blocks, and its success result lets
 * TaskThread drop cached rows. The log methods are fire-and-forget, and their failures are only
 * logged.
 */
package com.ds.analysis.net;

import com.ds.analysis.entity.PostEventData;
import com.ds.analysis.entity.PostPageViewData;
import com.ds.analysis.entity.PostType;
import com.ds.analysis.entity.SessionData;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * 埋点上传：POST {base_url}{session|page_view|event}，body 为记录的 json
 */
public class NetManager {

    /**
     * Must be set before the first request; the URL is base_url plus the PostType name, so a
     * page_view payload goes to base_url + "page_view".
     */
    public static String base_url;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    public static void logPageView(PostPageViewData data) {
        enqueue(PostType.page_view, data);
    }

    public static void logEvent(PostEventData data) {
        enqueue(PostType.event, data);
    }

    public static void logSession(SessionData data) {
        enqueue(PostType.session, data);
    }

    /**
     * 同步上传，返回是否成功
     */
    public static boolean post(PostType type, Object data) {
        try (Response response = client.newCall(request(type, data)).execute()) {
            // isSuccessful is true only for HTTP 200–299, so any other status leaves the cached
            // rows in place.
            return response.isSuccessful();
        } catch (IOException e) {
            Timber.e(e, "埋点上传失败");
            return false;
        }
    }

    /**
     * No result is returned and nothing is retried or cached, so a failed call is only logged.
     */
    private static void enqueue(PostType type, Object data) {
        client.newCall(request(type, data)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Timber.e(e, "埋点上传失败");
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                // Closing releases the connection; the response body is never read.
                response.close();
            }
        });
    }

    private static Request request(PostType type, Object data) {
        return new Request.Builder()
                .url(base_url + type.name())
                .post(RequestBody.create(JSON, gson.toJson(data)))
                .build();
    }
}
