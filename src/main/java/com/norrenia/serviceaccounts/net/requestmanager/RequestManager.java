/*
 * getHttpComponent lazily builds one shared HTTP component and records the token it was built
 * with. It builds a new component whenever the token read from LoginChecker differs from that
 * record. transform moves subscription to the io thread and delivery to the main thread for any
 * Observable.
 */
package com.norrenia.serviceaccounts.net.requestmanager;

import android.text.TextUtils;

import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.dagger2.component.DaggerHttpComponent;
import com.norrenia.serviceaccounts.dagger2.component.HttpComponent;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 各请求管理类的基类：第一次请求时（主机已设置）才建网络组件；登录或退出后 token 变了就重建，
 * 让请求带上当前的 token。
 */
public class RequestManager {

    private static HttpComponent sHttpComponent;
    private static String sToken;

    /**
     * synchronized so two threads that both see a changed token cannot each build a component and
     * overwrite each other's recorded token.
     */
    public static synchronized HttpComponent getHttpComponent() {
        String token = LoginChecker.getInstance().getToken();
        // TextUtils.equals treats two nulls as equal, so staying logged out keeps the same
        // component. A change from null to an empty string, as after a 401, counts as a change and
        // triggers a rebuild.
        if (sHttpComponent == null || !TextUtils.equals(token, sToken)) {
            // The token is recorded before the build, and both happen inside the lock, so the pair
            // stays consistent.
            sToken = token;
            sHttpComponent = DaggerHttpComponent.create();
        }
        return sHttpComponent;
    }

    /**
     * 在 io 线程请求，回到主线程处理结果。
     */
    public static <T> ObservableTransformer<T, T> transform() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
