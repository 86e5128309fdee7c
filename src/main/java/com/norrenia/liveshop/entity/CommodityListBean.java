/*
 * Wraps one product's CommodityDetailsBean with a flag for whether it is the one being shown; data
 * can be replaced, showing can only be read.
 */
package com.norrenia.liveshop.entity;

import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;

/**
 * 直播间商品列表中的一项；showing 为正在讲解（浮窗展示）的商品
 */
public class CommodityListBean {
    private CommodityDetailsBean data;
    private boolean showing;

    public CommodityDetailsBean getData() {
        return data;
    }

    public void setData(CommodityDetailsBean data) {
        this.data = data;
    }

    public boolean isShowing() {
        return showing;
    }
}
