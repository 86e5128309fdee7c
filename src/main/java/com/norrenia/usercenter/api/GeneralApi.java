/*
 * Declares the HTTP endpoints of the user account service as a Retrofit interface, and each method
 * returns an RxJava Observable, so a request is made only when something subscribes. Paths are
 * relative and start with "public/", so they resolve against the base URL of the client that
 * getInstance builds. Requests carry a JSON body object, path segments or query maps. Responses
 * are converted into model types or plain strings, or come back as the raw ResponseBody.
 */
package com.norrenia.usercenter.api;

import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.liveroom.model.Level;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.api.requestbody.BindPhoneRequest;
import com.norrenia.usercenter.api.requestbody.ChangeUserInfoRequest;
import com.norrenia.usercenter.api.requestbody.CheckPhoneRequest;
import com.norrenia.usercenter.api.requestbody.MergePhoneRequest;
import com.norrenia.usercenter.api.requestbody.SendPhoneCodeRequest;
import com.norrenia.usercenter.api.requestbody.UpdateDeviceRequest;
import com.norrenia.usercenter.api.requestbody.VerifyPhoneRequest;
import com.norrenia.usercenter.entity.BlackNumEntry;
import com.norrenia.usercenter.entity.IntegralInfoListBean;
import com.ds.http.RxHttpUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GeneralApi {
    /**
     * Passes an empty string and this interface to RxHttpUtils.createApi and returns the result;
     * nothing is cached here, so each call goes through createApi again.
     */
    static GeneralApi getInstance() {
        return RxHttpUtils.createApi("", GeneralApi.class);
    }

    /**
     * 获取当前用户信息
     */
    @GET("public/users/current")
    Observable<Account.UserBean> getUserInfo();

    /**
     * The id fills one path segment, for example id "7" gives public/user-levels/7.
     */
    @GET("public/user-levels/{id}")
    Observable<ArrayList<Level>> getUserLvInfo(@Path("id") String id);

    /**
     * 更新当前用户设备信息
     */
    @PUT("public/users/current/user-device")
    Observable<String> UpdateDevice(@Body UpdateDeviceRequest updateDeviceRequest);

    /**
     * 修改当前用户信息
     */
    @PUT("public/users/current")
    Observable<String> changeMainInfo(@Body ChangeUserInfoRequest changeUserInfoRequest);

    /**
     * 绑定手机
     */
    @PUT("public/users/current/bind-phone")
    Observable<String> bindPhone(@Body BindPhoneRequest bindPhoneRequest);

    /**
     * 校验手机号
     */
    @PUT("public/users/current/change-phone-v2")
    Observable<String> checkPhone(@Body CheckPhoneRequest checkPhoneRequest);

    /**
     * 校验手机号
     */
    @POST("public/users/current/verify/phone")
    Observable<String> verifyPhone(@Body VerifyPhoneRequest verifyPhoneRequest);

    /**
     * 发送手机验证码
     */
    @POST("public/phone/send-code")
    Observable<String> sendPhoneCode(@Body SendPhoneCodeRequest sendPhoneCodeRequest);

    /**
     * 获取商城交易记录
     */
    @GET("public/users/current/trade-records")
    Observable<IntegralInfoListBean> getTradeRecords(@QueryMap Map<String, Object> map);

    /**
     * 修改用户信息
     */
    @PUT("public/users/current")
    Observable<String> changeUserInfo(@Body ChangeUserInfoRequest changeUserInfoRequest);

    /**
     * 获取黑名单
     */
    @GET("public/users/current/blacklists")
    Observable<BaseListModel<BlackNumEntry>> getBlackList(@QueryMap Map<String, Object> map);

    /**
     * 取消设置黑名单
     */
    @DELETE("public/users/current/blacklists/{ids}")
    Observable<String> removeBlackList(@Path("ids") String ids);

    /**
     * 获取cms内容列表
     */
    @GET("public/contents")
    Observable<BaseListModel<ContentCmsEntry>> getContents(@QueryMap Map<String, Object> map);

    /**
     * 设置用户消息设置
     */
    @Headers({"Content-Type:application/json"})
    @PUT("public/users/current/setting")
    public Observable<ResponseBody> setUserSetting(@Body String body);

    /**
     * 获取用户消息设置
     */
    @GET("public/users/current/setting")
    public Observable<String> getUserSetting();

    /**
     * 第三方认证
     */
    @GET("public/users/current/third-auths")
    public Observable<String> getThirdAuths();

    /**
     * The header declares a JSON body, and the converter the client was built with writes the
     * boolean flag; the ids fill one path segment.
     */
    @Headers({"Content-Type:application/json"})
    @POST("public/users/current/follow/{ids}")
    public Observable<String> setIsFollow(@Path("ids") String ids, @Body boolean is);

    /**
     * 用户注销
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("public/users/current/remove")
    Observable<ResponseBody> userRemove(@Query("code") String code);

    /**
     * 合并手机号
     */
    @POST("public/users/current/merge")
    Observable<String> mergePhone(@Body MergePhoneRequest mergePhoneRequest);

    /**
     * Sends a POST with no body to the logout path, and the reply arrives as a string.
     */
    @POST("public/users/current/logout")
    public Observable<String> loginOut();
}
