/*
 * Serializes cache work on one background thread and uploads cached records in three passes: page
 * views as one batch, events as one batch, then each session alone.
 */
package com.ds.analysis.database;

import com.ds.analysis.entity.CommonProperties;
import com.ds.analysis.entity.EventData;
import com.ds.analysis.entity.PageViewData;
import com.ds.analysis.entity.PostEventData;
import com.ds.analysis.entity.PostPageViewData;
import com.ds.analysis.entity.PostType;
import com.ds.analysis.entity.SessionData;
import com.ds.analysis.net.NetManager;
import com.ds.analysis.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缓存的读写线程与缓存上传
 */
public class TaskThread {

    /**
     * One thread runs every queued insert in order, so SQLite writes from DataBaseManager never
     * overlap.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 上传缓存的记录，上传成功的从缓存删除
     *
     * @param force true 有缓存就上传；false 缓存数达到 maxCacheCount 才上传
     */
    public static synchronized void postData(boolean force) {
        // Because the method is synchronized, a forced call from another thread cannot read and
        // send the same rows while a worker-triggered call is doing so.
        if (DataDataBase.getInstance() == null || !NetWorkUtil.isNetworkAvailable(CommonProperties.getInstance().getContext())) {
            return;
        }
        long count = DataBaseManager.count();
        // Example: with getMaxSize() at 50 and force false, a cache holding 49 rows returns here,
        // and the insert that brings the count to 50 triggers the upload.
        if (count == 0 || (!force && count < CommonProperties.getInstance().getMaxSize())) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        List<PageViewData> pages = DataBaseManager.query(PostType.page_view, PageViewData.class, ids);
        // A failed batch keeps all its rows for the next attempt; post blocks this thread until
        // the server answers.
        if (!pages.isEmpty() && NetManager.post(PostType.page_view, PostPageViewData.create(pages))) {
            DataBaseManager.delete(ids);
        }
        ids = new ArrayList<>();
        List<EventData> events = DataBaseManager.query(PostType.event, EventData.class, ids);
        if (!events.isEmpty() && NetManager.post(PostType.event, PostEventData.create(events))) {
            DataBaseManager.delete(ids);
        }
        ids = new ArrayList<>();
        List<SessionData> sessions = DataBaseManager.query(PostType.session, SessionData.class, ids);
        for (int i = 0; i < sessions.size(); i++) {
            // Sessions and ids share indexes, so subList(i, i + 1) removes exactly the session
            // just sent.
            if (NetManager.post(PostType.session, sessions.get(i))) {
                DataBaseManager.delete(ids.subList(i, i + 1));
            }
        }
    }
}
