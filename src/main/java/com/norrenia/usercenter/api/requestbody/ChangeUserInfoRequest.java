/*
 * Holds profile fields under their JSON key names. There is no constructor or accessor, so it can
 * only be filled reflectively, as Gson does.
 */
package com.norrenia.usercenter.api.requestbody;

/**
 * 修改当前用户资料（由 UserBean 的 JSON 转来，字段名与之相同）。
 */
public class ChangeUserInfoRequest {
    private String nickname;
    private String signature;
    private long avatar_id;
    private int sex;
    private long birthday;
    private String detail_address;
}
