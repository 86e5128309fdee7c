/*
 * Loads one special's details by its numeric id and hands the entry to the view. Failures stop at
 * the observer's default handling, so the view is called only on success.
 */
package com.norrenia.cms.audio.presenter;

import com.norrenia.cms.audio.api.CmsApiHelper;
import com.norrenia.cms.audio.contract.AudioInfoTabContract;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

public class AudioInfoTabPresenter extends BaseMvpPresenter<AudioInfoTabContract.View> implements AudioInfoTabContract.Presenter{
    @Override
    public void getSpecialDeatails(long specialId) {
        // The id goes as a long straight into the API call, with Transformer.switchSchedulers
        // setting the threads as in the other presenters.
        CmsApiHelper.getCmsApi().getSpecialDeatails(specialId)
                .compose(Transformer.<ContentCmsInfoEntry> switchSchedulers())
                .subscribe(new CommonObserver<ContentCmsInfoEntry>() {
                    @Override
                    protected void onSuccess(ContentCmsInfoEntry componentsEntryBaseBean) {
                        mView.getSpecialDeatails(componentsEntryBaseBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });

    }
}
