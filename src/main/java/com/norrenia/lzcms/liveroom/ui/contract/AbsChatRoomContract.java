/*
 * Pairs a chat-room presenter with the view that receives its results: entering a room, listing
 * online members, listing muted users and sending a message each have a view method of the same
 * name, and the view also declares onError with an error code and an ApiException.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.lzcms.liveroom.entity.EnterRoomInfo;
import com.norrenia.lzcms.liveroom.entity.NoTalkUser;
import com.norrenia.lzcms.liveroom.entity.OnLineMember;
import com.ds.http.exception.ApiException;

import java.util.List;
import java.util.Map;

public interface AbsChatRoomContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes only the channel id and password, while the other three requests also need a
         * token.
         */
        void enterRoom(long channelId,String password);
        void getOnlineMembers(String token,long channelId,Map<String, Object> map);
        void getForbiddenSpeakUsers(String token,long channelId);
        void sendChatMessage(String token,long channelId,Map<String, Object> map);
    }

    interface View extends BaseView {
        void enterRoom(EnterRoomInfo enterRoomInfo);
        void onError(int errorCode, ApiException e);
        void getOnlineMembers(OnLineMember onLineMember);
        void getForbiddenSpeakUsers(List<NoTalkUser> noTalkUserList);
        void sendChatMessage(String string);
    }
}
