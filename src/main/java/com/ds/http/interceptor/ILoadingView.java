package com.ds.http.interceptor;

/**
 * 请求期间显示加载状态的一方（如页面的 ViewModel），见 {@link Transformer#switchSchedulers(ILoadingView, boolean)}。
 */
public interface ILoadingView {
    /**
     * Transformer calls this on the main thread, and hideLoading follows when the request ends.
     */
    void showLoading();

    void hideLoading();
}
