/*
 * Callback pair receiving either loaded data of type T or an ApiException.
 */
package com.norrenia.cms.business.thumbup;

import com.norrenia.core.exception.ApiException;

/**
 * 网络请求回调接口
 * @param <T>
 */
public interface IListRequestNetDataface<T> {

    public void onSucces(T data);
    public void onFail(ApiException e);
}
