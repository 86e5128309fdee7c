/*
 * ARouter-registered implementation of IUserCenterService that other modules reach by route path
 * instead of by class. Most methods are thin delegations: coin queries go to CoinsInfoManager,
 * levels to UserLevelApi, follow and blacklist actions to manager objects built per call, and
 * screen navigation to fragment hosts or intents with fixed titles. Results come back through
 * callbacks or Observables, except for findLevelSync and getMyInfoFragment. Logout asks the server
 * and then clears the local account in both the success and the error path, using the shared
 * static localLoginOut.
 */
package com.norrenia.usercenter.module.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.common_components.fragment.NoticeDetailFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.ICallBack;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.norrenia.modulecommon.liveroom.model.Level;
import com.norrenia.modulecommon.procamera.model.SendBlackNum;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.modulecommon.usercenter.model.WalletAccountModel;
import com.norrenia.usercenter.api.GeneralApi;
import com.norrenia.usercenter.api.UserCenterApi;
import com.norrenia.usercenter.api.blacklist.BlackListManager;
import com.norrenia.usercenter.api.coins.CoinsInfoManager;
import com.norrenia.usercenter.api.followed.FollowedManager;
import com.norrenia.usercenter.api.requestbody.UpdateDeviceRequest;
import com.norrenia.usercenter.api.userlevel.UserLevelApi;
import com.norrenia.usercenter.ui.activity.IntegralActivity;
import com.norrenia.usercenter.ui.fragment.attentionfans.MyFansFragment;
import com.norrenia.usercenter.ui.fragment.mine.MineFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.addphone.AddPhoneFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo.ForgetPwdFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo.PassChangeFragment;
import com.norrenia.usercenter.ui.fragment.old.PersonHomeFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.SignInWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.WalletFragment;
import com.norrenia.usercenter.widget.QianDaoPopwindow;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * This route lets ARouter create this class when IUserCenterService is requested by navigation, as
 * UserCenterModule's injector does.
 */
@Route(path = IUserCenterService.RoutePath.PATH_SERVICE_USERCENTER)
public class UserCenterService implements IUserCenterService {

    @Override
    public void init(Context context) {
        Log.d("UserCenterService", "++++UserCenterService init +++++");
    }

    @Override
    public void getCoinsInfo(boolean isUpdate, IDataCallBack<WalletAccountModel> iDataCallBack) {
        // The isUpdate flag is passed through unchanged; this class does no caching of its own.
        CoinsInfoManager.getInstance().getCoinsInfo(isUpdate,iDataCallBack);
    }

    @Override
    public void payCoins(double orderCoins) {
        CoinsInfoManager.getInstance().payCoins(orderCoins);
    }

    @Override
    public Level findLevelSync(Context context, long userId) {
        // Blocking variant that returns the Level directly, unlike findLevel below, which hands it
        // to a callback.
        return UserLevelApi.getInstance().findLevelSync(context,userId);
    }

    @Override
    public void findLevel(Context context, long userId, ICallBack<Level> iDataCallBack) {
        UserLevelApi.getInstance().findLevel(context, userId, iDataCallBack);
    }

    @Override
    public void showLevelImage(Context context, long levelId, ImageView imageView) {
        UserLevelApi.getInstance().showLevelImage(context, levelId, imageView);
    }

    @Override
    public void goRechargeAgreement(Context context) {
        String tag = "chongzhixieyi";
        String title = "充值协议";
        // The fixed tag and title strings are handed to NoticeDetailFragment.start, which opens
        // the page itself.
        NoticeDetailFragment.start(context, tag, title);
    }

    @Override
    public void goIntegralActivity(Context context) {
        // Starts IntegralActivity exactly like navigationIntegralAct. No new-task flag is added,
        // so the context passed in should be an Activity.
        context.startActivity(new Intent(context, IntegralActivity.class));
    }

    @Override
    public void goMyInfoFragment(Context context,boolean isNeedToFinishActivity) {
               MineFragment.startFragment(context,isNeedToFinishActivity);
    }

    @Override
    public Fragment getMyInfoFragment() {
        // Returns a new instance on every call; the caller is responsible for attaching it.
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public void navigationQianDao(Context context, String tag) {
        String dck = SignInWebFragment.class.getName();
        String title = tag;
        // WhiteTopBarActRouter gets the fragment's class name, not an instance, and the caller's
        // tag is used as the page title. The routing methods for fans, phone binding and password
        // screens follow the same pattern with fixed titles.
        WhiteTopBarActRouter.routeAct(context, dck, title);
    }

    @Override
    public void navigationMyFans(Context context) {
        String dck = MyFansFragment.class.getName();
        String title = "我的粉丝";
        WhiteTopBarActRouter.routeAct(context, dck, title);
    }

    @Override
    public void navigationIntegralAct(Context context) {
        context.startActivity(new Intent(context, IntegralActivity.class));
    }

    @Override
    public void isFollowed(final Context context, long userId, IDataCallBack<Boolean> callBack) {
        // A new FollowedManager is made per call. On success the Boolean is forwarded whether or
        // not it came from cache. On failure only a stack trace is printed and callBack is never
        // invoked, so callers get no answer at all.
        FollowedManager followedManager = new FollowedManager(context);
        DataRequest.DataCallback<Boolean> dataCallback = new DataRequest.DataCallback<Boolean>() {
            @Override
            public void onSuccess(boolean isFromCache, Boolean follow) {
                callBack.callBack( follow);
            }

            @Override
            public void onFail(ApiException error) {
                error.printStackTrace();
            }
        };
        followedManager.isFollowed(userId, dataCallback);
    }

    @Override
    public void followOrCancel(final Context context, long userId, boolean isFollow, IDataCallBack<Boolean> callBack) {
        FollowedManager followedManager = new FollowedManager(context);
        DataRequest.DataCallback<Boolean> dataCallback = new DataRequest.DataCallback<Boolean>() {
            @Override
            public void onSuccess(boolean isFromCache, Boolean follow) {
                callBack.callBack( follow);
            }

            @Override
            public void onFail(ApiException error) {
                error.printStackTrace();
            }
        };
        // Same callback handling as isFollowed, but note the argument order here: the flag, then
        // the callback, then userId.
        followedManager.followOrCancel(isFollow, dataCallback, userId);
    }

    @Override
    public void showQiaoDaoPop(Activity activity, View rootView) {
        // Builds a new popup on each call and lets it decide, via autoQianDao, what to show over
        // rootView.
        new QianDaoPopwindow(activity).autoQianDao(activity, rootView);
    }

    @Override
    public void addToBlackList(final Context context, final long userId) {
        new BlackListManager(context).addToList(userId, new IHttpResponseListener() {
            @Override
            public void onComplete(Object data, String message) {
                ToastUtils.toastMsgFunction(context, "拉入黑名单成功");
                // Success posts two separate RxBus events, an Intent with a fixed action string
                // and a SendBlackNum holding the blocked id, so subscribers of either type are
                // notified.
                RxBus.getInstance().post(new Intent("com.norrenia.core.common.user.blackNum"));
                RxBus.getInstance().post(new SendBlackNum(userId));
            }

            @Override
            public void onError(Object data, ApiException error) {
                // A null error makes the failure silent, with no toast and no log.
                if (error != null) {
                    ToastUtils.toastApiexceFunction(context, error);
                    error.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateUserInfo(Context context, String avatar_id) {
        // Only the avatar id is updated; the third argument is left null.
        UserCenterApi.updateCurrentUserInfo(context, avatar_id, null);
    }

    @Override
    public void routeWallet(Context context) {
        DefaultFragmentActivity.start(context, WalletFragment.class.getName());
    }

    @Override
    public void routePersonHomeFragment(Context context, long uid) {
        Bundle bundle = new Bundle();
        // The uid is stored under the key "id"; PersonHomeFragment must read that same key.
        bundle.putLong("id", uid);
        DefaultFragmentActivity.start(context, PersonHomeFragment.class.getName(), bundle);
    }

    @Override
    public void setMainTabCoinsText(TextView tvCoins) {
        IDataCallBack<WalletAccountModel> iDataCallBack = new IDataCallBack<WalletAccountModel>() {
            @Override
            public void callBack(WalletAccountModel walletAccountModel) {
                // Nothing is shown if the model or the view is null. The double coin count is
                // narrowed to int before formatting, so 12345.9 becomes 12345, and values beyond
                // the int range clamp to Integer.MAX_VALUE. The empty-string concatenation makes
                // the result a String.
                if (walletAccountModel != null && walletAccountModel != null && tvCoins != null) {
                    tvCoins.setText( "" + StringUtil.getNum10KString((int)(walletAccountModel.getCoins())));
                }
            }
        };
        CoinsInfoManager.getInstance().getCoinsWallet(iDataCallBack);
    }

    @Override
    public void routeAddPhoneFragment(Context context) {
        String dck = AddPhoneFragment.class.getName();
        String title = "绑定手机号";
        WhiteTopBarActRouter.routeAct(context, dck, title);
    }

    @Override
    public void routePwdChangeFragment(Context context) {
        String dck = PassChangeFragment.class.getName();
        String title = "修改密码";
        WhiteTopBarActRouter.routeAct(context, dck, title);
    }

    @Override
    public void routeForgetPwdFragment(Context context) {
        String dck = ForgetPwdFragment.class.getName();
        String title = "忘记密码";
        WhiteTopBarActRouter.routeAct(context, dck, title);
    }

    @Override
    public Observable<Account.UserBean> getUserInfoFromNet() {
        // The returned Observable is cold: no request is sent until the caller subscribes, and its
        // schedulers are already switched.
        return  GeneralApi.getInstance().getUserInfo()
                .compose(Transformer.<Account.UserBean>switchSchedulers());
    }

    @Override
    public void loginOut(Consumer<Boolean> mCallBack) {
        // This device-update request is subscribed separately from the logout call below, so the
        // two run with no ordering between them. Its result is only logged, and an error here does
        // not affect logout.
        GeneralApi.getInstance().UpdateDevice(new UpdateDeviceRequest(1, null))
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String mDdeviceId) {
                        Log.e("AliyunPush","更新推送设备成功");
                    }
                });

        // The callback receives true after a successful server logout and false after an error. In
        // both cases localLoginOut runs first, so the local session ends even if the server cannot
        // be reached.
        GeneralApi.getInstance().loginOut()
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String o) {
                        localLoginOut();

                        // Consumer.accept is declared to throw Exception, so an exception from the
                        // caller's consumer is printed here and does not travel into the observer.
                        try {
                            mCallBack.accept(true);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onError(com.ds.http.exception.ApiException e) {
                        super.onError(e);
                        localLoginOut();//若失败则本地强制退出

                        try {
                            mCallBack.accept(false);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Posts a logout Intent, clears the current account, then posts a login-state Intent, in that
     * order. It is static so it can run without a service instance, as removeUserSucceed does.
     */
    public static void localLoginOut(){
        RxBus.getInstance().post(new Intent("com.norrenia.core.Util.platform.logout"));
        AppUserManager.getInstance().setCurrentAccount(null);
        RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION"));
    }

    /**
     * Called after the account is removed: shows a toast, clears local login exactly as logout
     * does, then opens the main tab activity through the home router.
     */
    public static  void removeUserSucceed(Context context){
        ToastUtils.toastMsgFunction(context,"注销成功");
        localLoginOut();
        RouteCenter.homeRouter().startMainTabAct(context);
    }

}
