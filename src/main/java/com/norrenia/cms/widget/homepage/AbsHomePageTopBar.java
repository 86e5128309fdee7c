/*
 * Base class for the home screen's top bar, built on FrameLayout. Its constructor calls the
 * overridable init, so each subclass inflates its layout and wires its clicks while the base
 * constructor is still running, before the subclass's own constructor body and field initializers.
 * The base init subscribes to Intent events on the RxBus and turns login and logout actions into
 * onLoginStateChange calls on the main thread. Detaching from the window clears those
 * subscriptions. The theme, login, coin-text and weather hooks do nothing here and are left to
 * subclasses. Shared click handlers route to the search, profile, message and points screens, and
 * getMessages fetches the first page of the current user's messages.
 */
package com.norrenia.cms.widget.homepage;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.core.common_components.push.PushMeesageModel.Messages;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AbsHomePageTopBar extends FrameLayout {
    protected Context context;
    protected ImportNewsFragment importNewsFragment;
    /**
     * The bar's bus subscriptions; the bar is built anew with its screen, so they end when it
     * leaves the window.
     */
    protected final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * This is the only constructor, and it passes null attrs to init, so no subclass receives XML
     * attributes there.
     */
    public AbsHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context);
        this.context = context;
        this.importNewsFragment = importNewsFragment;
        // init runs here, after subscriptions has been initialized, so the base init can add to
        // it. Subclass fields assigned inside init must have no initializer, or the subclass's own
        // initialization would overwrite them afterwards.
        init(context, null);

    }

    protected void init(Context context, AttributeSet attrs) {
        // Refresh login-dependent views on login/logout events
        Observable<Intent> localEvent = RxBus.getInstance().toObserverable(Intent.class);
        // An intent with a null action would throw at the equals call.
        subscriptions.add(localEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    // Any action other than these two exact strings is ignored.
                    if (intent.getAction().equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION")) {
                        onLoginStateChange(true);
                    } else if (intent.getAction().equals("com.norrenia.core.Util.platform.logout")) {
                        onLoginStateChange(false);
                    }
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes the login subscription but leaves the container usable. Nothing
        // subscribes again on a later attach, because init runs only from the constructor.
        subscriptions.clear();
    }

    public void onThemeChanged(LocalThemeConfig themeConfig) {
    }

    public void onLoginStateChange(boolean loginSuccess) {
    }

    public void setTabCoinText() {
    }

    /**
     * The columns list is not read; only the build picks the code handed to the fragment. For
     * example, a KANGDING build calls initAction("kangdingapp"), and any build not named here gets
     * "home,news".
     */
    public void getAllColumnSuccess(ArrayList<ColumnCmsEntry> columns) {
        switch (AppBuildManager.getInstance().getBuildApk()) {
            case WENSHAN:
                importNewsFragment.initAction("root");
                break;
            case PENGSHAN:
                importNewsFragment.initAction("news");
                break;
            case KANGDING:
                importNewsFragment.initAction("kangdingapp");
                break;
            default:
                importNewsFragment.initAction("home,news");
        }
    }

    public void getWeatherColumn() {

    }

    protected void onSearchClick() {
        RouteCenter.searchRouter().goSearchActivity(context);
    }

    protected void onUserIconClick() {
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).goMyInfoFragment(context, true);
    }


    protected void onMessageClick() {
        // Navigation happens only when the login check returns true. The gold-coin handler below
        // uses the login router's check instead of the user manager's.
        if (AppUserManager.getInstance().checkLogin(context)) {
            RouteCenter.messageCenterRouter().navigationMyMessageMainFragment(context);
        }
    }

    protected void onGoldCoinClick() {
        if (RouteCenter.loginRouter().checkLogin(context)) {
            ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).goIntegralActivity(context);
        }
    }

    /**
     * Builds a GET for the current user's messages. For example, category 2 and state 0 give the
     * base URL plus "/public/users/current/messages?category=2&state=0&page=1&size=5". Page and
     * size are fixed, so only page 1 with size 5 is requested.
     */
    public void getMessages(Context context, int category, int state, DataRequest.DataCallback<Messages> callback) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/messages?";
        url += "category=" + category + "&";
        url += "state=" + state + "&";
        url += "page=" + 1 + "&";
        url += "size=" + 5;
        DataRequest<Messages> messageDataRequest = new DataRequest<Messages>(context) {
            @Override
            public Messages jsonToBean(JSONObject data) {
                Gson gson = new Gson();
                String json = data.toString();
                try {
                    return gson.fromJson(json, Messages.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        DataRequest.HttpParamsBuilder builder = new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET);
        messageDataRequest.getData(builder.build(), false);
        messageDataRequest.setCallback(callback);
    }

}
