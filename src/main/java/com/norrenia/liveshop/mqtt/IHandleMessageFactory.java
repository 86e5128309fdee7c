/*
 * Turns a JSON text into a message object. It reads the "type" field and looks up the class
 * registered for it in TYPES. Gson then fills that class from the same parsed object. Callers then
 * call handleMessage(callback), which routes the message to the matching IMessageCallBack method.
 * An unregistered or missing type yields a lambda that ignores the callback.
 */
package com.norrenia.liveshop.mqtt;

import com.norrenia.liveshop.entity.message.CommodityAddMessage;
import com.norrenia.liveshop.entity.message.CommodityDeleteMessage;
import com.norrenia.liveshop.entity.message.DisablePluginMessage;
import com.norrenia.liveshop.entity.message.EnablePluginMessage;
import com.norrenia.liveshop.entity.message.FansGroupMessage;
import com.norrenia.liveshop.entity.message.FollowMessage;
import com.norrenia.liveshop.entity.message.GiftMessage;
import com.norrenia.liveshop.entity.message.HideCommodityMessage;
import com.norrenia.liveshop.entity.message.LiveStartMessage;
import com.norrenia.liveshop.entity.message.LiveStopMessage;
import com.norrenia.liveshop.entity.message.LotteryDownMessage;
import com.norrenia.liveshop.entity.message.LotteryUpMessage;
import com.norrenia.liveshop.entity.message.NoticeMessage;
import com.norrenia.liveshop.entity.message.ShowCommodityMessage;
import com.norrenia.liveshop.entity.message.UserChatMessage;
import com.norrenia.liveshop.entity.message.UserEnterMessage;
import com.ds.http.utils.GsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 把直播间消息（JSON，type 为消息类型）转成对应的消息对象；不认识的类型得到一条什么也不做的消息。
 */
public class IHandleMessageFactory {

    /**
     * Maps type strings to message classes, filled once in the static block. A new message type
     * needs an entry here, a class, and a callback method for its handleMessage to call.
     */
    private static final Map<String, Class<? extends IHandleMessage>> TYPES = new HashMap<>();

    static {
        TYPES.put("chat", UserChatMessage.class);
        TYPES.put("gift", GiftMessage.class);
        TYPES.put("user-enter", UserEnterMessage.class);
        TYPES.put("notice", NoticeMessage.class);
        TYPES.put("follow", FollowMessage.class);
        TYPES.put("fans-group", FansGroupMessage.class);
        TYPES.put("plugin-enable", EnablePluginMessage.class);
        TYPES.put("plugin-disable", DisablePluginMessage.class);
        TYPES.put("commodity-add", CommodityAddMessage.class);
        TYPES.put("commodity-delete", CommodityDeleteMessage.class);
        TYPES.put("commodity-show", ShowCommodityMessage.class);
        TYPES.put("commodity-hide", HideCommodityMessage.class);
        TYPES.put("lottery-up", LotteryUpMessage.class);
        TYPES.put("lottery-down", LotteryDownMessage.class);
        TYPES.put("live-start", LiveStartMessage.class);
        TYPES.put("live-stop", LiveStopMessage.class);
    }

    public static IHandleMessage create(String json) {
        // Text that is not valid JSON, or is not a JSON object, throws from Gson here, and this
        // method does not catch it.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement type = object.get("type");
        // A missing "type" gives null. A type string such as "chat" gives UserChatMessage.class.
        // An unregistered string gives null from the map.
        Class<? extends IHandleMessage> messageClass = type == null ? null : TYPES.get(type.getAsString());
        if (messageClass == null) {
            // The fallback is a do-nothing IHandleMessage, so callers can always call
            // handleMessage without a null check.
            return back -> {
            };
        }
        // Reuses the already parsed JsonObject instead of parsing the text again.
        return GsonUtils.getGson().fromJson(object, messageClass);
    }
}
