package com.norrenia.messagecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrenia.modulecommon.RouteCenter;

/**
 * 从推送通知进入主页时（启动 Intent 带有通知消息的 extraMap），打开该消息对应的页面。
 */
public class NotificationMessageStartManager {

    private static final String EXTRA_MAP = "extraMap";

    private static final NotificationMessageStartManager INSTANCE = new NotificationMessageStartManager();

    public static NotificationMessageStartManager getInstance() {
        return INSTANCE;
    }

    public void startMessageAct(Context context) {
        // An Activity is needed to read the launch Intent; any other context does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = ((Activity) context).getIntent();
        String extraMap = intent == null ? null : intent.getStringExtra(EXTRA_MAP);
        // A missing or empty extraMap means a normal start, and no page is opened.
        if (!TextUtils.isEmpty(extraMap)) {
            // 只处理一次，页面重建时不再打开
            intent.removeExtra(EXTRA_MAP);
            RouteCenter.messageCenterRouter().onMessageClick(context, extraMap);
        }
    }
}
