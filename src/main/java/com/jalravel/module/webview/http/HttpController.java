/*
 * Owns a fixed pool of three worker threads shared by all network tasks; further tasks wait in the
 * queue until a worker is free.
 */
package com.jalravel.module.webview.http;

import com.jalravel.module.webview.http.task.HttpAsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络任务的线程池
 */
public class HttpController {
    private static final HttpController instance = new HttpController();
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    public static HttpController getInstance() {
        return instance;
    }

    /**
     * 先按缓存方式决定结束后的操作（可能立即返回缓存），再联网执行
     */
    public void execute(HttpAsyncTask task) {
        // Both setup calls run on the caller's thread, before the task is queued for the pool.
        task.initTaskEndOperationType();
        task.notifyHttpReqestingListener();
        pool.execute(task);
    }

    public void executeTask(Runnable task) {
        pool.execute(task);
    }

    public void processErrorTaskRetry(Runnable task) {
        pool.execute(task);
    }
}
