package com.norrenia.modulecommon;

/**
 * Hands a single result back to the caller; whether it can be null depends on each caller.
 */
public interface ICallBack<T> {

    void callBack(T t);
}
