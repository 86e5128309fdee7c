/*
 * Retrofit service for the public settings endpoint, built by RxHttpUtils. Each getter builds the
 * service for a different configured base-URL key, while both expose the same GET call.
 */
package com.norrenia.core.api;

import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.core.net.UrlConstant;
import com.ds.http.RxHttpUtils;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * 公共配置接口：主服务器（key ""）与埋点中台（key embed_general）各一份。
 */
public interface GeneralApi {

    static GeneralApi getInstance() {
        return RxHttpUtils.createApi(UrlConstant.key_general, GeneralApi.class);
    }

    static GeneralApi getEmbedInstance() {
        return RxHttpUtils.createApi(UrlConstant.key_embed_general, GeneralApi.class);
    }

    /**
     * 获取公共配置（服务器地址、版本、手机网页地址等）
     */
    @GET("public/settings")
    Observable<PublicSettingsModel> getPublicSettings();
}
