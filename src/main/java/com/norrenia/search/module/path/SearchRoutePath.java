/*
 * Route path constants for the search module, built by joining a root, a category and a name.
 */
package com.norrenia.search.module.path;

public class SearchRoutePath {
    private static final String PATH_ROOT = "/search";

    private static final String PATH_VIEW = "/view";
    /**
     * Resolves to "/search/view/search".
     */
    public static final String PATH_VIEW_SEARCH = PATH_ROOT + PATH_VIEW + "/search";

    private static final String PATH_SERVICE = "/service";
    /**
     * Resolves to "/search/service/search", the route SearchService is registered under.
     */
    public static final String PATH_SERVICE_SEARCH = PATH_ROOT + PATH_SERVICE + "/search";
}
