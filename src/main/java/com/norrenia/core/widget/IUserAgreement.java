/*
 * Contract for an agreement dialog anchored to a parent view that reports through CallBack whether
 * the user agreed; dismiss closes it.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.view.View;

/**
 * 用户协议弹窗(实现在 home 模块)。
 */
public interface IUserAgreement {

    void showAgreement(Context context, View parent, String title, CallBack callBack);

    void showAgreement(Context context, View parent, String title, String aggreement, boolean isCheck, CallBack callBack);

    void dismiss();

    interface CallBack {
        void callback(boolean isAgree);
    }
}
