package com.norrenia.usercenter.ui.fragment.mine;

import android.content.Intent;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.common_components.push.PushMeesageModel.Messages;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.api.GeneralApi;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;

/**
 * Loads the current user's profile, pushes it to the view, and stores it as the current account.
 */
public class MinePresenter extends BaseMvpPresenter<MineContract.View> implements MineContract.Presenter {
    @Override
    public void getUserInfo() {
        GeneralApi.getInstance().getUserInfo()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<Account.UserBean>() {
                    @Override
                    protected void onSuccess(Account.UserBean userBeanList) {
                        mView.setUserInfo(userBeanList);
                        Account user = AppUserManager.getInstance().getUser();
                        // An id of 0 is treated as an empty profile: the view is still updated,
                        // but the stored account is not overwritten and no login broadcast is
                        // sent.
                        if (userBeanList != null && userBeanList.getId() != 0){
                            //重设当前账号的用户信息
                            user.setUser(userBeanList);
                            AppUserManager.getInstance().setCurrentAccount(user);
                            // Broadcast so other screens listening on the bus reload with the
                            // refreshed account.
                            RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION"));
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On a failed request the view shows the logged-out header, even if a
                        // session exists.
                        mView.setUserInfo(null);
                    }
                });
    }

    /**
     * Runs a blocking HTTP GET, so it must be called off the main thread. Any failure, including
     * an empty or unparsable response, returns 0, the same as having no messages.
     */
    public static long getMessages(int category, int type) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/messages?";
        url += "category=" + category + "&";
        url += "state=" + type + "&";
        url += "page=" + 1 + "&";
        url += "size=" + 5;
        String messages = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
        Gson gson = new Gson();
        try {
            Messages messages1 = gson.fromJson(messages, Messages.class);
            return messages1.getTotal();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }


    }
}
