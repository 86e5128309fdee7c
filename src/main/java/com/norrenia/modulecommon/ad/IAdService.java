package com.norrenia.modulecommon.ad;

import android.content.Context;

import com.norrenia.modulecommon.BaseService;
import com.norrenia.modulecommon.ICallBack;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 广告模块对其他模块提供的服务。
 */
public interface IAdService extends BaseService {

    /**
     * 请求首页(开屏/弹窗)广告；callBack 可为 null。
     */
    void requestHomeAd(Context context, ICallBack<AdsEntry> callBack);

    /**
     * 上报一次广告点击。
     */
    void onAdClick(long adsId, long adId, RequestAdWareStyle style);

    /**
     * 栏目列表中插入的广告，键为广告在整个列表中的位置（从 1 开始）。
     */
    Observable<Map<Integer, AdsEntry>> getListAds(long columnId, int start, int size);

    class RoutePath {

        /**
         * In ARouter, a path starts with "/" and has at least two levels, and its first segment is
         * the group.
         */
        private static final String PATH_ROOT = "/ad";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/ad/service/ad"（ARouter 组 "ad"）。
         */
        public static final String PATH_SERVICE_AD = PATH_ROOT + PATH_SERVICE + "/ad";
        /**
         * "/ad/view/ad", in the same "ad" group as the service path.
         */
        public static final String PATH_VIEW_AD = PATH_ROOT + PATH_VIEW + "/ad";
    }
}
