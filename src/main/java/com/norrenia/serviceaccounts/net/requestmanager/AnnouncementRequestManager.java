/*
 * Fetches a column's announcements through the current HTTP component; the request runs on the io
 * thread and the result arrives on the main thread.
 */
package com.norrenia.serviceaccounts.net.requestmanager;

import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 栏目公告（轮播）接口，取第一页。
 */
public class AnnouncementRequestManager extends RequestManager {

    /**
     * Disposing the returned Disposable stops any later call to onSuccess or onError.
     */
    public static Disposable getAnnouncements(long columnId, Consumer<AnnouncementResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getAnnouncementApis().getAnnouncements(columnId, 1, 20)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }
}
