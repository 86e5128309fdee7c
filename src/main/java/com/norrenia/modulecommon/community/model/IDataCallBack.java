/*
 * Single-method callback that delivers one result of type T.
 */
package com.norrenia.modulecommon.community.model;

public interface IDataCallBack<T> {

    void callBack(T t);
}
