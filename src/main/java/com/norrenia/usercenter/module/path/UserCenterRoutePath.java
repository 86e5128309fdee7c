/*
 * Route path constants built by joining a root segment with a service or view segment. For
 * example, PATH_SERVICE_USERCENTER is "/usercenter" + "/service" + "/usercenter" =
 * "/usercenter/service/usercenter".
 */
package com.norrenia.usercenter.module.path;

public class UserCenterRoutePath {

    /**
     * 路由前缀
     */
    private static final String PATH_ROOT = "/usercenter";

    private static final String PATH_SERVICE = "/service";

    private static final String PATH_VIEW = "/view";

    /**
     * 标识service服务提供
     */
    public static final String PATH_SERVICE_USERCENTER = PATH_ROOT + PATH_SERVICE + "/usercenter";
    /**
     * 标识对外提供的一些view层组件
     */
    public static final String PATH_VIEW_USERCENTER = PATH_ROOT + PATH_VIEW + "/usercenter";
}
