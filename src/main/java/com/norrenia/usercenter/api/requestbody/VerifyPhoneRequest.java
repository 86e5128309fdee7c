/*
 * Immutable Gson body for the first phone-change step. It carries the new number and the old one
 * under the server's snake_case keys.
 */
package com.norrenia.usercenter.api.requestbody;

import com.google.gson.annotations.SerializedName;

/**
 * 更换手机第一步：校验原手机号，新手机号可用
 */
public class VerifyPhoneRequest {
    @SerializedName("phone_number")
    private final String phone;
    @SerializedName("old_phone_number")
    private final String oldPhone;

    public VerifyPhoneRequest(String phone, String oldPhone) {
        this.phone = phone;
        this.oldPhone = oldPhone;
    }
}
