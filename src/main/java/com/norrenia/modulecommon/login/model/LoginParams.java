package com.norrenia.modulecommon.login.model;

/**
 * 登录参数：1001 账号/手机登录(userName, password)，1002 第三方登录(provider, client_id, access_token, uid)。
 */
public class LoginParams {

    /**
     * Either 1001 or 1002. The fields that belong to the other type stay null.
     */
    public int loginType;
    public String userName;
    public String password;
    public String provider;
    public String client_id;
    public String access_token;
    public String uid;
}
