/*
 * Declares the hooks of a network task that uses a cache: check the cache before running, return
 * or save fresh data, update the cached data, report exceptions, and post results to the UI now or
 * after a delay.
 */
package com.jalravel.module.webview.http;

/**
 * 网络任务基类：由 HttpController 在线程池中执行，结果经 notifyUIObject 送回界面
 */
public abstract class BaseUserTask {

    public abstract void notifyUIObject(int what, Object obj);

    public abstract void notifyUIObjectDelay(int what, Object obj);

    /**
     * 有可用缓存时先返回缓存并返回 true
     */
    protected abstract boolean onPreExecuteCheckCache();

    protected abstract void onSaveCacheAndReturnData(Object objData);

    protected abstract void onUpdateCache(Object cacheData);

    protected abstract void onReturnData(Object objData);

    protected abstract void exceptionHandle(String exceptionName, Exception exception);

    public abstract void execute();
}
