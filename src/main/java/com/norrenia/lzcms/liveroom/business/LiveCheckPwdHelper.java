/*
 * Decides whether a show can be entered and, if a password is needed, collects and checks it.
 * doPasswordLive stores the id and asks the presenter; the presenter answers through
 * canEnterPaivacyRoom. That callback either reports success with a null password or opens a dialog
 * whose confirm button calls presenter.enterRoom. The enterRoom callback then reports the password
 * that worked. liveId and password are kept as fields because these callbacks arrive later, after
 * the starting call has returned.
 */
package com.norrenia.lzcms.liveroom.business;

import android.app.Activity;
import android.content.Context;

import com.ds.http.exception.ApiException;
import com.ds.http.utils.ToastUtils;
import com.norrenia.liveshop.ui.dialog.LiveSpoCheckPasswordDialog;
import com.norrenia.lzcms.liveroom.entity.EnterRoomInfo;
import com.norrenia.lzcms.liveroom.ui.contract.LiveCheckPwdContract;
import com.norrenia.lzcms.liveroom.ui.persenter.LiveCheckPwdPresenter;

/**
 * 加密直播间的密码检查：已能进入（无需密码或已验证过）时直接回调；否则弹出密码框，用密码进入成功后回调该密码。
 */
public class LiveCheckPwdHelper implements LiveCheckPwdContract.View {

    private final Context context;
    /**
     * The presenter is attached to this helper in the constructor, so its callbacks land on the
     * methods below.
     */
    private final LiveCheckPwdPresenter presenter = new LiveCheckPwdPresenter();
    private CheckLivePwdResultListenter listenter;
    private long liveId;
    /**
     * Holds the last password typed, so enterRoom can pass it on; it is overwritten on every
     * confirm.
     */
    private String password;

    public LiveCheckPwdHelper(Context context) {
        this.context = context;
        presenter.attachView(this);
    }

    public void doPasswordLive(long liveId) {
        // liveId must be set before the request, because both callbacks read it.
        this.liveId = liveId;
        presenter.canEnterPaivacyRoom(liveId);
    }

    public void setCheckLivePwdResultListenter(CheckLivePwdResultListenter listenter) {
        this.listenter = listenter;
    }

    @Override
    public void canEnterPaivacyRoom(boolean type) {
        if (type) {
            // When the room can already be entered, the listener gets a null password, and
            // LiveRoomService then starts the room without one.
            if (listenter != null) listenter.checkResult(liveId, null);
            return;
        }
        // The context must be an Activity, or this cast throws; LiveRoomService only builds the
        // helper when its context is an Activity.
        LiveSpoCheckPasswordDialog dialog = new LiveSpoCheckPasswordDialog((Activity) context);
        dialog.setOnPositiveButtonClickListener((d, view) -> {
            // The text is trimmed, so "  abc " is sent as "abc".
            password = d.getEditPassword().getText().toString().trim();
            presenter.enterRoom(liveId, password);
        });
        dialog.show();
    }

    @Override
    public void enterRoom(EnterRoomInfo enterRoomInfo) {
        if (listenter != null) listenter.checkResult(liveId, password);
    }

    @Override
    public void onError(int errorCode, ApiException e) {
        // Only errorCode 2 shows its message as a toast; every other code is dropped silently and
        // no result is reported.
        if (errorCode == 2) ToastUtils.showToast(e.getMessage());
    }

    public interface CheckLivePwdResultListenter {
        void checkResult(long liveId, String roomPwd);
    }
}
