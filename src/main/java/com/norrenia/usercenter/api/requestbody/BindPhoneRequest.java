/*
 * Immutable Gson request body for binding a phone number. Its fields map onto the server's
 * snake_case keys and are set once in the constructor.
 */
package com.norrenia.usercenter.api.requestbody;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定手机号
 */
public class BindPhoneRequest {
    @SerializedName("phone_number")
    private final String phone;
    @SerializedName("verification_code")
    private final String code;

    public BindPhoneRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
