/*
 * Fetches one page of trade records and sends the result to the attached view. Each call builds a
 * page/size query map and requests it from the shared API. It runs the request through the
 * scheduler switch and reports success or failure back to the view.
 */
package com.norrenia.usercenter.ui.fragment.integral;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.usercenter.api.GeneralApi;
import com.norrenia.usercenter.entity.IntegralInfoListBean;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.Map;

public class IntegralInfoPresenter extends BaseMvpPresenter<IntegralInfoContract.View> implements IntegralInfoContract.Presenter {
    @Override
    public void getTradeRecords(int page, int size) {
        // The keys "page" and "size" are the query parameters sent with the request.
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size", size);

        // switchSchedulers moves the request between threads so that the callbacks can touch the
        // view.
        GeneralApi.getInstance().getTradeRecords(param).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<IntegralInfoListBean>() {
                    @Override
                    protected void onSuccess(IntegralInfoListBean data) {
                        // A null body makes no view callback at all, neither success nor error.
                        if (data != null) {
                            // Page 1 counts as a refresh: page 1 passes true and clears the list,
                            // while page 2 passes false and appends.
                            mView.getTradeRecordsSuccess(data, page == 1);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // The base observer handles the error first, then the view closes its
                        // load-more state.
                        super.onError(ex);
                        mView.getTradeRecordsError();
                    }
                });
    }
}
