/*
 * Factory for the three API interfaces: each getter calls RxHttpUtils.createApi with a base-URL
 * key. The content and comments APIs share BASE_URL_PAIKE, and the general API uses
 * BASE_URL_GENERAL.
 */
package com.norrenia.procamera.api;

import com.ds.http.RxHttpUtils;

public class ProcameraApiHelper {

    public static ProcameraApi getProcameraApi(){
        return RxHttpUtils.createApi("BASE_URL_PAIKE", ProcameraApi.class);
    }
    public static GerenalApi getGerenalApi(){
        return RxHttpUtils.createApi("BASE_URL_GENERAL", GerenalApi.class);
    }

    public static CommentsApi getCommentsApi(){
        return RxHttpUtils.createApi("BASE_URL_PAIKE", CommentsApi.class);
    }

}
