/*
 * Base class for chat room pages. onCreate reads ChatRoomIntentData and attaches the presenter. A
 * subclass calls joinRoom, and the enterRoom callback stores the result and, using its room id,
 * asks for the muted list and the online count before calling onRoomEntered.
 * getForbiddenSpeakUsers works out whether the logged-in user is muted and reports it through
 * onForbiddenChanged. Every room-scoped request reads the room id through getRoomEnterId, so it
 * depends on enterRoomInfo already being set.
 */
package com.norrenia.lzcms.liveroom.ui.activity;

import android.os.Bundle;

import com.ds.http.exception.ApiException;
import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.constant.ChatRoomConstants;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.lzcms.liveroom.entity.EnterRoomInfo;
import com.norrenia.lzcms.liveroom.entity.NoTalkUser;
import com.norrenia.lzcms.liveroom.entity.OnLineMember;
import com.norrenia.lzcms.liveroom.ui.contract.AbsChatRoomContract;
import com.norrenia.lzcms.liveroom.ui.persenter.AbsChatRoomPresenter;
import com.norrenia.modulecommon.liveroom.model.ChatRoomIntentData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天室（直播间）页面基类：Intent 里的 ChatRoomIntentData 给出直播 id、密码和是否立即进入；进入直播间后得到房间 id
 * （直播间内接口的 X-DFSX-RoomId），再取禁言名单与在线人数。发消息、进入结果由子类显示。
 */
public abstract class AbsChatRoomActivity extends BaseActivity implements AbsChatRoomContract.View {

    protected ChatRoomIntentData roomData;
    protected AbsChatRoomPresenter chatRoomPresenter;
    /**
     * Stays null until enterRoom succeeds; getRoomEnterId reads it.
     */
    protected EnterRoomInfo enterRoomInfo;
    /**
     * 当前用户是否被禁言
     */
    protected boolean forbidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomData = (ChatRoomIntentData) getIntent().getSerializableExtra(ChatRoomConstants.KEY_CHAT_ROOM_INTENT_DATA);
        // A missing extra is replaced by an empty ChatRoomIntentData, so later getters do not hit
        // null.
        if (roomData == null) roomData = new ChatRoomIntentData();
        chatRoomPresenter = new AbsChatRoomPresenter();
        chatRoomPresenter.attachView(this);
    }

    /**
     * The base class never calls this; a subclass decides when to enter, for example based on
     * roomData's auto-join flag.
     */
    protected void joinRoom() {
        chatRoomPresenter.enterRoom(getRoomId(), roomData.getRoomPassword());
    }

    public long getRoomId() {
        return roomData.getRoomId();
    }

    public String getRoomEnterId() {
        // Returns "" before the room is entered, so requests sent earlier carry an empty room id.
        return enterRoomInfo == null ? "" : enterRoomInfo.getRoomId();
    }

    /**
     * Sends the text under the key "message"; the outcome comes back through sendChatMessage.
     */
    protected void sendMessage(String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("message", text);
        chatRoomPresenter.sendChatMessage(getRoomEnterId(), getRoomId(), params);
    }

    @Override
    public void enterRoom(EnterRoomInfo enterRoomInfo) {
        // Must be stored before the two requests below, because they read the room id through
        // getRoomEnterId.
        this.enterRoomInfo = enterRoomInfo;
        chatRoomPresenter.getForbiddenSpeakUsers(getRoomEnterId(), getRoomId());
        Map<String, Object> params = new HashMap<>();
        // Only the first page of 20 is requested, because the subclass needs just the total count.
        params.put("page", 1);
        params.put("size", 20);
        chatRoomPresenter.getOnlineMembers(getRoomEnterId(), getRoomId(), params);
        onRoomEntered();
    }

    @Override
    public void getForbiddenSpeakUsers(List<NoTalkUser> noTalkUserList) {
        // Resets to false first, so a user removed from the list becomes unmuted.
        forbidden = false;
        long userId = AppUserManager.getInstance().getLoginUserId();
        if (noTalkUserList != null) {
            for (NoTalkUser user : noTalkUserList) {
                // A user id of 0, meaning no login, never matches; for example, with user id 42
                // and a list holding 7 and 42, forbidden ends up true.
                if (userId != 0 && user.getUser_id() == userId) forbidden = true;
            }
        }
        // Fires even when the list is null, reporting false in that case.
        onForbiddenChanged(forbidden);
    }

    /**
     * Every presenter error is ignored here; subclasses can override this to react.
     */
    @Override
    public void onError(int errorCode, ApiException e) {
    }

    /**
     * 进入直播间成功
     */
    protected abstract void onRoomEntered();

    protected abstract void onForbiddenChanged(boolean forbidden);

    @Override
    public abstract void getOnlineMembers(OnLineMember onLineMember);

    @Override
    public abstract void sendChatMessage(String string);
}
