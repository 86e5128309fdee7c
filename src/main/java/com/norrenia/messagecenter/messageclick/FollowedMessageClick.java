/*
 * Handles a tap on a new-follower message by opening the current user's fans list, through the
 * user-center service found via the module context.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;
import android.util.Log;

import com.norrenia.messagecenter.entity.AbsMessageBean;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowedMessageClick implements AbsOnMessageClick {
    @Override
    public void onMessageClick(Context context, AbsMessageBean bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.getExtension_str());
            long userId = jsonObject.optLong("user_id");
            // The JSON parse above must succeed before this lookup, because a malformed extension
            // string throws JSONException and the fans list never opens.
            IUserCenterService userCenterService = ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class);
            userCenterService.navigationMyFans(context);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("onMessageClick: ", "消息类型错误");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
