/*
 * Builds router paths from shared segments: PATH_SERVICE_CMS resolves to "/cms/service/cms" and
 * PATH_VIEW_CMS to "/cms/view/cms".
 */
package com.norrenia.cms.module.path;

public class CmsRoutePath {
    private static final String PATH_ROOT = "/cms";
    private static final String PATH_SERVICE = "/service";
    private static final String PATH_VIEW = "/view";

    public static final String PATH_SERVICE_CMS = PATH_ROOT + PATH_SERVICE + "/cms";
    public static final String PATH_VIEW_CMS = PATH_ROOT + PATH_VIEW + "/cms";

}
