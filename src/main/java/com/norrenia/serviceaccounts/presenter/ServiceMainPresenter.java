/*
 * Loads every column for the main service page and shares the result. A successful load is written
 * to ColumnCacheManager, wrapped in a Columns object, posted on RxBus and then shown on this
 * presenter's own view. ServiceAccountPresenter's Columns subscription receives the posted object.
 * The constructor's only step is a user-info fetch whose callback ignores its result.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.core.rx.RxBus;
import com.norrenia.serviceaccounts.contact.MainPageContact;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.manager.UserInfoManager;
import com.norrenia.serviceaccounts.net.request.Columns;
import com.norrenia.serviceaccounts.net.requestmanager.ColumnRequestManager;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class ServiceMainPresenter extends BasePresenter<MainPageContact.IServiceMainPage> implements MainPageContact.IServiceMainPresenter {

    @Inject
    public ServiceMainPresenter() {
        /**
         * 初始化用户数据
         */
        UserInfoManager.getUserInfo(userInfo -> {

        });
    }

    @Override
    public void requestAllColumn() {
        mView.beforeRequest();
        addDispose(ColumnRequestManager.getAllColumns(new Consumer<List<ColumnResponse>>() {
            @Override
            public void accept(List<ColumnResponse> columns) throws Exception {
                mView.afterRequest();
                // The cache is written before the post and before onSuccess.
                ColumnCacheManager.cacheColumns(columns);
                Columns cs = new Columns();
                cs.setList(columns);

                // Every Columns subscriber receives the same list object that onSuccess gets on
                // the next step.
                RxBus.getInstance().post(cs);   //  发送出去

                mView.onSuccess(columns);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onNetError();
                mView.afterRequest();
            }
        }));
    }


}
