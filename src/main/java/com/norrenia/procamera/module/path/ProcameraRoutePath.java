/*
 * Builds route strings by joining a root, a category and a name, so the service path is
 * "/procamera/service/procamera" and the view path is "/procamera/view/procamera".
 */
package com.norrenia.procamera.module.path;

public class ProcameraRoutePath {
    private static final String PATH_ROOT = "/procamera";

    /**
     * 服务
     */
    private static final String PATH_SERVICE = "/service";

    /**
     * 获取 procamera 服务
     */
    public static final String PATH_SERVICE_PROCAMERA = PATH_ROOT + PATH_SERVICE + "/procamera";


    /**
     * 界面
     */
    private static final String PATH_VIEW = "/view";


    public static final String PATH_VIEW_PROCAMERA = PATH_ROOT + PATH_VIEW + "/procamera";
}
