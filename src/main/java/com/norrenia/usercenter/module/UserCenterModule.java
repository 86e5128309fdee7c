/*
 * Module whose setup subscribes to UserInfoChangeEvent on RxBus. Each event triggers a fresh
 * network fetch of the current user, and the result is written into the app's current account only
 * when it carries a nonzero id. The other lifecycle hooks do nothing, the name is null and the
 * priority is 0.
 */
package com.norrenia.usercenter.module;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.BaseModule;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulecommon.usercenter.event.UserInfoChangeEvent;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.modulehub.ModuleEvent;
import com.norrenia.modulehub.ModuleEventArgs;
import com.norrenia.usercenter.api.GeneralApi;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserCenterModule extends BaseModule {

    /**
     * Filled by the ARouter injector with the IUserCenterService provider; nothing in this class
     * reads it.
     */
    @Autowired
    IUserCenterService userCenterService;

    @Override
    public void setUpModule(Application application) throws Exception {
        super.setUpModule(application);

        RxBus.getInstance().toObserverable(UserInfoChangeEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoChangeEvent -> {

                    // Each event starts its own request, so several events in a row mean several
                    // requests and results applied in whatever order they arrive.
                    GeneralApi.getInstance().getUserInfo()
                            .compose(Transformer.switchSchedulers())
                            .subscribe(new CommonObserver<Account.UserBean>() {
                                @Override
                                protected void onSuccess(Account.UserBean userBean) {
                                    Account account = AppUserManager.getInstance().getUser();
                                    // A null bean or an id of 0 counts as no valid user and leaves
                                    // the stored account untouched. Otherwise the existing Account
                                    // object is updated and set back as current, which needs
                                    // getUser to return a non-null account here.
                                    if (userBean != null && userBean.getId() != 0) {
                                        account.setUser(userBean);
                                        AppUserManager.getInstance().setCurrentAccount(account);
                                    }
                                }
                            });
                });
    }

    @Override
    public void tearDownModule() {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void handleModuleEvent(ModuleEvent moduleEvent, ModuleEventArgs eventArgs) {

    }
}
