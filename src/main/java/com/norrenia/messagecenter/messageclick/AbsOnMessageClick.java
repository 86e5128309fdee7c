/*
 * Contract for handlers that react to a tapped message-center message.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;

import com.norrenia.messagecenter.entity.AbsMessageBean;

public interface AbsOnMessageClick {
    void onMessageClick(Context context, AbsMessageBean bean);
}
