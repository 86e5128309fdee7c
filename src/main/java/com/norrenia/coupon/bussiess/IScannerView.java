/*
 * Callbacks that CouponManager uses to report loading state, errors and the results of checking
 * and using a coupon.
 */
package com.norrenia.coupon.bussiess;

import com.norrenia.coupon.model.CodeModel;

public interface IScannerView {

    void showError(String message);

    void showLoading();

    void hideLoading();

    void getCodeInfoSuccess(CodeModel codeModel);

    void useCodeSuccess();
}
