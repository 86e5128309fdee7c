/*
 * Drives the service-account column view. It loads every column, toggles follow state for a single
 * column, and mirrors column lists and single-column updates posted on the shared RxBus. Each
 * result ends in a call on mView, and each subscription goes through addDispose so the base
 * presenter can release them together.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.core.rx.RxBus;
import com.norrenia.serviceaccounts.contact.ServiceAccountContact;
import com.norrenia.serviceaccounts.net.request.Columns;
import com.norrenia.serviceaccounts.net.requestmanager.ColumnRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.UserRequestManager;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class ServiceAccountPresenter extends BasePresenter<ServiceAccountContact.View> implements ServiceAccountContact.IPresenter {


    /**
     * The bus subscriptions open when the object is constructed and stay live until the
     * disposables registered here are released.
     */
    @Inject
    public ServiceAccountPresenter() {
        //  监听发布的栏目数据
        addDispose(RxBus.getInstance()
                .toObserverable(Columns.class)
                .subscribe(columns -> mView.onSuccess(columns.getList())));


        //  监听栏目更新数据
        addDispose(RxBus.getInstance().toObserverable(ColumnResponse.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mView.onColumnUpdate(response)));
    }

    @Override
    public void requestAllColumn() {
        mView.beforeRequest();
        // On success the loading state ends before the columns are delivered. On failure the
        // network error is reported first.
        addDispose(ColumnRequestManager.getAllColumns(columns -> {
            mView.afterRequest();
            mView.onSuccess(columns);
        }, e -> {
            mView.onNetError();
            mView.afterRequest();
        }));
    }

    @Override
    public void followColumn(long cid, int position, boolean isFollow) {
        // position is passed through unchanged so the view can find its row. The true argument is
        // fixed because this callback runs only on success.
        addDispose(UserRequestManager.followColumn(cid, isFollow, response -> {
            mView.toastMessage(isFollow ? "关注成功" : "取消关注");
            mView.onFollowComplete(cid, position, true, response);
        }, e -> {
            mView.onNetError();
        }));
    }
}
