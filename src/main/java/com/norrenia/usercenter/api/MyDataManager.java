/*
 * Fetches data for an older "my" page: counts read from the total field of paged list endpoints,
 * today's sign-in flag, and the extra menu labels. The counts and the sign-in flag go through
 * DataRequest, bound to the activity and authorized with the current user's token. The label list
 * runs a blocking GET on an io thread and delivers the result to the consumer on the main thread.
 */
package com.norrenia.usercenter.api;

import android.app.Activity;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.ui.fragment.old.MyInfo2Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 旧版“我的”页的数据：黑名单数、收藏数、今日是否签到、按服务端数据出现的菜单（商家管理）。
 */
public class MyDataManager {

    private final Activity activity;

    public MyDataManager(Activity activity) {
        this.activity = activity;
    }

    public void getBlackNum(DataRequest.DataCallback<Integer> callback) {
        // page=1&size=1 keeps the response small, since only its total is read.
        getTotal(AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/blacklists?page=1&size=1", callback);
    }

    public void getMyStoreNum(DataRequest.DataCallback<Integer> callback) {
        getTotal(AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/favorites?page=1&size=1", callback);
    }

    /**
     * market/public/users/current/sign-in 的 signed_in。
     */
    public void isQianDao(DataRequest.DataCallback<Boolean> callback) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/market/public/users/current/sign-in";
        new DataRequest<Boolean>(activity) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                // A missing signed_in field reads as false.
                return json.optBoolean("signed_in");
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.GET)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }

    /**
     * labels[0] 为“商家管理”：当前用户管理有商户时才出现。
     */
    public void getDynamicalLableList(String[] labels, Consumer<ArrayList<MyInfo2Fragment.TabLabel>> consumer) {
        Observable.fromCallable(() -> {
                    ArrayList<MyInfo2Fragment.TabLabel> list = new ArrayList<>();
                    // Blocking call, kept off the main thread by the io scheduler below.
                    String body = HttpUtil.executeGet(AppApiManager.getInstance().getCouponServerUrl() + "/public/users/current/shops",
                            new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
                    try {
                        // A null body or an empty array adds nothing. A body that is not a JSON
                        // array is caught, logged, and also adds nothing.
                        if (body != null && new JSONArray(body).length() > 0) {
                            // labels must hold at least one element.
                            list.add(new MyInfo2Fragment.TabLabel(labels[0], R.drawable.icon_my_info_order));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With no shops the consumer receives an empty list rather than nothing.
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }

    private void getTotal(String url, DataRequest.DataCallback<Integer> callback) {
        new DataRequest<Integer>(activity) {
            @Override
            public Integer jsonToBean(JSONObject json) {
                // A missing total reads as 0.
                return json.optInt("total");
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.GET)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }
}
