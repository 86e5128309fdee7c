/*
 * Callback that receives the latest unread summary. The summary can be null.
 */
package com.norrenia.modulecommon.messagecenter.model;

public interface NoReadPushMessageChangeListener {

    void onNoReadMessage(NoReadPushMessage noReadPushMessage);
}
