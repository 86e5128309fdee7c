/*
 * Sends blacklist requests through GeneralApi, switching schedulers on each call, and forwards the
 * outcome to the attached view. A list request sends page and size in a map, while a removal sends
 * only the id string.
 */
package com.norrenia.usercenter.ui.fragment.blacklist;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.usercenter.api.GeneralApi;
import com.norrenia.usercenter.entity.BlackNumEntry;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.Map;

public class BlackListPresenter extends BaseMvpPresenter<BlackListContract.View> implements BlackListContract.Presenter {
    @Override
    public void getBlackList(int page, int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("size",size);
        GeneralApi.getInstance().getBlackList(map).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseListModel<BlackNumEntry>>() {

                    @Override
                    protected void onSuccess(BaseListModel<BlackNumEntry> model) {
                        // A null model or a null list calls neither view method.
                        if(model!=null&&model.getList()!=null){
                            mView.getBlackListSuccess(model.getList());
                        }
                    }


                    @Override
                    protected void onError(ApiException ex) {
                        // Runs the base observer's error handling first, then lets the view stop
                        // its refresh.
                        super.onError(ex);
                        mView.getBlackListError();
                    }
                });
    }

    @Override
    public void removeBlackList(String idStr) {
        Map<String, Object> map = new HashMap<>();
        GeneralApi.getInstance().removeBlackList(idStr).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        // The response text is not inspected; any success reply counts as removed.
                        mView.removeBlackListSuccess();
                    }


                    @Override
                    protected void onError(ApiException ex) {
                        // The error reaches only the base handler, so the view gets no callback
                        // and keeps the row.
                        super.onError(ex);

                    }
                });
    }
}
