/*
 * ARouter provider for ISearchService: registered under the search service route, it logs when
 * init is called and forwards goSearchActivity to SearchUtil.goSearch.
 */
package com.norrenia.search.module.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.modulecommon.search.ISearchService;
import com.norrenia.search.module.path.SearchRoutePath;
import com.norrenia.search.util.SearchUtil;

@Route(path = SearchRoutePath.PATH_SERVICE_SEARCH)
public class SearchService implements ISearchService {
    @Override
    public void init(Context context) {
        Log.d("SearchService", "++++SearchService init++++");
    }

    @Override
    public void goSearchActivity(Context context) {
        // Delegates entirely to SearchUtil.goSearch with the caller's context.
        SearchUtil.goSearch(context);
    }
}
