/*
 * Immutable Gson body naming the phone to send a code to and the purpose code. Both values map
 * onto the server's keys and are fixed at construction.
 */
package com.norrenia.usercenter.api.requestbody;

import com.google.gson.annotations.SerializedName;

/**
 * 发送验证码；type 2 更换手机，3 找回密码，4 绑定手机
 */
public class SendPhoneCodeRequest {
    @SerializedName("phone_number")
    private final String phone;
    @SerializedName("type")
    private final int type;

    public SendPhoneCodeRequest(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }
}
