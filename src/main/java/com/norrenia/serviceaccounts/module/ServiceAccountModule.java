/*
 * Sets up the service-account module at app start. It copies server addresses from AppApiManager
 * into a Host for ServiceAccountManager and routes login checks to the top activity. It keeps
 * LoginChecker's token in step with login and logout events on RxBus, and preloads all columns
 * into ColumnCacheManager. Teardown and module events do nothing.
 */
package com.norrenia.serviceaccounts.module;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.norrenia.core.CoreApp;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.BaseModule;
import com.norrenia.modulecommon.serviceaccounts.IServiceAccountsService;
import com.norrenia.modulehub.ModuleEvent;
import com.norrenia.modulehub.ModuleEventArgs;
import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.manager.ServiceAccountManager;
import com.norrenia.serviceaccounts.net.requestmanager.ColumnRequestManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ServiceAccountModule extends BaseModule {

    @Override
    public void setUpModule(Application context) throws Exception {
        super.setUpModule(context);
        ServiceAccountManager.Host host = new ServiceAccountManager.Host();
        host.setPortalHost(AppApiManager.getInstance().getPotrtServerUrl());
        host.setRequestIp(AppApiManager.getInstance().getHostIP());
        host.setServiceHost(AppApiManager.getInstance().getCommunityServerUrl());
        // ShareManager.getShareUrl reads this Host through ServiceAccountManager, so share links
        // depend on it being installed here.
        ServiceAccountManager.getInstance().setHost(host);
        LoginChecker.getInstance().setToken(AppUserManager.getInstance().getCurrentToken());
        // When no activity is on top, the check is skipped.
        ServiceAccountManager.getInstance().setLoginCheck(tag -> {
            if(CoreApp.getInstance().getTopActivity()!=null) {
                AppUserManager.getInstance().checkLogin(CoreApp.getInstance().getTopActivity());
            }
        });
        // Handled on the main thread: a login-success action reloads the current token, a logout
        // action sets it to the empty string, and other intents are ignored.
        RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    if("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION".equals(intent.getAction())){
                        LoginChecker.getInstance().setToken(AppUserManager.getInstance().getCurrentToken());
                    }else if("com.norrenia.core.Util.platform.logout".equals(intent.getAction())){
                        LoginChecker.getInstance().setToken("");
                    }
                });
        // A failed column fetch is ignored, leaving the cache unfilled.
        ColumnRequestManager.getAllColumns(columns -> ColumnCacheManager.cacheColumns(columns), throwable -> {});

    }

    @Override
    public String getName() {
        return "ServiceAccount";
    }

    @Override
    public void tearDownModule() {

    }

    @Override
    public void handleModuleEvent(ModuleEvent event, ModuleEventArgs args) {

    }

    @Override
    public int getPriority() {
        return 0;
    }

    /**
     * Package-visible because ServiceAccountModule$$ARouter$$Autowired assigns it directly.
     */
    @Autowired
    IServiceAccountsService serviceAccountsService;
}
