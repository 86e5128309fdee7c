/*
 * Backs the personal-detail screen by calling GeneralApi and passing results to mView. Each call
 * switches schedulers through Transformer and subscribes with a CommonObserver. getUserInfo fires
 * two independent requests whose results can arrive in either order. Profile saves are announced
 * over RxBus with UserInfoChangeEvent instead of updating the view directly. Logout and account
 * removal end in finishView and removeUserSucceed.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.detail;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.event.UserInfoChangeEvent;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.api.GeneralApi;
import com.norrenia.usercenter.api.requestbody.ChangeUserInfoRequest;
import com.norrenia.usercenter.entity.UserSettingModel;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * 个人详情：取用户信息与已绑定的第三方账号、读写个人设置、保存资料、退出登录与注销账户。
 */
public class MyInfoDetailPresenter extends BaseMvpPresenter<MyInfoDetailContract.View> implements MyInfoDetailContract.Presenter {

    @Override
    public void getUserInfo() {
        GeneralApi.getInstance().getUserInfo()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<Account.UserBean>() {
                    @Override
                    protected void onSuccess(Account.UserBean userBean) {
                        mView.setUserInfo(userBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failed fetch reaches the view as null, so setUserInfo must accept
                        // null.
                        mView.setUserInfo(null);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
        GeneralApi.getInstance().getThirdAuths()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The bound-account list arrives as raw text and is parsed with Gson here.
                        // The codes inside are the ones ThridChangeFragment lists as bound-account
                        // types.
                        List<Account.AuthorThrid> list = new Gson().fromJson(s, new TypeToken<List<Account.AuthorThrid>>() {}.getType());
                        mView.setThirdInfo(list);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void getUserSetting() {
        GeneralApi.getInstance().getUserSetting()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The settings body is parsed here into UserSettingModel, the same model
                        // setUserSetting serializes back.
                        mView.getUserSettingSucceed(new Gson().fromJson(s, UserSettingModel.class));
                    }
                });
    }

    /**
     * 保存成功后通知各处重新取用户信息（本页也在监听）。
     */
    @Override
    public void changeUserInfo(ChangeUserInfoRequest userInfoRequest) {
        GeneralApi.getInstance().changeUserInfo(userInfoRequest)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The response text is ignored. Only the event is posted, and the screens
                        // listening for it refetch.
                        RxBus.getInstance().post(new UserInfoChangeEvent());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Only the exception's message string reaches the view.
                        mView.getDataFailed(e.getMessage());
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void loginOut() {
        // The view finishes whatever the succeed flag says, because the lambda ignores it.
        RouteCenter.userCenterRouter().loginOut(succeed -> mView.finishView());
    }

    /**
     * 没有绑定手机的账号直接注销（不需要验证码）。
     */
    @Override
    public void removeUser() {
        // Success only calls removeUserSucceed, and the response body is not read.
        GeneralApi.getInstance().userRemove(null)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody body) {
                        mView.removeUserSucceed();
                    }
                });
    }

    @Override
    public void setUserSetting(UserSettingModel userSetting) {
        // The model is serialized with Gson and sent as a string. The success handler is empty, so
        // the view gets no confirmation from this call.
        GeneralApi.getInstance().setUserSetting(new Gson().toJson(userSetting))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody body) {
                    }
                });
    }
}
