/*
 * ARouter interceptor that lets every navigation through except routes in the "LoginVerify" group
 * when no token is available. The token comes from AppUserManager.getCurrentToken, which falls
 * back to the last saved token. Exactly one callback method is called per navigation, which tells
 * ARouter to proceed or abort.
 */
package com.norrenia.core.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.log.LogUtils;

/**
 * 常用的拦截器
 */
public class AuthInterceptor implements IInterceptor {

    private String Tag = AuthInterceptor.class.getSimpleName();

    private Context context;

    /**
     * The operation of this interceptor.
     *
     * @param postcard meta
     * @param callback cb
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 打印全路径
        String path = postcard.getPath();
        LogUtils.d(Tag, path);

        // 没有登录信息时，拦截需要登录验证的路由组
        boolean needLogin = postcard.getGroup() != null && postcard.getGroup().equals("LoginVerify");
        // Routes in other groups, or with no group, always continue regardless of login state.
        if (needLogin && TextUtils.isEmpty(AppUserManager.getInstance().getCurrentToken())) {
            callback.onInterrupt(new RuntimeException("未登录的非法访问"));
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * Only stores the context; process does not read it.
     */
    @Override
    public void init(Context context) {
        // 拦截器的初始化，会在sdk初始化的时候调用该方法，仅会调用一次
        this.context = context;
    }

}
