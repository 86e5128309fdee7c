/*
 * Delegates to CmsApi's default and general accessors, so both methods return whatever those
 * accessors return.
 */
package com.norrenia.cms.api;

/**
 * 评论接口入口：评论、点赞、回复、态度记录都在 cms 的同一 Retrofit 接口里(见 CmsApi)。
 */
public class CmsCommentApi {

    public static com.norrenia.cms.audio.api.CmsApi getInstance() {
        return CmsApi.getInstance();
    }

    public static com.norrenia.cms.audio.api.CmsApi getGeneralInstance() {
        return CmsApi.getGeneralInstance();
    }
}
