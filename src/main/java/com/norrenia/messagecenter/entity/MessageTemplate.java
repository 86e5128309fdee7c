package com.norrenia.messagecenter.entity;

/**
 * 设为已读、删除一条消息的返回（调用方只关心请求是否成功）。
 */
public class MessageTemplate {
}
