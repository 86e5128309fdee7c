/*
 * Base for share targets: each subclass sends a ShareContent in its own way, using the context
 * given at creation.
 */
package com.norrenia.thirdloginandshare.share;

import android.content.Context;

/**
 * 一个分享平台
 */
public abstract class AbsShare {
    protected final Context context;

    protected AbsShare(Context context) {
        this.context = context;
    }

    public abstract void share(ShareContent content);
}
