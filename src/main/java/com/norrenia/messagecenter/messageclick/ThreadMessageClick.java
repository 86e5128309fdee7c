/*
 * Opens the service-account content detail screen for the thread_id in a message's JSON extension
 * string. The factory routes the thread, reply-audit, comment and follow-post categories to this
 * handler.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;
import android.util.Log;

import com.norrenia.messagecenter.entity.AbsMessageBean;
import com.norrenia.modulecommon.RouteCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadMessageClick implements AbsOnMessageClick {
    @Override
    public void onMessageClick(Context context, AbsMessageBean bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.getExtension_str());
            long id = jsonObject.optLong("thread_id");
            if (id != 0) {
                RouteCenter.serviceAccountRouter().navigationContentDetails(context, id);
            } else {
                // A missing or zero thread_id is only logged, so the tap has no visible effect.
                Log.e("onMessageClick: ", "thread_id == 0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("onMessageClick: ", "消息类型错误");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
