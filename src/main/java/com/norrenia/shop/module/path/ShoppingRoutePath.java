/*
 * Builds the shopping module's route strings from shared root, view and service segments.
 */
package com.norrenia.shop.module.path;

/**
 * shopping 模块 页面地址  
 */
public class ShoppingRoutePath {
    private static final String PATH_ROOT = "/shopping";
    private static final String PATH_VIEW = "/view";
    private static final String PATH_SERVICE = "/service";
    /**
     * Resolves to "/shopping/view/shopping".
     */
    public static final String PATH_VIEW_SHOPPING = PATH_ROOT + PATH_VIEW + "/shopping";

    /**
     * Resolves to "/shopping/service/shopping".
     */
    public static final String PATH_SERVICE_SHOPPING = PATH_ROOT + PATH_SERVICE + "/shopping";
}
