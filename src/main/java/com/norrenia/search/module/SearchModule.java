/*
 * Search feature module for the module hub: setup installs a new default SearchConfig into the
 * shared AppSearchManager singleton, and an ARouter-injected field holds the search service.
 */
package com.norrenia.search.module;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.norrenia.modulecommon.BaseModule;
import com.norrenia.modulecommon.search.ISearchService;
import com.norrenia.modulehub.ModuleEvent;
import com.norrenia.modulehub.ModuleEventArgs;
import com.norrenia.search.api.AppSearchManager;
import com.norrenia.search.api.SearchConfig;

public class SearchModule extends BaseModule {

    /**
     * Set by SearchModule$$ARouter$$Autowired.inject, which looks the provider up by interface
     * type; stays null until that runs.
     */
    @Autowired
    ISearchService searchService; // 声明接口

    @Override
    public void setUpModule(Application app) throws Exception {
        super.setUpModule(app);
        // Runs after the base setup; each call replaces any earlier config with a fresh default
        // one.
        AppSearchManager.getInstance().setSearchConfig(new SearchConfig());
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void handleModuleEvent(ModuleEvent event, ModuleEventArgs e) {

    }

    @Override
    public void tearDownModule() {

    }
}
