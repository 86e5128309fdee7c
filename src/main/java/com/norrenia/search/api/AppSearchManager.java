/*
 * Process-wide holder of the current SearchConfig, created eagerly. It returns a default
 * SearchConfig until setSearchConfig replaces it.
 */
package com.norrenia.search.api;

/**
 * 保存应用当前的搜索配置（SearchModule 启动时设置），搜索页按它生成结果页。
 */
public class AppSearchManager {

    private static final AppSearchManager INSTANCE = new AppSearchManager();

    private SearchConfig searchConfig = new SearchConfig();

    public static AppSearchManager getInstance() {
        return INSTANCE;
    }

    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    public void setSearchConfig(SearchConfig searchConfig) {
        this.searchConfig = searchConfig;
    }
}
