/*
 * Holds one page visit: the previous and current page names, the entry and exit timestamps, and
 * the time spent. The private constructor copies operator, network type, session id and user id
 * from CommonProperties, and create fills in the visit-specific fields.
 */
package com.ds.analysis.entity;

public class PageViewData {
    /**
     * 网络运营商
     */
    private int operator;
    /**
     * 网络类型
     */
    private int networkType;
    /**
     * 会话id
     */
    private String sessionId;

    /**
     * 当前页面停留时长(精确到毫秒)
     */
    private long pageDuration;

    /**
     * 上一页面
     */
    private String prePage;

    /**
     * 当前页面
     */
    private String page;
    /**
     * 进入页面时间戳
     */
    private long pageStart;
    /**
     * 退出页面时间戳
     */
    private long pageEnd;
    /**
     * 用户id(若有则上报)
     */
    private String userId;

    private PageViewData(){
        operator= CommonProperties.getInstance().getOperator();
        networkType= CommonProperties.getInstance().getNetWorkType();
        sessionId=CommonProperties.getInstance().getSessionId();
        userId=CommonProperties.getInstance().getUserId();
    }

    public static PageViewData create(String prePage, String page, long pageStart, long pageEnd){
        PageViewData data =new PageViewData();
        data.prePage=prePage;
        data.page=page;
        data.pageStart=pageStart;
        data.pageEnd=pageEnd;
        // Clamped at zero: pageStart 1000 and pageEnd 4500 give 3500, while an end earlier than
        // the start gives 0 instead of a negative duration.
        data.pageDuration=Math.max(0,pageEnd-pageStart);
        return data;
    }

    @Override
    public String toString() {
        return "PageViewData{" +
                "operator=" + operator +
                ", networkType=" + networkType +
                ", sessionId='" + sessionId + '\'' +
                ", pageDuration=" + pageDuration +
                ", prePage='" + prePage + '\'' +
                ", page='" + page + '\'' +
                ", pageStart=" + pageStart +
                ", pageEnd=" + pageEnd +
                ", userId='" + userId + '\'' +
                '}';
    }
}
