/*
 * Wraps one commodity list entry under the JSON key data, whose shape is CommodityDetailsBean.
 */
package com.norrenia.lzcms.liveroom.entity;

import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;

/**
 * 直播间商品列表的一项；data 的商品字段与直播带货的 CommodityDetailsBean 相同。
 */
public class CommodityModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends CommodityDetailsBean {
        /**
         * Simply returns the inherited getId().
         */
        public long getCommodityId() {
            return getId();
        }
    }
}
