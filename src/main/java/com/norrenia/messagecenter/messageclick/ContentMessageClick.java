/*
 * Opens the CMS content detail screen for the content_id found in a message's JSON extension
 * string, and does nothing when that id is absent or zero.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;
import android.util.Log;

import com.norrenia.messagecenter.entity.AbsMessageBean;
import com.norrenia.modulecommon.RouteCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentMessageClick implements AbsOnMessageClick {
    @Override
    public void onMessageClick(Context context, AbsMessageBean bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.getExtension_str());
            long id = jsonObject.optLong("content_id");
            if (id != 0) {
                RouteCenter.cmsRouter().routeContentDetails(context, id);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged, and any other exception is only printed, so no exception
            // escapes to the caller.
            e.printStackTrace();
            Log.e("onMessageClick: ", "消息类型错误");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
