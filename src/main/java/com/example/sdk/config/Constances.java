/*
 * Global mutable settings: the debug print switch and the log server address.
 */
package com.example.sdk.config;

public class Constances {
    /**
     * 调试时打印请求与应答
     */
    public static boolean IS_TESTING = false;
    /**
     * 日志服务器地址，由 SDK 初始化时设置
     */
    public static String LOG_BASE_URL;
}
