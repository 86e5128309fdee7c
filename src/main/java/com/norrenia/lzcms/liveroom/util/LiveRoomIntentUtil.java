/*
 * Static helpers that open screens from the live room: the wallet through the user-center service
 * looked up in ModuleContext, the service room activity with its room data, and a web page inside
 * a white-top-bar activity.
 */
package com.norrenia.lzcms.liveroom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrenia.core.base.fragment.BaseAndroidWebFragment;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.lzcms.liveroom.ui.activity.LiveServiceRoomActivity;
import com.norrenia.modulecommon.liveroom.model.ChatRoomIntentData;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

public class LiveRoomIntentUtil {

    public static void goAddMoneyActivity(Context context){
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).routeWallet(context);
    }

    public static void goLiveServiceRoom(Context context, long what){
        Intent intent = new Intent(context, LiveServiceRoomActivity.class);
        // The room id travels inside ChatRoomIntentData with its auto-join flag set to true, under
        // the extra key below, which any reader must match exactly.
        ChatRoomIntentData roomData = new ChatRoomIntentData();
        roomData.setRoomId(what);
        roomData.setAutoJoinRoomAtOnce(true);
        if (!(context instanceof Activity)) {// 不加这句报错
            // A context that is not an Activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there and throws without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("abschatroomactivity_key_chat_room_data", roomData);
        context.startActivity(intent);
    }


    public static void goSimpleWebPage(Context context, String title , String url){
        Bundle bundle = new Bundle();
        bundle.putString("BaseAndroidWebFragment_web_url", url);
        // The URL travels in the bundle under the key BaseAndroidWebFragment_web_url, and the
        // fragment is named by class name for the router to build.
        WhiteTopBarActRouter.routeAct(context, BaseAndroidWebFragment.class.getName(), title, "", bundle);
    }


}
