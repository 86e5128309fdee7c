package com.norrenia.core.network.callback;

import com.norrenia.core.exception.DsError;

public interface BaseRequestCallback<T> {
    void onSuccess(T t);

    void onFailure(DsError error);
}
