/*
 * Immutable Gson body carrying a phone number and its verification code under the server's
 * snake_case keys. Both values are fixed at construction.
 */
package com.norrenia.usercenter.api.requestbody;

import com.google.gson.annotations.SerializedName;

/**
 * 合并手机号对应的账号
 */
public class MergePhoneRequest {
    @SerializedName("phone_number")
    private final String phone;
    @SerializedName("verification_code")
    private final String code;

    public MergePhoneRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
