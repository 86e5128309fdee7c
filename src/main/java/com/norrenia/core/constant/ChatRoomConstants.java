package com.norrenia.core.constant;

/**
 * 聊天室相关参数
 */

public final class ChatRoomConstants {
    /** 启动ChatRoomActivity的意图传递对象(ChatRoom)的key */
    public static final String KEY_CHAT_ROOM_INTENT_DATA = "abschatroomactivity_key_chat_room_data";
}
