/*
 * One leaderboard row with nickname, avatar url and a long weight. Only the nickname has a setter,
 * so it alone can be replaced after construction.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 排行榜一行。
 */
public class PartyRankDetailsBean implements Serializable {

    private String nick_name;
    public String getNick_name() {
        return nick_name;
    }
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    private String avatar_url;
    public String getAvatar_url() {
        return avatar_url;
    }

    /**
     * Defaults to 0 when no value is given.
     */
    private long weight;
    public long getWeight() {
        return weight;
    }
}
