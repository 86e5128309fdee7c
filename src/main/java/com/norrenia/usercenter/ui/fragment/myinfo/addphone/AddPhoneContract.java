/*
 * Pairs the add-phone screen with its presenter: the presenter runs bind, send-code and merge
 * requests, and reports each outcome back through the matching view callback.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.addphone;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.usercenter.api.requestbody.BindPhoneRequest;
import com.norrenia.usercenter.api.requestbody.MergePhoneRequest;
import com.norrenia.usercenter.api.requestbody.SendPhoneCodeRequest;
import com.ds.http.exception.ApiException;

public interface AddPhoneContract {

    interface View extends BaseView {
        void addTelephoneSuccess(String result);

        /**
         * Receives bind failures so the screen can choose its reaction from the error code.
         */
        void addTelephoneErroe(ApiException e);

        void sendPhoneCodeSuccess(String result);

        void mergePhoneSuccess(String result);


    }

    interface Presenter extends BasePresenter<View> {

        void addTelephone(BindPhoneRequest bindPhoneRequest);

        void sendPhoneCode(SendPhoneCodeRequest sendPhoneCodeRequest);

        void mergePhone(MergePhoneRequest mergePhoneRequest);


    }
}
