/*
 * Groups the enum values passed to statistics calls: module, true/false status and share target.
 */
package com.ds.datacolleciton.constant;

/**
 * 统计sdk用到的常量
 */
public class Constants {

    /**
     * 模块号
     */
    public enum MODULE {
        CMS, LIVE, TVCHANNEL, COMMUNITY, PAIKE
    }

    /**
     * 状态
     */
    public enum STATUS {
        TRUE, FALSE
    }

    /**
     * 分享类型
     */
    public enum SHARE {
        wechat, weibo, QQ, QQZone, friendship, poster
    }
}
