/*
 * Presenter for the chat room that sends four independent network requests: entering the room,
 * loading online members, sending a chat message and loading muted users. Each method builds its
 * call from LiveApiHelper.getLiveApi() and composes Transformer.switchSchedulers(). It then
 * subscribes a CommonObserver that passes a successful result to the matching method on mView.
 * Each failure first goes to the base observer's onError, then to mView.onError with a fixed code
 * from 1 to 4 that tells the view which request failed. The presenter keeps no state of its own,
 * so calls can come in any order.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.entity.EnterRoomInfo;
import com.norrenia.lzcms.liveroom.entity.NoTalkUser;
import com.norrenia.lzcms.liveroom.entity.OnLineMember;
import com.norrenia.lzcms.liveroom.ui.contract.AbsChatRoomContract;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbsChatRoomPresenter extends BaseMvpPresenter<AbsChatRoomContract.View> implements AbsChatRoomContract.Presenter{
    @Override
    public void enterRoom(long liveId, String safetyCode) {
        // The request body holds only the password entry, and that key is always present.
        HashMap<String, Object> params = new HashMap<>();
        // A null safety code is sent as an empty string rather than left out, so a room without a
        // password still receives the key.
        params.put("password", safetyCode == null ? "" : safetyCode);
        LiveApiHelper.getLiveApi().enterRoom(liveId, params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<EnterRoomInfo>() {

                    @Override
                    protected void onSuccess(EnterRoomInfo enterRoomInfo) {
                        mView.enterRoom(enterRoomInfo);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Code 1 marks an enter-room failure; the view tells this apart from codes
                        // 2 to 4 that the other requests use.
                        mView.onError(1, e);
                    }
                });
    }

    @Override
    public void getOnlineMembers(String baseUrl, long teamId, Map<String, Object> params) {
        // The caller supplies the base URL, the team id and the query parameters, and they are
        // passed on unchanged; nothing is cached, so every call hits the network.
        LiveApiHelper.getLiveApi().getOnlineMembers(baseUrl, teamId, params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<OnLineMember>() {
                    @Override
                    protected void onSuccess(OnLineMember data) {
                        mView.getOnlineMembers(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Code 2 marks an online-member failure.
                        mView.onError(2, e);
                    }
                });
    }

    @Override
    public void sendChatMessage(String get_send_message_url, long liveId, Map<String, Object> params) {
        // The send URL is supplied per call rather than fixed, and the server's reply is handed
        // back as a raw string.
        LiveApiHelper.getLiveApi().sendChatMessage(get_send_message_url, liveId, params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.sendChatMessage(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Code 3 marks a failed send.
                        mView.onError(3, e);
                    }
                });
    }

    @Override
    public void getForbiddenSpeakUsers(String base_url, long liveId) {
        // Fetches the muted-user list for the given live id; no parameters beyond the base URL and
        // the id are sent.
        LiveApiHelper.getLiveApi().getForbiddenSpeakUsers(base_url,liveId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<NoTalkUser>>() {
                    @Override
                    protected void onSuccess(List<NoTalkUser> data) {
                        mView.getForbiddenSpeakUsers(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Code 4 marks a failure to load muted users.
                        mView.onError(4, e);
                    }
                });
    }
}
