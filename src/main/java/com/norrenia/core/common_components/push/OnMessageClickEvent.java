package com.norrenia.core.common_components.push;

/**
 * 消息点击事件
 */
public class OnMessageClickEvent {
}
