/*
 * Example: appId "a" gives "a_<millis>_<32 hex characters>", because a UUID without its dashes has
 * 32 characters.
 */
package com.ds.analysis.util;

import java.util.UUID;

public class SessionUtil {

    /**
     * 会话id：appId + 时间戳 + 随机串
     */
    public static String generateSessionId(String appId) {
        return appId + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "");
    }
}
