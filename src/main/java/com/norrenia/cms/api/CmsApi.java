/*
 * Three static accessors for the same cms Retrofit interface that differ only in base-address key.
 * The default comes from CmsApiHelper, while the general and embed variants come from
 * RxHttpUtils.createApi with their UrlConstant keys.
 */
package com.norrenia.cms.api;

import com.ds.http.RxHttpUtils;
import com.norrenia.cms.audio.api.CmsApiHelper;
import com.norrenia.core.net.UrlConstant;

/**
 * cms 接口入口：Retrofit 接口即 com.norrenia.cms.audio.api.CmsApi，这里按地址键给出它的实例
 * (cms、通用""、中台 embed_cms)。
 */
public class CmsApi {

    public static com.norrenia.cms.audio.api.CmsApi getInstance() {
        return CmsApiHelper.getCmsApi();
    }

    public static com.norrenia.cms.audio.api.CmsApi getGeneralInstance() {
        return RxHttpUtils.createApi(UrlConstant.key_general, com.norrenia.cms.audio.api.CmsApi.class);
    }

    public static com.norrenia.cms.audio.api.CmsApi getEmbedInstance() {
        return RxHttpUtils.createApi(UrlConstant.key_embed_cms, com.norrenia.cms.audio.api.CmsApi.class);
    }
}
