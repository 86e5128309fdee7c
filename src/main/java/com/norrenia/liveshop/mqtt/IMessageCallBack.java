/*
 * Receiver for every room message type. Each IHandleMessage implementation calls exactly one of
 * these methods with itself, so an implementer handles each type in its own method rather than by
 * instanceof checks. Each JSON type registered in IHandleMessageFactory has a method here.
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

/**
 * 直播间各类消息的回调
 */
public interface IMessageCallBack {
    /**
     * Called for type "user-enter".
     */
    void onUserEnter(UserEnterMessage message);

    void onLiveStarted(LiveStartMessage message);

    void onLiveStop(LiveStopMessage message);

    /**
     * Called for type "chat", with the text in getBody().
     */
    void onUserChat(UserChatMessage message);

    void onGift(GiftMessage message);

    void onFollow(FollowMessage message);

    void onFansGroup(FansGroupMessage message);

    /**
     * Called for type "plugin-enable"; getKey() tells which plugin.
     */
    void onEnablePlugin(EnablePluginMessage message);

    void onDisablePlugin(DisablePluginMessage message);

    void onAddCommodity(CommodityAddMessage message);

    void onDeleteCommodity(CommodityDeleteMessage message);

    /**
     * Called for type "lottery-down"; the message has no fields of its own.
     */
    void onLotteryDown(LotteryDownMessage message);

    /**
     * Called for type "lottery-up"; the message has no fields of its own.
     */
    void onLotteryUp(LotteryUpMessage message);

    void onShowCommodity(ShowCommodityMessage message);

    void onHideCommodity(HideCommodityMessage message);

    /**
     * Called for type "notice", with the announcement in getContent().
     */
    void onNotice(NoticeMessage message);
}
