/*
 * Fetches one page of WeChat list entries and hands it to the view held in mView. getData builds
 * the query parameters, runs the blocking GET and the Gson parse on the io scheduler, and delivers
 * the result to the view on the Android main thread.
 */
package com.norrenia.cms.ui.fragment.wechat;

import com.norrenia.cms.entity.WechatListInfoBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WechatListInfoPresenter extends BaseMvpPresenter<WechatListInfoContract.View>
        implements WechatListInfoContract.Presenter {

    @Override
    public void getData(String appId, int page, int size) {
        // The flatMap function captures this map and wraps it in a JSONObject there, so it is read
        // on the io thread after getData returns.
        Map map = new HashMap();
        map.put("appId", appId);
        map.put("size", size);
        map.put("page", page);
        // Because this is observeOn and not subscribeOn, only the flatMap below runs on io, while
        // just and the URL lookup run on the caller's thread.
        Observable.just(AppApiManager.getInstance().getUnicomPartyUrl() + "/public/wechat").observeOn(Schedulers.io()).flatMap(new Function<String, Observable<WechatListInfoBean>>() {
            @Override
            public Observable<WechatListInfoBean> apply(String dzActivityEntryBeans) {
                // The token is read on every call, so each request uses the current user's
                // session.
                String token = AppUserManager.getInstance().getCurrentToken();
                String httpResult = HttpUtil.executeGet(dzActivityEntryBeans, new HttpParameters(new JSONObject(map)), token);
                WechatListInfoBean wechatListInfoBean = null;
                try {
                    // A parse failure is only logged and leaves the bean null.
                    wechatListInfoBean = new Gson().fromJson(httpResult, WechatListInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Observable.just(wechatListInfoBean);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WechatListInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WechatListInfoBean wechatListInfoBean) {
                // A response without data counts as a failure with no message.
                if (wechatListInfoBean.getData() == null) {
                    mView.getDataFailed(null);
                    return;
                }
                // The flag is true only for page 1, so the view can tell a first page from a later
                // one.
                mView.getDataSucceed(wechatListInfoBean.getData(), page == 1);
            }

            @Override
            public void onError(Throwable e) {
                // An error thrown anywhere in the chain reaches the view as its message text.
                mView.getDataFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
