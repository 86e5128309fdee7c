/*
 * Sends a follow or unfollow request for a user, chosen by the follow flag, and delivers the
 * empty-body response on the main thread.
 */
package com.norrenia.serviceaccounts.net.requestmanager;

import com.norrenia.serviceaccounts.net.response.NoBodyResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 门户接口：关注 / 取消关注用户。
 */
public class PortalRequestManager extends RequestManager {

    public static Disposable followUser(long userId, boolean follow, Consumer<NoBodyResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getPortalApis().followUser(userId, follow)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }
}
