package com.norrenia.modulecommon.home.model;

/**
 * RxBus 事件：用户首次同意隐私协议。
 */
public class UserPrivacyFirstEvent {
}
