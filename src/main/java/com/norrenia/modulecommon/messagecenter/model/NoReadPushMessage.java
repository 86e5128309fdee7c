package com.norrenia.modulecommon.messagecenter.model;

/**
 * 未读推送消息的汇总；为 null 表示没有未读。
 */
public class NoReadPushMessage {
}
