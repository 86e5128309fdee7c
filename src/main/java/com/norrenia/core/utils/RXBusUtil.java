/*
 * Posts a ConcernChanegeInfo object on the shared RxBus; the second overload builds that object
 * from its isAdd flag and change count.
 */
package com.norrenia.core.utils;

import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.liveroom.model.ConcernChanegeInfo;

/**
 * 关注数变化的 RxBus 消息。
 */
public class RXBusUtil {

    public static void sendConcernChangeMessage(ConcernChanegeInfo info) {
        RxBus.getInstance().post(info);
    }

    public static void sendConcernChangeMessage(boolean isAdd, int changeNum) {
        sendConcernChangeMessage(new ConcernChanegeInfo(isAdd, changeNum));
    }
}
