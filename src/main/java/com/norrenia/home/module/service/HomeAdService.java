package com.norrenia.home.module.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.modulecommon.ICallBack;
import com.norrenia.modulecommon.ad.IAdService;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Stand-in for the ad module, which is not part of this program: it holds no ads, so the home
 * request brings none, column lists get no inserted ads and clicks go nowhere.
 */
@Route(path = IAdService.RoutePath.PATH_SERVICE_AD)
public class HomeAdService implements IAdService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void requestHomeAd(Context context, ICallBack<AdsEntry> callBack) {
    }

    @Override
    public void onAdClick(long adsId, long adId, RequestAdWareStyle style) {
    }

    @Override
    public Observable<Map<Integer, AdsEntry>> getListAds(long columnId, int start, int size) {
        return Observable.just(new HashMap<>());
    }
}
