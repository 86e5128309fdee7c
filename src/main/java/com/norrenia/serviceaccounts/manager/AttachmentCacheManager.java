/*
 * Keeps attachment responses in a static, process-wide map keyed by attachment id. The map is
 * filled by cacheAttachment and read by lookups in other managers. Entries are only added or
 * replaced, never removed in this class, and an id seen again overwrites the earlier response.
 */
package com.norrenia.serviceaccounts.manager;

import android.util.LruCache;

import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.serviceaccounts.net.response.AttachmentsResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachmentCacheManager {
    /**
     * The 500 sets only the initial HashMap capacity; it is not a size limit.
     */
    private static final Map<Long, AttachmentsResponse> sMap = new HashMap<>(500);

    public static boolean isEmpty(){
        return sMap.isEmpty();
    }

    public static AttachmentsResponse getAttachment(long id){
        return sMap.get(id);
    }

    public static boolean isContain(List<Long> idList){
        // A null or empty id list returns false rather than true, as does an empty cache.
        if(CollectionUtil.isEmpty(idList) || sMap.isEmpty()){
            return false;
        }
        for (Long aLong : idList) {
            // Any single missing id makes the whole check fail; e.g. ids [3, 7] with only 3 cached
            // returns false.
            if(sMap.get(aLong) == null){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the id is NOT cached.
     */
    public static boolean isNotCached(long id){
        return sMap.get(id) == null;
    }

    public static void cacheAttachment(List<AttachmentsResponse> list){
        if(list != null && !list.isEmpty()){
            for (AttachmentsResponse attachmentsResponse : list) {
                sMap.put(attachmentsResponse.getId(), attachmentsResponse);
            }
        }
    }




    private static class Cache extends LruCache<Long, AttachmentsResponse> {

        public Cache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(Long key, AttachmentsResponse value) {
            return super.sizeOf(key, value);
        }

        @Override
        protected void entryRemoved(boolean evicted, Long key, AttachmentsResponse oldValue, AttachmentsResponse newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
        }
    }
}
