package com.norrenia.cms.api;

import android.content.Context;

public class CmsTopicApi {
    public CmsTopicApi(Context context) {
    }
}
