/*
 * Adapts UserAgreementPopwindow to IUserAgreement. The six-argument showAgreement builds a fresh
 * popup, sets its title, text and agree-button visibility, and forwards the popup's agree result
 * to the caller's CallBack when it closes.
 */
package com.norrenia.home.widget;

import android.content.Context;
import android.view.View;

import com.norrenia.core.widget.IUserAgreement;

public class UserAgreement implements IUserAgreement {

    private UserAgreementPopwindow userAgreementPopwindow;

    /**
     * This overload has an empty body, so it shows nothing and never invokes the callback.
     */
    @Override
    public void showAgreement(Context context, View parent, String title,IUserAgreement.CallBack callBack) {

    }

    @Override
    public void showAgreement(Context context, View parent, String title, String aggreement, boolean isCheck, CallBack callBack) {
        // Each call replaces the stored popup, so dismiss closes only the most recently shown one.
        userAgreementPopwindow = new UserAgreementPopwindow(context);
        userAgreementPopwindow.setTitle(title);
        userAgreementPopwindow.setAgreement(aggreement);
        userAgreementPopwindow.showAgreeButton(isCheck);
        userAgreementPopwindow.setListener(new UserAgreementPopwindow.OnAgreeCallBackListener() {
            @Override
            public void agreeCallBack(boolean isAgree) {
                callBack.callback(isAgree);
            }
        });
        userAgreementPopwindow.show(parent);
    }

    @Override
    public void dismiss() {
        if (userAgreementPopwindow != null) {
            userAgreementPopwindow.dismiss();
        }
    }
}
