/*
 * Serializable login account. It holds a token, a nested UserBean profile, two public session
 * fields and the LoginParams used for this login. token and user go through accessors, while the
 * session fields and loginInfo are public and can be assigned directly. UserBean fields use
 * snake_case names. Most are read-only, and setters exist only for sex, birthday, address, follow
 * and favorite counts, update status and the verification flag, so only those can change after
 * parsing.
 */
package com.norrenia.modulecommon.usercenter.model;

import com.norrenia.modulecommon.login.model.LoginParams;

import java.io.Serializable;

/**
 * 登录账号：token 与用户信息；loginInfo 为本次登录所用的参数。
 */
public class Account implements Serializable {

    /**
     * Public and mutable, unlike token and user, which are reached through accessors.
     */
    public String sessionId;
    public String sessionName;
    public LoginParams loginInfo;

    private String token;
    private UserBean user;

    /**
     * Implements Serializable itself, so it can be written out as part of an Account. Being
     * static, it holds no reference to the outer account.
     */
    public static class UserBean implements Serializable {
        private long id;
        private String username;
        private String nickname;
        private String avatar_url;
        private long avatar_id;
        private String signature;
        private String phone_number;
        private int sex; // 0 未知，1 男，2 女
        /**
         * Stored as a long; this code does not fix its unit.
         */
        private long birthday;
        private String detail_address;
        /**
         * Of the counters that follow, only follow_count and favorite_count have setters.
         * fan_count and receive_agreeable_count change only when the data is parsed again.
         */
        private long fan_count;
        private long follow_count;
        private long favorite_count;
        private long receive_agreeable_count;
        /**
         * Level icon and name arrive as plain strings on the user, apart from the Level model.
         */
        private String user_level_icon_url;
        private String user_level_name;
        private int update_status;
        private boolean is_verified;

        public long getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public long getAvatar_id() {
            return avatar_id;
        }

        public String getSignature() {
            return signature;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
        }

        public long getFan_count() {
            return fan_count;
        }

        public long getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(long follow_count) {
            this.follow_count = follow_count;
        }

        public long getFavorite_count() {
            return favorite_count;
        }

        public void setFavorite_count(long favorite_count) {
            this.favorite_count = favorite_count;
        }

        public long getReceive_agreeable_count() {
            return receive_agreeable_count;
        }

        public String getUser_level_icon_url() {
            return user_level_icon_url;
        }

        public String getUser_level_name() {
            return user_level_name;
        }

        public int getUpdate_status() {
            return update_status;
        }

        public void setUpdate_status(int update_status) {
            this.update_status = update_status;
        }

        public void setIs_verified(boolean is_verified) {
            this.is_verified = is_verified;
        }
    }

    /**
     * 绑定的第三方账号：type 1 微信，2 QQ，3 微博。
     */
    public static class AuthorThrid implements Serializable {
        private int type;

        public int getType() {
            return type;
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Replaces the token on this instance, so every holder of the same Account sees the new value.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Replaces the whole profile reference rather than copying fields. A null argument clears it.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }
}
