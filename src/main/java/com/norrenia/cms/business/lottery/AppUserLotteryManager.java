/*
 * Holds one shared instance that keeps a lottery column id and fetches the newest entry of a
 * column through CmsApi as an RxJava Observable.
 */
package com.norrenia.cms.business.lottery;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 首页悬浮的抽奖入口：抽奖栏目(键 lottery)及其当前活动。
 */
public class AppUserLotteryManager {

    private static final AppUserLotteryManager instance = new AppUserLotteryManager();

    /**
     * Stays 0 until setLotteryColumnId is called; getLotteryContentInfo uses its own columnId
     * argument.
     */
    private long lotteryColumnId;

    public static AppUserLotteryManager getInstance() {
        return instance;
    }

    public void setLotteryColumnId(long lotteryColumnId) {
        this.lotteryColumnId = lotteryColumnId;
    }

    /**
     * 抽奖栏目里最新的一条活动；栏目为空时出错结束
     */
    public Observable<ContentCmsEntry> getLotteryContentInfo(long columnId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 1);
        // page 1 with size 1 asks for a single item. On an empty list, get(0) throws
        // IndexOutOfBoundsException inside map, and RxJava sends that to onError.
        return CmsApi.getInstance().getContents(columnId, params)
                .map(result -> result.getList().get(0));
    }
}
