/*
 * OkHttp interceptor that removes the check_token marker header before the request goes out. For
 * marked requests answered with 401, it clears the stored login token so the next checkLogin
 * returns false.
 */
package com.norrenia.serviceaccounts.net;

import com.norrenia.serviceaccounts.LoginChecker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 处理带 check_token 标记的请求（如点赞）：标记不发给服务器；服务器答 401 时说明 token 已失效，清掉它，
 * 下次 checkLogin 会去登录。
 */
public class ResponseInterceptor implements Interceptor {

    private static final String CHECK_TOKEN = "check_token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A missing header gives null, which parseBoolean turns into false; only a
        // case-insensitive "true" turns the check on.
        boolean checkToken = Boolean.parseBoolean(request.header(CHECK_TOKEN));
        Response response = chain.proceed(request.newBuilder().removeHeader(CHECK_TOKEN).build());
        if (checkToken && response.code() == 401) {
            // The token becomes an empty string, which also makes RequestManager see a changed
            // token and rebuild its HTTP component on the next call.
            LoginChecker.getInstance().setToken("");
        }
        return response;
    }
}
