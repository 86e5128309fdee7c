/*
 * Generic reply envelope. Success is decided by the rs field equal to HttpURLConnection.HTTP_OK
 * (200), not by the HTTP status. data can be replaced through setData, and whenSucdoOthers is an
 * empty hook.
 */
package com.example.sdk.http.bean;

import java.net.HttpURLConnection;

/**
 * 服务器应答：rs 为 200 时成功，error 为错误信息，data 为数据
 */
public class NetResponseObject<T> {
    private int rs;
    private String error;
    private T data;

    public boolean isNetOk() {
        return rs == HttpURLConnection.HTTP_OK;
    }

    public int getRs() {
        return rs;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 成功后的附加处理，子类按需覆盖
     */
    public void whenSucdoOthers(NetResponseObject<T> self) {
    }
}
