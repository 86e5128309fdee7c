/*
 * Fetches the latest content for several columns in one call and passes the result to the view.
 * The comma-joined id string goes to CmsApi.getMultiContents, and the stream is composed with
 * Transformer.switchSchedulers. The observer forwards the map on success. On failure it calls the
 * view's onError after the base handling, so either outcome ends the view's refresh.
 */
package com.norrenia.cms.ui.fragment.lookbroadcast;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.List;
import java.util.Map;

/**
 * @Description 看联播
 */
public class LookBroadcastPresenter extends BaseMvpPresenter<LookBroadcastContract.View> implements LookBroadcastContract.Presenter {

    @Override
    public void getMultiColumnListDetails(String listString) {
        CmsApi.getInstance().getMultiContents(listString)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<Map<String, List<ContentCmsEntry>>>() {
                    @Override
                    protected void onSuccess(Map<String, List<ContentCmsEntry>> result) {
                        mView.getMultiColumnListDetails(result);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.onError();
                    }
                });
    }
}
