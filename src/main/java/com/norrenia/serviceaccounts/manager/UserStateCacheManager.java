/*
 * Records whether the user follows given user ids in a static LRU cache of up to 2000 entries; an
 * unknown or evicted id reads as not followed.
 */
package com.norrenia.serviceaccounts.manager;

import android.text.TextUtils;
import android.util.LruCache;

import com.norrenia.serviceaccounts.net.response.UserFollowdResponse;

import java.util.Map;

public class UserStateCacheManager {
    private static final LruCache<Long,Boolean> sMap = new LruCache<>(2000);

    public static boolean isFollowed( long userId ){
        Boolean followed = sMap.get(userId);
        return followed==null?false:followed;
    }

    public static void cacheFollowed( long userId, boolean followd ){
        sMap.put(userId,followd);
    }

    /**
     * Only the first entry the map's iterator yields is stored, with its string key parsed as the
     * user id; an empty key is skipped.
     */
    public static void cacheFollowed( Map<String,UserFollowdResponse> result ){
        if(result==null||result.isEmpty())return;
        Map.Entry<String,UserFollowdResponse> firstEntity = result.entrySet().iterator().next();
        if(!TextUtils.isEmpty(firstEntity.getKey())) {
            sMap.put(Long.parseLong(firstEntity.getKey()), firstEntity.getValue().isFollowd());
        }
    }
}
