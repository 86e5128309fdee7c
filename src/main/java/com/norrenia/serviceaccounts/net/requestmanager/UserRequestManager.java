/*
 * Static wrappers for the user endpoints from getHttpComponent().getUserApis(). Each method passes
 * the observable through RequestManager.transform(), subscribes the caller's success and error
 * consumers, and returns the Disposable for cancellation. followColumn sends one request for both
 * following and unfollowing, with the flag forwarded as given.
 */
package com.norrenia.serviceaccounts.net.requestmanager;

import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.net.response.UserInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class UserRequestManager extends RequestManager {
    public static Disposable followColumn(long column_id,boolean follow, Consumer<NoBodyResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getUserApis().followColumns(column_id,follow)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable getUserInfo(Consumer<UserInfo> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getUserApis().getUserInfo()
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    /**
     * onSuccess receives the raw ResponseBody, with no parsed model.
     */
    public static Disposable pullUserBlack(long userId, Consumer<ResponseBody> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getUserApis().pullBlack(userId)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }
}
