/*
 * Opens a live room for a show message. The extension JSON's new_type decides whether to navigate,
 * and show_id names the room.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;
import android.util.Log;

import com.norrenia.messagecenter.entity.AbsMessageBean;
import com.norrenia.modulecommon.RouteCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowMessageClick implements AbsOnMessageClick {
    //"new_type" : xxx,//新类型（免费1/图片付费2/视频付费3/售卖4） 接口返回的类型
//            "state" : 1,//状态（1预告/2直播/3回放） [只在预告状态才传数据]
//            "show_id" : 1 //直播id
    @Override
    public void onMessageClick(Context context, AbsMessageBean bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.getExtension_str());
            int type = jsonObject.optInt("new_type");
            int state = jsonObject.optInt("state");
            long id = jsonObject.optLong("show_id");
            // For example, new_type 3 with show_id 7 opens live room 7, while new_type 1, or a
            // missing new_type read as 0, opens nothing.
            switch (type) {
                case 2:
                case 3:
                case 4:
                    // show_id is passed without a zero check, along with a fixed false flag.
                    RouteCenter.liveRoomRouter().navigationLiveServiceRoomActivity(context, id, false);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("onMessageClick: ", "消息类型错误");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
