/*
 * Route path constants built by concatenation: the view path becomes
 * "/messagecenter/view/messagecenter" and the service path "/messagecenter/service/messagecenter".
 */
package com.norrenia.messagecenter.module.path;

public class MessagecenterRoutePath {
    /**
     * 一级标签
     */
    private static final String PATH_ROOT = "/messagecenter";
    /**
     * 二级标签，用于分组（Activity、fragment,service）
     */
    private static final String PATH_SERVICE = "/service";
    private static final String PATH_VIEW = "/view";


    /**
     * 获取登陆的Fragment标签
     */
    public final static String PATH_VIEW_LOGIN = PATH_ROOT + PATH_VIEW + "/messagecenter";

    public final static String PATH_SERVICE_LOGIN = PATH_ROOT + PATH_SERVICE + "/messagecenter";
}
