/*
 * Shows and toggles the user's bindings to three third-party platforms, one row each. Index 0, 1
 * and 2 mean WeChat, Weibo and QQ in every parallel array, so the row views, bound flags and the
 * three code tables must keep that order. loadAuths fetches the bound accounts and fills the flags
 * and labels. onRowClick either unbinds a bound row or runs authorization and then binds, and each
 * success reloads the bindings.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.thirdloginandshare.login.AbsThirdLogin;
import com.norrenia.thirdloginandshare.login.ThirdLoginFactory;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.GeneralApi;
import com.norrenia.usercenter.api.UserInfoHelper;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 第三方平台绑定：微信、微博、QQ 各一行，已绑定的点击解绑，未绑定的点击授权后绑定。
 * 已绑定账号的类型：1 微信，2 微博，3 QQ；绑定接口的类型：0 微信，1 微博，2 QQ；授权类型：11 微信，1 微博，2 QQ。
 */
public class ThridChangeFragment extends BaseFragment {

    /**
     * Matched against each fetched account's type, and also the code passed to removeThirdAuthor
     * when unbinding.
     */
    private static final int[] AUTH_TYPES = {1, 2, 3};
    /**
     * Passed to bindThirdAuthor after authorization succeeds.
     */
    private static final int[] BIND_TYPES = {0, 1, 2};
    /**
     * Passed to ThirdLoginFactory to pick the authorization flow.
     */
    private static final int[] LOGIN_TYPES = {11, 1, 2};
    private final TextView[] stateViews = new TextView[3];
    /**
     * Starts all false, so a row clicked before loadAuths returns always goes into authorization.
     */
    private final boolean[] bound = new boolean[3];
    private AbsThirdLogin thirdLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_thrid_change, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int[] rows = {R.id.thrid_weixin_layout, R.id.thrid_weibo_layout, R.id.thrid_qq_layout};
        int[] states = {R.id.thrid_weixin_state, R.id.thrid_weibo_state, R.id.thrid_qq_state};
        for (int i = 0; i < 3; i++) {
            stateViews[i] = view.findViewById(states[i]);
            final int index = i;
            view.findViewById(rows[i]).setOnClickListener(v -> onRowClick(index));
        }
        loadAuths();
    }

    private void loadAuths() {
        GeneralApi.getInstance().getThirdAuths()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        List<Account.AuthorThrid> list = new Gson().fromJson(s, new TypeToken<List<Account.AuthorThrid>>() {}.getType());
                        // A row is marked bound when any fetched account has its code. For
                        // example, a list with only type 3 marks just index 2, QQ, as bound, and
                        // duplicates of a type still give a single true.
                        for (int i = 0; i < 3; i++) {
                            bound[i] = false;
                            for (Account.AuthorThrid auth : list) {
                                if (auth.getType() == AUTH_TYPES[i]) {
                                    bound[i] = true;
                                }
                            }
                            stateViews[i].setText(bound[i] ? "已绑定" : "未绑定");
                        }
                    }
                });
    }

    private void onRowClick(int index) {
        DataRequest.DataCallback callback = new DataRequest.DataCallback() {
            @Override
            public void onSuccess(boolean isCache, Object result) {
                // bound[index] still holds the state from before the click, because only
                // loadAuths' later result updates it. The message therefore matches the action
                // that was taken.
                ToastUtils.toastMsgFunction(getContext(), bound[index] ? "解绑成功" : "绑定成功");
                loadAuths();
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.toastApiexceFunction(getContext(), e);
            }
        };
        if (bound[index]) {
            try {
                // Unbinding needs no authorization and sends only the platform code.
                UserInfoHelper.removeThirdAuthor(getContext(), AUTH_TYPES[index], callback);
            } catch (ApiException e) {
                e.printStackTrace();
            }
            return;
        }
        // Only the latest authorization object is kept in this field, and onDestroy releases that
        // one.
        thirdLogin = ThirdLoginFactory.createThirdLogin(getContext(), LOGIN_TYPES[index], new AbsThirdLogin.OnThirdLoginListener() {
            @Override
            public void onThirdLoginCompelete(String accessToken, String openId, int type) {
                try {
                    // Only the access token is sent, together with the bind-API code. openId and
                    // the reported type are not used.
                    UserInfoHelper.bindThirdAuthor(getContext(), BIND_TYPES[index], accessToken, callback);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onThirdLoginError(int type) {
                ToastUtils.toastMsgFunction(getContext(), "授权失败");
            }
        });
        thirdLogin.login();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null if no unbound row was ever clicked.
        if (thirdLogin != null) {
            thirdLogin.onDestory();
        }
    }
}
