/*
 * Opens the detail screen for a message about a change to some content. The message's extension
 * string is parsed as JSON, and its type and content_id pick which router shows the item.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;
import android.util.Log;

import com.norrenia.messagecenter.entity.AbsMessageBean;
import com.norrenia.modulecommon.RouteCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentChangeMessageClick implements AbsOnMessageClick {
    //    "type": 1, //内容类型
//            "content_id" : 11, //内容id
//            "content_type" : "xxx", //内容标识
    @Override
    public void onMessageClick(Context context, AbsMessageBean bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.getExtension_str());
            int type = jsonObject.optInt("type");
            long id = jsonObject.optLong("content_id");
            jsonObject.optString("content_type");
            // optLong gives 0 when content_id is absent or not numeric, so such messages do
            // nothing.
            if (id != 0) {
                // For example, type 4 with content_id 11 opens the service-account content details
                // for 11, while types other than 1, 4 and 5 are ignored.
                switch (type) {
                    case 1:
                        RouteCenter.cmsRouter().routeContentDetails(context, id);
                        break;
                    case 4:
                        RouteCenter.serviceAccountRouter().navigationContentDetails(context, id);
                        break;
                    case 5:
                        RouteCenter.procameraRouter().navigationPaikeDetailFrag(context, id);
                        break;
                    default:
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("onMessageClick: ", "消息类型错误");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
