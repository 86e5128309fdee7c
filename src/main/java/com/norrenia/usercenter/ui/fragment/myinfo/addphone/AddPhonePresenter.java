/*
 * Sends the three add-phone requests through the shared GeneralApi instance and composes each with
 * the shared scheduler transformer. Each success is forwarded to the attached view. Only bind
 * failures are forwarded to the view. Send-code and merge failures go to the observer's default
 * onError, and the view is not told of them.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.addphone;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.usercenter.api.GeneralApi;
import com.norrenia.usercenter.api.requestbody.BindPhoneRequest;
import com.norrenia.usercenter.api.requestbody.MergePhoneRequest;
import com.norrenia.usercenter.api.requestbody.SendPhoneCodeRequest;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

public class AddPhonePresenter extends BaseMvpPresenter<AddPhoneContract.View> implements AddPhoneContract.Presenter {

    @Override
    public void addTelephone(BindPhoneRequest bindPhoneRequest) {
        // mView is the view attached through the base presenter; it receives every outcome of this
        // request.
        GeneralApi.getInstance().bindPhone(bindPhoneRequest).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                mView.addTelephoneSuccess(result);
            }

            @Override
            protected void onError(ApiException e) {
                mView.addTelephoneErroe(e);

            }

            // Only the bind request returns true here; for it, the view handles every error
            // itself, with either a toast or the merge dialog.
            @Override
            protected boolean isHideToast() {
                return true;
            }
        });
    }

    @Override
    public void sendPhoneCode(SendPhoneCodeRequest sendPhoneCodeRequest) {
        GeneralApi.getInstance().sendPhoneCode(sendPhoneCodeRequest).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                mView.sendPhoneCodeSuccess(result);
            }

            @Override
            protected void onError(ApiException e) {
                // A failed code request leaves the retry view untouched, since the countdown
                // starts only in sendPhoneCodeSuccess.
                super.onError(e);
            }
        });
    }

    @Override
    public void mergePhone(MergePhoneRequest mergePhoneRequest) {
        GeneralApi.getInstance().mergePhone(mergePhoneRequest).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                mView.mergePhoneSuccess(result);
            }

            @Override
            protected void onError(ApiException e) {

                super.onError(e);
            }

        });

    }
}
