/*
 * Presenter for the password gate of a private live room. canEnterPaivacyRoom asks the server
 * whether the room may be entered and turns the string reply into a boolean for the view.
 * enterRoom then submits a password and, on success, hands the room details to mView. Failures
 * reach mView.onError with code 1 for the check and code 2 for the entry attempt.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import android.text.TextUtils;
import android.util.Log;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.entity.EnterRoomInfo;
import com.norrenia.lzcms.liveroom.ui.contract.LiveCheckPwdContract;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;

public class LiveCheckPwdPresenter extends BaseMvpPresenter<LiveCheckPwdContract.View> implements LiveCheckPwdContract.Presenter {

    @Override
    public void canEnterPaivacyRoom(long liveId) {
        LiveApiHelper.getLiveApi().canEnterPaivacyRoom(liveId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // Logs the raw server reply under the tag "TAG" before it is turned into a
                        // boolean.
                        Log.d("TAG", "onSuccess: "+data);
                        // TextUtils.equals is null-safe and exact, so only the string "true" gives
                        // true; null, "false", "True" or any other reply gives false.
                        mView.canEnterPaivacyRoom(TextUtils.equals("true",data));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1,e);
                    }
                });
    }

    @Override
    public void enterRoom(long liveId, String password) {
        HashMap<String, Object> params = new HashMap<>();
        // A null password is sent as an empty string, so the "password" key is always present.
        params.put("password", password==null?"":password);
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
                        mView.onError(2,e);
                    }

                    // Answers true to the observer's isHideToast hook, which the check request
                    // above leaves at its default.
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}
