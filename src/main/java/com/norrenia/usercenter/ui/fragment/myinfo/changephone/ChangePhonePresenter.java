/*
 * Bridges the change-phone view to GeneralApi. Each of the three methods sends its request body,
 * applies Transformer.switchSchedulers(), and subscribes a CommonObserver<String> that passes the
 * result to the matching view callback. Errors go only to CommonObserver's base handling, so the
 * view is never told of a failure and stays on its current step, ready for another try.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.changephone;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.usercenter.api.GeneralApi;
import com.norrenia.usercenter.api.requestbody.CheckPhoneRequest;
import com.norrenia.usercenter.api.requestbody.SendPhoneCodeRequest;
import com.norrenia.usercenter.api.requestbody.VerifyPhoneRequest;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

public class ChangePhonePresenter extends BaseMvpPresenter<ChangePhoneContract.View> implements ChangePhoneContract.Presenter {


    @Override
    public void verifyPhone(VerifyPhoneRequest params) {
        GeneralApi.getInstance().verifyPhone(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String model) {mView.verifyPhoneSuccess(model);}

                    // Defers entirely to the base handler; no view method is called on failure.
                    @Override
                    protected void onError(ApiException e) {
                        // 验证失败
                        super.onError(e);
                    }
                    @Override
                    protected boolean isHideToast() {
                        return false;
                    }
                });
    }

    @Override
    public void checkPhone(CheckPhoneRequest params) {
        GeneralApi.getInstance().checkPhone(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String model) {mView.checkPhoneSuccess(model);}

                    @Override
                    protected void onError(ApiException e) {
                        // 验证失败
                        super.onError(e);
                    }
                });
    }

    @Override
    public void sendPhoneCode(SendPhoneCodeRequest params) {
        GeneralApi.getInstance().sendPhoneCode(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String model) {mView.sendPhoneCodeSuccess(model);}

                    @Override
                    protected void onError(ApiException e) {
                        // 验证失败
                        super.onError(e);
                    }
                });
    }
}
