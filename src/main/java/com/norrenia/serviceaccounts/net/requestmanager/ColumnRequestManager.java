/*
 * The three column calls follow one pattern: take the API from getHttpComponent, run the call on
 * the io thread, deliver the result on the main thread, and return the subscription's Disposable.
 * getHttpComponent is called when each method runs, so each request uses the token current at that
 * moment.
 */
package com.norrenia.serviceaccounts.net.requestmanager;

import com.norrenia.serviceaccounts.net.response.ChoiceColumnResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 栏目接口。
 */
public class ColumnRequestManager extends RequestManager {

    public static Disposable getAllColumns(Consumer<List<ColumnResponse>> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getColumnApis().getAllColumns()
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable getChoiceColumns(Consumer<List<ChoiceColumnResponse>> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getColumnApis().getChoiceColumns()
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }

    public static Disposable getColumnById(long columnId, Consumer<ColumnResponse> onSuccess, Consumer<Throwable> onError) {
        return getHttpComponent().getColumnApis().getColumnById(columnId)
                .compose(RequestManager.transform())
                .subscribe(onSuccess, onError);
    }
}
