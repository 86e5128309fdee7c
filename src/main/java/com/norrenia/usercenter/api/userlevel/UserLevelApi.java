/*
 * Looks up user levels by id through GeneralApi. The first level returned for each id is kept in a
 * process-wide map, so later lookups skip the network. findLevelSync blocks the caller, findLevel
 * delivers through the schedulers set by Transformer.switchSchedulers, and showLevelImage builds
 * on findLevel to load the icon. Empty or failed responses are not cached, so the next call for
 * that id asks the server again.
 */
package com.norrenia.usercenter.api.userlevel;

import android.content.Context;
import android.widget.ImageView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.ICallBack;
import com.norrenia.modulecommon.liveroom.model.Level;
import com.norrenia.usercenter.api.GeneralApi;
import com.ds.http.interceptor.Transformer;

import java.util.List;

/**
 * 用户等级（public/user-levels/{id}），取到的等级按 id 缓存。
 */
public class UserLevelApi {

    private static final UserLevelApi instance = new UserLevelApi();
    /**
     * A concurrent map, because findLevelSync writes from a background thread while findLevel's
     * subscriber writes as well.
     */
    private final java.util.Map<Long, Level> levels = new java.util.concurrent.ConcurrentHashMap<>();

    public static UserLevelApi getInstance() {
        return instance;
    }

    /**
     * 阻塞调用，不能在主线程；失败时返回 null。
     */
    public Level findLevelSync(Context context, long levelId) {
        Level level = levels.get(levelId);
        if (level != null) {
            return level;
        }
        try {
            // blockingFirst waits for the first emitted list. An error surfaces as a
            // RuntimeException and is turned into null below.
            return remember(levelId, GeneralApi.getInstance().getUserLvInfo(String.valueOf(levelId)).blockingFirst());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void findLevel(Context context, long levelId, ICallBack<Level> callBack) {
        Level level = levels.get(levelId);
        if (level != null) {
            // On a cache hit the callback runs synchronously on the caller's thread, before this
            // method returns.
            callBack.callBack(level);
            return;
        }
        GeneralApi.getInstance().getUserLvInfo(String.valueOf(levelId))
                .compose(Transformer.switchSchedulers())
                .subscribe(list -> callBack.callBack(remember(levelId, list)), Throwable::printStackTrace);
    }

    public void showLevelImage(Context context, long levelId, ImageView imageView) {
        findLevel(context, levelId, level -> {
            if (level != null) {
                ImageManager.getImageLoader().loadImage(imageView, level.getIconUrl());
            }
        });
    }

    private Level remember(long levelId, List<Level> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Only the first element is cached and returned. For example, a list [L5, L6] fetched for
        // id 5 stores L5.
        levels.put(levelId, list.get(0));
        return list.get(0);
    }
}
