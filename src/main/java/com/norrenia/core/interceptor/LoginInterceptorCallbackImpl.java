/*
 * Implements ARouter's interceptor callback with both methods empty, so any continue or interrupt
 * sent to it is ignored.
 */
package com.norrenia.core.interceptor;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

public class LoginInterceptorCallbackImpl implements InterceptorCallback {
    @Override
    public void onContinue(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Throwable exception) {
    }
}
