/*
 * Builds the ARouter path constants for the service-accounts module by joining a root segment, a
 * layer segment and a final name.
 */
package com.norrenia.serviceaccounts.module.path;

/**
 * 说明：服务号路由地址定义
 */
public class ServiceAccountsRoutePath {

    /**
     * Joined together, the segments give "/serviceaccounts/service/serviceaccounts" for the
     * service path.
     */
    private static final String PATH_ROOT = "/serviceaccounts";
    private static final String PATH_VIEW = "/view";
    private static final String PATH_SERVICE = "/service";


    /**
     * 定义 View 层接口的组件路由地址
     */
    public static final String PATH_VIEW_SERVICEACCOUNTS = PATH_ROOT + PATH_VIEW + "/serviceaccounts";
    /**
     * 定义 Service 层接口的组件路由地址
     */
    public static final String PATH_SERVICE_SERVICEACCOUNTS = PATH_ROOT + PATH_SERVICE + "/serviceaccounts";

}
