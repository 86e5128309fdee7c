/*
 * Holds one process-wide flag in an eagerly created singleton; the flag starts false and changes
 * only through setLive.
 */
package com.norrenia.home.repo;

/**
 * 记录主页(MainTabActivity)是否存活：链接跳转只在主页存活时直接打开，否则先走启动页。
 */
public class MainTabActivityLiveManager {

    private static final MainTabActivityLiveManager instance = new MainTabActivityLiveManager();

    private boolean live;

    public static MainTabActivityLiveManager getInstance() {
        return instance;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return live;
    }
}
