/*
 * Declares the search module's one service, which starts the search screen from a Context, and its
 * route strings joined from root, kind and leaf segments.
 */
package com.norrenia.modulecommon.search;

import android.content.Context;

import com.norrenia.modulecommon.BaseService;

/**
 * 搜索模块对其他模块提供的服务。
 */
public interface ISearchService extends BaseService {

    void goSearchActivity(Context context);

    class RoutePath {

        private static final String PATH_ROOT = "/search";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/search/service/search"，SearchService 的 @Route 路径。
         */
        public static final String PATH_SERVICE_SEARCH = PATH_ROOT + PATH_SERVICE + "/search";
        /**
         * Resolves to "/search/view/search".
         */
        public static final String PATH_VIEW_SEARCH = PATH_ROOT + PATH_VIEW + "/search";
    }
}
