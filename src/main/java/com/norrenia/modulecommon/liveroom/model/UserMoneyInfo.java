package com.norrenia.modulecommon.liveroom.model;

/**
 * 当前用户账户(public/users/current/account)。
 */
public class UserMoneyInfo {
}
