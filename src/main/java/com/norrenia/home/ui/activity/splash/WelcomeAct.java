/*
 * Decides the first screen. On the first run the notice dialog must be agreed to before anything
 * else, and declining only finishes the activity. Both continuing paths wait for the session's
 * settings load before starting the main tab.
 */
package com.norrenia.home.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.api_config.AppSession;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.widget.NoticeDialog;
import com.norrenia.home.ui.activity.MainTabActivity;
import com.norrenia.home.widget.UserAgreement;
import com.norrenia.modulecommon.home.model.UserPrivacyFirstEvent;
import com.norrenia.modulehub.ModuleAppEventArgs;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.modulehub.ModuleEvent;

/**
 * 启动页：首次运行先弹隐私提示，同意后通知各模块(推送、采集)再进入主页；不同意则退出。
 * 进主页前等公共设置返回，服务端最低版本高于本客户端时改开升级提示页。
 */
public class WelcomeAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NoticeDialog.getInstance().isFirst()) {
            NoticeDialog.getInstance().show(this, new UserAgreement(), isAgree -> {
                if (isAgree) {
                    onUserPrivacyAgreed();
                    goMainTab();
                } else {
                    finish();
                }
            });
        } else {
            goMainTab();
        }
    }

    private void onUserPrivacyAgreed() {
        // 数据采集(CommonProperties)读这个值判断是否已同意
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("kUserPrivacyKey", 1).apply();
        // The preference is written before the module event and the bus post, so listeners that
        // read it already see the agreed value.
        ModuleAppEventArgs args = new ModuleAppEventArgs();
        args.setSender(this);
        ModuleContext.getInstance().triggerEvent(ModuleEvent.APPUserPrivacy, args);
        RxBus.getInstance().post(new UserPrivacyFirstEvent());
    }

    private void goMainTab() {
        // 公共设置返回（或请求失败）后再检查最低版本：需强制升级时 AppSession 打开 ApiVersionErrorActivity，不进主页
        AppSession session = AppApiManager.getInstance().getmSession();
        // Success and error both lead to startMainTab, so a failed settings request does not block
        // startup.
        session.getSettingsLoad().subscribe(settings -> startMainTab(session), error -> startMainTab(session));
    }

    private void startMainTab(AppSession session) {
        if (!session.isForceUpdateApp()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        // Finishes in both branches, so the welcome screen does not stay in the back stack.
        finish();
    }
}
