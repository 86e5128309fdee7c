/*
 * Fetches the ranking list for one activity through the procamera API. The list is cached under a
 * key built from the activity id and the request parameters, and either the list bean or the
 * ApiException is handed to the view.
 */
package com.norrenia.procamera.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.entity.PaikeRankingListDataBean;
import com.norrenia.procamera.ui.contract.PaikeActivityRankingContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class PaikeActivityRankingPresenter extends BaseMvpPresenter<PaikeActivityRankingContract.View> implements PaikeActivityRankingContract.Presenter {


    @Override
    public void getActivtiyRankingListData(long aId, Map<String, Object> obj) {
        // aId 3 with parameters printing as {page=2} is cached under "3{page=2}"; obj must be
        // non-null because its toString forms part of the key.
        ProcameraApiHelper.getProcameraApi().getActivtiyRankingListData(aId,obj).compose(CacheTransformer.transformerAddParam(aId + obj.toString(), PaikeRankingListDataBean.class)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PaikeRankingListDataBean>() {
                    @Override
                    protected void onSuccess(PaikeRankingListDataBean result) {
                        mView.getActivtiyRankingListData(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }


}
