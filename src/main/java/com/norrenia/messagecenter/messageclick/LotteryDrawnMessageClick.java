/*
 * Opens the lottery result web page for a message, using the message bean's own id rather than
 * anything in its extension string.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;
import android.util.Log;

import com.norrenia.messagecenter.entity.AbsMessageBean;
import com.norrenia.modulecommon.RouteCenter;

public class LotteryDrawnMessageClick implements AbsOnMessageClick {

    @Override
    public void onMessageClick(Context context, AbsMessageBean bean) {
        try {
            long id = bean.getId();
            // A zero id opens nothing.
            if (id != 0) {
                RouteCenter.cmsRouter().routeLotteryDrawnWeb(context, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("onMessageClick: ", "消息类型错误");
        }
    }
}
