/*
 * Lets a callback receive the whole reply, typed only as Object.
 */
package com.example.sdk.http.utils;

/**
 * 需要分页信息的回调实现它，收到整个应答
 */
public interface IPage {
    void setPageResponse(Object response);
}
