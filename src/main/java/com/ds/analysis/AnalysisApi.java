package com.ds.analysis;

import java.util.Properties;

/**
 * Contract for the analytics service; AnalysisApiImpl is the only implementation shown, and every
 * track method there is a no-op until startWithApp has run with a non-empty appId and appSecret.
 */
interface AnalysisApi {
    /**
     * 初始化
     */
    void startWithApp(String appId, String appSecret, AnalysisConfig config);

    /**
     * 生成一个新的sessionId
     */
    String generateNewSession();

    /**
     * 记录页面浏览事件
     * @param page 页面名称
     * @param referrer 请求页面名称
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    void trackPageVisitEvent(String page, String referrer, long startTime, long endTime);

    /**
     * 预置事件
     */
    void trackPrefabEvent(String eventName, Properties properties);

    /**
     * 自定义K-V事件
     */
    void trackCustomKVEvent(String eventName, Properties properties);

    /**
     * 带时长的自定义K-V事件
     */
    void trackCustomKVDurationEvent(String eventName, long duration, Properties properties);

    /**
     * 记录会话事件，之后开始新的会话
     */
    void trackSessionEvent(long sessionEnd, String strKID);

}
