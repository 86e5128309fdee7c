/*
 * Builds the CmsApi client through RxHttpUtils under the "cms" key.
 */
package com.norrenia.cms.audio.api;

import com.ds.http.RxHttpUtils;

public class CmsApiHelper {

    public static CmsApi getCmsApi(){  // 获取 cmsApi
        return RxHttpUtils.createApi("cms", CmsApi.class);
    }
}
