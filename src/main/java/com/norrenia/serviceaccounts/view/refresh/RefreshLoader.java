/*
 * Contract for driving paged list loading from a refresh widget, covering default page size and
 * first page, listener wiring, refresh triggers, enabling gestures and ending a request.
 */
package com.norrenia.serviceaccounts.view.refresh;

public interface RefreshLoader {
    int DEFAULT_PAGE_SIZE = 20;
    int DEFAULT_PAGE = 1;
    void setRefreshListener(OnRefreshListener listener);
    void setUpRefresh();
    void autoRefresh();//自动刷新
    void refreshNoAnimate();//刷新没有动画
    void finishRequest(boolean requestSuccess);//不管刷新还是加载更多都可以完成请求
    boolean isRefresh();//判断是否为下拉刷新
    void setRefreshAndLoadEnable(boolean refresh,boolean load);
}
