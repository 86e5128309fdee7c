/*
 * Creates the LoginApi Retrofit interface through RxHttpUtils under the general key.
 */
package com.norrenia.login.api;

import com.norrenia.core.net.UrlConstant;
import com.ds.http.RxHttpUtils;

public class LoginApiHelper {

    public static LoginApi getLoginApi() {
        return RxHttpUtils.createApi(UrlConstant.key_general, LoginApi.class);
    }
}
