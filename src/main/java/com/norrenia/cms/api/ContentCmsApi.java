package com.norrenia.cms.api;

import android.content.Context;

public class ContentCmsApi {
    public ContentCmsApi(Context context) {
    }
}
