/*
 * Routed service that lets other modules use this one without touching its classes. Routing calls
 * build Intents or fragment arguments for this module's screens. Both room routes go through
 * startRoom, which puts the id and password under the keys AbsLiveRoomActivity reads in onCreate.
 * getLiveInfoDetails returns the API's Observable as is.
 */
package com.norrenia.liveshop.module.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.ui.activity.AbsLiveRoomActivity;
import com.norrenia.liveshop.ui.activity.LivePortraitActiveRoomActivity;
import com.norrenia.liveshop.ui.activity.LiveRoomActivity;
import com.norrenia.liveshop.ui.dialog.BoosterListDialog;
import com.norrenia.liveshop.ui.fragment.MainLiveShopFragment;
import com.norrenia.modulecommon.liveshop.ILiveshopService;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;

import io.reactivex.Observable;

/**
 * 直播带货模块对外的服务：直播列表、直播间、直播详情、助力榜。
 */
@Route(path = ILiveshopService.RoutePath.PATH_SERVICE_LIVESHOP)
public class LiveshopService implements ILiveshopService {

    /**
     * Nothing is prepared here; every method works only from its arguments.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * filter 为 true 时列表带标题栏，标题为 encodes
     */
    @Override
    public Fragment getMainLiveShopFragment(boolean filter, String encodes) {
        return MainLiveShopFragment.newInstance(filter, encodes);
    }

    @Override
    public void routeToMainLiveShop(Context context) {
        // newInstance(true, "直播") is used only for its argument Bundle, which
        // DefaultFragmentActivity receives with the fragment class name, so the list opens with a
        // title bar reading 直播.
        DefaultFragmentActivity.start(context, MainLiveShopFragment.class.getName(), MainLiveShopFragment.newInstance(true, "直播").getArguments());
    }

    @Override
    public void routeToLiveShopDetailAct(Context context, long liveId, String password, boolean isFromHome) {
        startRoom(context, LiveRoomActivity.class, liveId, password);
    }

    @Override
    public void routeToLiveProtraitActiveDetailAct(Context context, long liveId, String password, boolean isFromHome) {
        startRoom(context, LivePortraitActiveRoomActivity.class, liveId, password);
    }

    @Override
    public Observable<LiveInfoDetailBean> getLiveInfoDetails(long itemId) {
        // The id is sent as its decimal string, e.g. 42 becomes "42". The Observable is not
        // subscribed here, so the caller picks threads and starts the request.
        return ApiHelper.getLiveShopApi().getShowDetail(String.valueOf(itemId));
    }

    @Override
    public void routeShowBoosterListDialog(Context context, View anchorView, long subject_id, long emceeID, String emceeAvatar, String emceeName) {
        new BoosterListDialog(context).show(subject_id, "");
    }

    /**
     * Builds an Intent for the given room activity class with the live id under KEY_SHOW_ID and
     * the password, possibly null, under KEY_PASSWORD.
     */
    private void startRoom(Context context, Class<? extends Activity> room, long liveId, String password) {
        Intent intent = new Intent(context, room);
        Bundle bundle = new Bundle();
        bundle.putLong(AbsLiveRoomActivity.KEY_SHOW_ID, liveId);
        bundle.putString(AbsLiveRoomActivity.KEY_PASSWORD, password);
        intent.putExtras(bundle);
        // Starting an activity from a context that is not an Activity, such as the Application,
        // requires FLAG_ACTIVITY_NEW_TASK on Android, so it is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
