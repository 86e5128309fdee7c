/*
 * Room service the app registers with ARouter. It supplies the show list fragment and opens a show
 * by id. Both navigation overloads first fetch the show details asynchronously through
 * withDetails, and only then call route, which picks the destination. The first overload runs the
 * password check through LiveCheckPwdHelper when the show needs a password and the context is an
 * Activity. The second overload trusts the password it is given. getShowId and getRoomEnterId read
 * from the current page only when it is an AbsChatRoomActivity.
 */
package com.norrenia.lzcms.liveroom.module.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.norrenia.core.constant.ChatRoomConstants;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.business.LiveCheckPwdHelper;
import com.norrenia.lzcms.liveroom.entity.LiveServiceDetailsInfo;
import com.norrenia.lzcms.liveroom.ui.activity.AbsChatRoomActivity;
import com.norrenia.lzcms.liveroom.ui.activity.LiveServiceRoomActivity;
import com.norrenia.lzcms.liveroom.ui.fragment.LiveServiceFragment;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.liveroom.ILiveRoomService;
import com.norrenia.modulecommon.liveroom.model.ChatRoomIntentData;

/**
 * 直播间模块对外的服务：直播列表，以及按直播 id 进入直播间。进入前先取直播详情决定去哪个直播间：
 * 带货直播（type 4）进直播带货的直播间，竖屏活动直播（type 2、screen_mode 2）进竖屏活动直播间，其余进本模块的直播间。
 */
@Route(path = ILiveRoomService.RoutePath.PATH_SERVICE_LIVEROOM)
public class LiveRoomService implements ILiveRoomService {

    /**
     * Needs no setup, so this does nothing.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * filter 为 true 时列表带头部，encodes 为直播分类
     */
    @Override
    public Fragment getLiveServiceFragment(boolean filter, String encodes) {
        return LiveServiceFragment.newInstance(filter, encodes);
    }

    /**
     * 需要密码的直播（任一类型）先验证密码（context 为 Activity 时），再带着输入的密码进入
     */
    @Override
    public void navigationLiveServiceRoomActivity(Context context, long showId, boolean isFromHome) {
        // The lambda runs only after the details request succeeds; if it fails, no page opens.
        withDetails(context, showId, details -> {
            // The check needs an Activity because LiveCheckPwdHelper casts its context for the
            // dialog; any other context skips the check and routes with a null password.
            if (details.isPassword() && context instanceof Activity) {
                LiveCheckPwdHelper helper = new LiveCheckPwdHelper(context);
                // roomPwd is null when no password was needed, or holds the trimmed text that
                // entered successfully.
                helper.setCheckLivePwdResultListenter((liveId, roomPwd) -> route(context, showId, details, roomPwd, isFromHome, true, false));
                helper.doPasswordLive(showId);
            } else {
                route(context, showId, details, null, isFromHome, true, false);
            }
        });
    }

    @Override
    public void navigationLiveServiceRoomActivity(Activity activity, long showId, String password, boolean autoJoinRoomAtOnce, boolean showEntryAd) {
        // Skips the password check and uses the given password, with isFromHome fixed to false.
        withDetails(activity, showId, details -> route(activity, showId, details, password, false, autoJoinRoomAtOnce, showEntryAd));
    }

    @Override
    public long getShowId(Activity activity) {
        // Returns 0 when the activity is not a chat room page.
        return activity instanceof AbsChatRoomActivity ? ((AbsChatRoomActivity) activity).getRoomId() : 0;
    }

    @Override
    public String getRoomEnterId(Activity activity) {
        return activity instanceof AbsChatRoomActivity ? ((AbsChatRoomActivity) activity).getRoomEnterId() : "";
    }

    private interface OnDetails {
        void onDetails(LiveServiceDetailsInfo details);
    }

    private void withDetails(Context context, long showId, OnDetails next) {
        LiveApiHelper.getLiveApi().getLiveServiceDetailsInfo(showId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<LiveServiceDetailsInfo>() {
                    @Override
                    protected void onSuccess(LiveServiceDetailsInfo details) {
                        // next is called on whatever thread Transformer.switchSchedulers delivers
                        // results on, and opens the next page from there.
                        next.onDetails(details);
                    }
                });
    }

    /**
     * 带货直播和竖屏活动直播带着密码交给直播带货模块，其余进本模块的直播间
     */
    private void route(Context context, long showId, LiveServiceDetailsInfo details, String password, boolean isFromHome, boolean autoJoinRoomAtOnce, boolean showEntryAd) {
        // For example, type 4 opens the shop page whatever the screen mode; type 2 with
        // screen_mode 2 opens the portrait page; type 2 with screen_mode 1 falls through to
        // startRoom. The autoJoin and entry-ad flags only affect this last case.
        if (details.getType() == 4) {
            RouteCenter.liveShopRouter().routeToLiveShopDetailAct(context, showId, password, isFromHome);
        } else if (details.getType() == 2 && details.getScreen_mode() == 2) {
            RouteCenter.liveShopRouter().routeToLiveProtraitActiveDetailAct(context, showId, password, isFromHome);
        } else {
            startRoom(context, showId, password, autoJoinRoomAtOnce, showEntryAd);
        }
    }

    private void startRoom(Context context, long showId, String password, boolean autoJoinRoomAtOnce, boolean showEntryAd) {
        ChatRoomIntentData data = new ChatRoomIntentData();
        data.setRoomId(showId);
        // A null or empty password is not set at all, so the room page sees no password.
        if (!TextUtils.isEmpty(password)) data.setRoomPassword(password);
        data.setAutoJoinRoomAtOnce(autoJoinRoomAtOnce);
        data.setShowEntryAd(showEntryAd);
        Intent intent = new Intent(context, LiveServiceRoomActivity.class);
        intent.putExtra(ChatRoomConstants.KEY_CHAT_ROOM_INTENT_DATA, data);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
