/*
 * Gift message that turns its gift id and count into display text. initGiftContentTextSync
 * downloads the full gift list, finds the matching id and writes the text into the body field
 * inherited from LiveMessage.
 */
package com.norrenia.lzcms.liveroom.entity;

import android.content.Context;

import com.norrenia.lzcms.liveroom.api.LiveApiHelper;

import java.util.List;

/**
 * 送礼消息：消息只带礼物 id 和数量，显示的文字要按礼物列表拼出来。
 */
public class GiftMessage extends LiveMessage {
    private long gift_id;
    private int count;

    /**
     * 同步取礼物列表（在后台线程调用），把正文设为“送出 N 个 礼物名”；找不到该礼物返回 false。
     */
    public boolean initGiftContentTextSync(Context context) {
        try {
            // blockingFirst blocks the calling thread until the list arrives, and rethrows request
            // errors as RuntimeException, which the catch below turns into false.
            List<GiftModel> gifts = LiveApiHelper.getLiveApi().getAllGifts().blockingFirst();
            for (GiftModel gift : gifts) {
                if (gift.getId() == gift_id) {
                    // For count 3 and a gift named Rose, body becomes "送出 3 个Rose", with no space
                    // between 个 and the name.
                    body = "送出 " + count + " 个" + gift.getName();
                    return true;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }
}
