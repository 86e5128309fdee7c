/*
 * Loads paike lists, either for the current user or for another user picked by id, and passes each
 * result or error to the attached view. Both requests share one pipeline: the API observable goes
 * through a cache transformer keyed from the request arguments, then a scheduler switch, then a
 * CommonObserver. That observer sends success to the matching view method and sends failures to
 * the view's onError after the base handling. Both callbacks use mView, which comes from the base
 * presenter.
 */
package com.norrenia.procamera.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.norrenia.procamera.ui.contract.PersonalPaikeContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class PersonalPaikePresenter extends BaseMvpPresenter<PersonalPaikeContract.View> implements PersonalPaikeContract.Presenter {
    @Override
    public void getUserPaikeListData(Map<String, Object> params) {
        ProcameraApiHelper.getProcameraApi().getUserPaikeListData(params)
                .compose(CacheTransformer.<PaikeListDataBean>transformerAddParam(params.toString(), PaikeListDataBean.class))
                .compose(Transformer.<PaikeListDataBean>switchSchedulers())
                .subscribe(new CommonObserver<PaikeListDataBean>() {
                    @Override
                    protected void onSuccess(PaikeListDataBean data) {
                        mView.getUserPaikeListData(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The observer's own error handling runs first, and only then is the view
                        // told of the failure.
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getOthersPaikeListData(long id, Map<String, Object> params) {
        ProcameraApiHelper.getProcameraApi().getOthersPaikeListData(id,params)
                .compose(CacheTransformer.<PaikeListDataBean>transformerAddParam(id+params.toString(), PaikeListDataBean.class))
                .compose(Transformer.<PaikeListDataBean>switchSchedulers())
                .subscribe(new CommonObserver<PaikeListDataBean>() {
                    @Override
                    protected void onSuccess(PaikeListDataBean data) {
                        mView.getOthersPaikeListData(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
}
