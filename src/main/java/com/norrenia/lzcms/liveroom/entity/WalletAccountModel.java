package com.norrenia.lzcms.liveroom.entity;

/**
 * 当前用户的账户（public/users/current/account），即用户中心的 WalletAccountModel。
 */
public class WalletAccountModel extends com.norrenia.modulecommon.usercenter.model.WalletAccountModel {
}
