/*
 * Serves ads from AdApi on switched schedulers: the home ad becomes a MediaItem built from the
 * entry id and the ad's id, picture, link and duration, and the whole entry then goes to the
 * callback, if any; getListAds returns AdApi's stream unchanged.
 */
package com.norrenia.home.module.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.core.utils.PictureManager;
import com.norrenia.home.api.AdApi;
import com.norrenia.modulecommon.ICallBack;
import com.norrenia.modulecommon.ad.IAdService;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;
import com.norrenia.videoijkplayer.media.MediaItem;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Stand-in for the ad module, which is not part of this program: the ads are those the ad server
 * (the stand-in server's ad routes) holds; a click is not counted anywhere.
 */
@Route(path = IAdService.RoutePath.PATH_SERVICE_AD)
public class HomeAdService implements IAdService {

    @Override
    public void init(Context context) {
    }

    /**
     * 取首页弹窗广告放进 PictureManager（没有时清空），主页显示时弹出
     */
    @Override
    public void requestHomeAd(Context context, ICallBack<AdsEntry> callBack) {
        AdApi.getInstance().getHomeAd()
                .compose(Transformer.<AdsEntry>switchSchedulers())
                .subscribe(new CommonObserver<AdsEntry>() {
                    @Override
                    protected void onSuccess(AdsEntry entry) {
                        AdsEntry.AdItem ad = entry.getAd();
                        PictureManager.getInstance().setPopAdsware(ad == null ? null
                                : new MediaItem(entry.getId(), ad.getId(), ad.getPicture_url(), ad.getLink_url(), ad.getDuration()));
                        if (callBack != null) {
                            callBack.callBack(entry);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void onAdClick(long adsId, long adId, RequestAdWareStyle style) {
    }

    @Override
    public Observable<Map<Integer, AdsEntry>> getListAds(long columnId, int start, int size) {
        return AdApi.getInstance().getListAds(columnId, start, size)
                .compose(Transformer.<Map<Integer, AdsEntry>>switchSchedulers());
    }
}
