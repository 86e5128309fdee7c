/*
 * Supplies a Retrofit response converter only for NoBodyResponse, so endpoints declared with that
 * type tolerate an empty body.
 */
package com.norrenia.serviceaccounts.net;

import android.text.TextUtils;

import com.norrenia.core.utils.GsonUtil;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NoBodyConvertFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (NoBodyResponse.class.equals(type)) {
            return new Converter<ResponseBody, NoBodyResponse>() {
                @Override
                public NoBodyResponse convert(ResponseBody value) throws IOException {
                    String bodyStr = value.string();
                    // An empty body yields a new blank NoBodyResponse instead of being passed to
                    // the JSON parser, and any other text is parsed as JSON into the same type.
                    if (TextUtils.isEmpty(bodyStr)) {
                        return new NoBodyResponse();
                    } else {
                        return GsonUtil.json2obj(bodyStr, NoBodyResponse.class);
                    }
                }
            };
        }
        // Returning null tells Retrofit that this factory cannot handle the type, so Retrofit
        // moves on to the next registered converter.
        return null;
    }
}
