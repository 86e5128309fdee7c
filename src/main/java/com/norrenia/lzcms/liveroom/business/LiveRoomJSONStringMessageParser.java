/*
 * Turns one room message in JSON text into a LiveMessage. It reads the "type" field first: "gift"
 * deserializes to GiftMessage, and everything else, including a missing type, deserializes to the
 * base LiveMessage.
 */
package com.norrenia.lzcms.liveroom.business;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrenia.lzcms.liveroom.entity.GiftMessage;
import com.norrenia.lzcms.liveroom.entity.LiveMessage;

/**
 * 把直播间消息的 JSON 文本解析成消息对象：type 为 gift 的是送礼消息，其余（chat、user-enter 等）为普通消息。
 */
public class LiveRoomJSONStringMessageParser {

    private final Gson gson = new Gson();

    /**
     * @param topic 消息来自的主题（聊天记录为 ""）
     */
    public LiveMessage parserMessageData(String topic, String json) {
        // Malformed JSON makes JsonParser throw, and a top-level value that is not an object makes
        // getAsJsonObject throw; neither is caught here.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        if (object.has("type") && "gift".equals(object.get("type").getAsString())) {
            return gson.fromJson(object, GiftMessage.class);
        }
        return gson.fromJson(object, LiveMessage.class);
    }
}
