/*
 * Immutable Gson body for the second phone-change step. It sends the new number, that number's
 * verification code and the old number, each under the server's snake_case key.
 */
package com.norrenia.usercenter.api.requestbody;

import com.google.gson.annotations.SerializedName;

/**
 * 更换手机第二步：新手机号与验证码，附原手机号
 */
public class CheckPhoneRequest {
    @SerializedName("phone_number")
    private final String phone;
    @SerializedName("verification_code")
    private final String code;
    @SerializedName("old_phone_number")
    private final String oldPhone;

    public CheckPhoneRequest(String phone, String code, String oldPhone) {
        this.phone = phone;
        this.code = code;
        this.oldPhone = oldPhone;
    }
}
