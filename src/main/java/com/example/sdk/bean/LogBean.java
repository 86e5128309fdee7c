/*
 * Holds the numeric id from the log server's reply; it has only a getter.
 */
package com.example.sdk.bean;

/**
 * 日志服务器对一条操作日志的应答
 */
public class LogBean {
    private long id;

    public long getId() {
        return id;
    }
}
