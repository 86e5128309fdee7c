/*
 * Opens the report result web page for the report_id in a message's JSON extension string. Both
 * the successful and the malicious report categories arrive here from the factory.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;
import android.util.Log;

import com.norrenia.messagecenter.entity.AbsMessageBean;
import com.norrenia.modulecommon.RouteCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportMessageClick implements AbsOnMessageClick {
    @Override
    public void onMessageClick(Context context, AbsMessageBean bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.getExtension_str());
            long id = jsonObject.optLong("report_id");
            // A missing or zero report_id opens nothing.
            if (id != 0) {
                RouteCenter.cmsRouter().routeReportSuccessWeb(context, id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("onMessageClick: ", "消息类型错误");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
