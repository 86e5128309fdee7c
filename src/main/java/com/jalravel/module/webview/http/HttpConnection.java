/*
 * Runs blocking HTTP calls through one shared Apache client: GET, POST with a JSON body, POST with
 * form fields, and a multipart upload of one file. Every request goes through send, which puts the
 * current HttpConfig headers on it, reads the whole body into bytes and only then checks the
 * status. execute blocks the calling thread until the reply is read.
 */
package com.jalravel.module.webview.http;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 同步 HTTP 请求（Apache HttpClient），带 HttpConfig 的请求头；非 2xx 抛 HttpResponseException
 */
public class HttpConnection {
    /**
     * Created eagerly; it and its client are built once and reused by every request.
     */
    private static final HttpConnection instance = new HttpConnection();
    private final CloseableHttpClient client = HttpClients.createDefault();

    public static HttpConnection getHttpConnection() {
        return instance;
    }

    /**
     * Body bytes and all response headers of a 2xx reply; responseData is null when the reply has
     * no entity.
     */
    public static class HttpData {
        public byte[] responseData;
        public Header[] headers;
    }

    /**
     * method 0：GET，1：POST（JSON 文本为请求体）
     */
    public HttpData doHttpRequest(int method, String url, String json) throws IOException {
        // Any method value other than 0 is sent as a POST, so 1 and 2 both post the json text.
        if (method == 0) {
            return send(new HttpGet(url));
        }
        HttpPost post = new HttpPost(url);
        // APPLICATION_JSON sets the Content-Type to application/json with a UTF-8 charset.
        post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        return send(post);
    }

    /**
     * method 0：GET，1：POST（表单参数，可为 null）
     */
    public HttpData doHttpRequest(int method, String url, Map<String, String> params) throws IOException {
        if (method == 0) {
            return send(new HttpGet(url));
        }
        HttpPost post = new HttpPost(url);
        List<NameValuePair> pairs = new ArrayList<>();
        // A null map posts an empty form instead of failing.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
            }
        }
        // Fields are sent as application/x-www-form-urlencoded in UTF-8.
        post.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
        return send(post);
    }

    public byte[] doUpload(String url, FileBody fileBody) throws IOException {
        HttpPost post = new HttpPost(url);
        // The file goes out as a multipart part named file; send still adds the HttpConfig
        // headers.
        post.setEntity(MultipartEntityBuilder.create().addPart("file", fileBody).build());
        return send(post).responseData;
    }

    private HttpData send(HttpRequestBase request) throws IOException {
        // setHeader replaces any header of the same name already on the request.
        for (Map.Entry<String, String> e : HttpConfig.getHeaderMap().entrySet()) {
            request.setHeader(e.getKey(), e.getValue());
        }
        HttpResponse response = client.execute(request);
        int status = response.getStatusLine().getStatusCode();
        // The body is read in full before the status check, which also ends the exchange so the
        // connection can be reused.
        byte[] body = response.getEntity() == null ? null : EntityUtils.toByteArray(response.getEntity());
        // Example: a 404 throws HttpResponseException with 404 and the reason phrase, so callers
        // only ever get 2xx data back.
        if (status < 200 || status >= 300) {
            throw new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
        }
        HttpData data = new HttpData();
        data.responseData = body;
        data.headers = response.getAllHeaders();
        return data;
    }
}
