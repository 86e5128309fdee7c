/*
 * Defines the contract for the change-phone screen. The presenter takes one request body for each
 * of the flow's three network calls, and the view gets one success callback per call with the raw
 * String result.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.changephone;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.usercenter.api.requestbody.CheckPhoneRequest;
import com.norrenia.usercenter.api.requestbody.SendPhoneCodeRequest;
import com.norrenia.usercenter.api.requestbody.VerifyPhoneRequest;

public interface ChangePhoneContract {


    interface Presenter extends BasePresenter<View> {

        void verifyPhone(VerifyPhoneRequest params);

        void checkPhone(CheckPhoneRequest params);

        void sendPhoneCode(SendPhoneCodeRequest params);

    }

    interface View extends BaseView {


        void verifyPhoneSuccess(String model);

        void checkPhoneSuccess(String model);

        void sendPhoneCodeSuccess(String model);

    }
}
