package com.norrenia.login.api;

import com.norrenia.modulecommon.usercenter.model.Account;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 登录相关接口。登录请求的第一个参数是请求头 X-CSRF-Token，登录前没有会话，调用方传空串。
 */
public interface LoginApi {

    /**
     * 发送短信验证码 {phone_number, type}
     */
    @POST("public/phone/send-code")
    Observable<String> sendCode(@Body Map<String, Object> params);

    /**
     * 账号密码登录 {username, password, remember_login}
     */
    @POST("public/users/login")
    Observable<Account> login(@Header("X-CSRF-Token") String token, @Body Map<String, Object> params);

    /**
     * 手机验证码登录 {phone_number, verification_code, remember_login}
     */
    @POST("public/users/phone-login")
    Observable<Account> phoneLogin(@Header("X-CSRF-Token") String token, @Body Map<String, Object> params);

    /**
     * 第三方登录，type: qq-login / wechat-login / weibo-login
     */
    @POST("public/users/{type}/app")
    Observable<Account> thirdLogin(@Header("X-CSRF-Token") String token, @Path("type") String type, @Body Map<String, Object> params);

    /**
     * 上报推送设备 {device_type, device_id}
     */
    @PUT("public/users/current/user-device")
    Observable<Void> submitDeviceId(@Body Map<String, Object> params);
}
