/*
 * Presenter for the audio info list with three independent requests. Each is built by
 * CmsApiHelper, given its threads by Transformer.switchSchedulers, and answered through a
 * CommonObserver that calls the matching view method. The class holds no fields. Only the column
 * list request reports failure to the view; the other two end in the observer's default error
 * handling.
 */
package com.norrenia.cms.audio.presenter;

import com.norrenia.cms.audio.api.CmsApiHelper;
import com.norrenia.cms.audio.contract.AudioInfoListContract;
import com.norrenia.cms.audio.entity.CmsListBaseBean;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class AudioInfoListPresenter extends BaseMvpPresenter<AudioInfoListContract.View> implements AudioInfoListContract.Presenter{
    @Override
    public void getColumnListDetails(String columnId, HashMap<String, Object> map) {
        // Passes the column id and the caller's paging map through unchanged, so the keys and
        // values in the map are chosen by the view.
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
                        // Only the message of the network exception survives in the core
                        // ApiException given to the view.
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
                        // The view is not called on failure, so it hears about component details
                        // only when they succeed.
                        super.onError(e);
                    }
                });

    }

    @Override
    public void getContentsDeatails(String componentName) {
        CmsApiHelper.getCmsApi().getContentsDeatails(componentName)
                .compose(Transformer.<List<ContentCmsInfoEntry>> switchSchedulers())
                .subscribe(new CommonObserver<List<ContentCmsInfoEntry>>() {
                    @Override
                    protected void onSuccess(List<ContentCmsInfoEntry> dicBaseBean) {
                        // The list arrives already typed and goes to the view as received, without
                        // filtering.
                        mView.getContentsDeatails(dicBaseBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }
}
