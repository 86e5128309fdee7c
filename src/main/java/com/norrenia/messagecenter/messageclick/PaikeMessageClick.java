/*
 * Opens the procamera detail screen for the content_id carried in a message's JSON extension
 * string.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;
import android.util.Log;

import com.norrenia.messagecenter.entity.AbsMessageBean;
import com.norrenia.modulecommon.RouteCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class PaikeMessageClick implements AbsOnMessageClick {
    @Override
    public void onMessageClick(Context context, AbsMessageBean bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.getExtension_str());
            // optLong yields 0 when content_id is missing, and that value is handed to the router
            // without a check.
            long id = jsonObject.optLong("content_id");
            RouteCenter.procameraRouter().navigationPaikeDetailFrag(context,id);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("onMessageClick: ", "消息类型错误");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
