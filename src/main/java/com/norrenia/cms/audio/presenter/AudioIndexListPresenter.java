/*
 * Three independent requests that all take the same path. CmsApiHelper builds the call,
 * Transformer.switchSchedulers sets its threads, and a CommonObserver forwards the result to mView
 * through the matching contract method. The class keeps no fields of its own, so paging and list
 * handling stay in the view.
 */
package com.norrenia.cms.audio.presenter;

import com.norrenia.cms.audio.api.CmsApiHelper;
import com.norrenia.cms.audio.contract.AudioIndexListContract;
import com.norrenia.cms.audio.entity.CmsListBaseBean;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Fetches data for the audio index and passes each success straight to the view; errors go to the
 * observer's default handling, and a failed column page also to the view's onError.
 */
public class AudioIndexListPresenter extends BaseMvpPresenter<AudioIndexListContract.View> implements AudioIndexListContract.Presenter {
    @Override
    public void getMultiColumnListDetails(String columnIds) {
        // The raw response string is handed to the view unparsed.
        CmsApiHelper.getCmsApi().getMultiColumnListDetails(columnIds)
                .compose(Transformer.<String> switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        mView.getMultiColumnListDetails(s);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Only the default handling runs here; the view is not called, so no
                        // loading state it shows for this request is ended from here.
                        super.onError(e);
                    }
                });
    }


    @Override
    public void getColumnListDetails(String columnId, HashMap<String, Object> map) {
        CmsApiHelper.getCmsApi().getColumnListDetails(columnId, map)
                .compose(Transformer.<CmsListBaseBean> switchSchedulers())
                .subscribe(new CommonObserver<CmsListBaseBean>() {
                    @Override
                    protected void onSuccess(CmsListBaseBean dicBaseBean) {
                        mView.getColumnListDetails(dicBaseBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Converts the network library's exception into the core type the view
                        // contract expects; only the message carries over.
                        // AudioSpecialGridFragment depends on this call to undo its load-more page
                        // increment.
                        mView.onError(com.norrenia.core.exception.ApiException.error(e.getMessage()));
                    }
                });
    }

    @Override
    public void getComponentsDeatails(RequestBody requestBody) {
        CmsApiHelper.getCmsApi().getComponentsDeatails(requestBody)
                .compose(Transformer.<ComponentsBaseBean> switchSchedulers())
                .subscribe(new CommonObserver<ComponentsBaseBean>() {
                    @Override
                    protected void onSuccess(ComponentsBaseBean dicBaseBean) {
                        mView.getComponentsDeatails(dicBaseBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });

    }
}
