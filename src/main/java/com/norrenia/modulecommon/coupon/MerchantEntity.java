/*
 * Holds a merchant's id and name as parsed, plus a selected flag written through setSelected.
 */
package com.norrenia.modulecommon.coupon;

import java.io.Serializable;

/**
 * 用户管理的商户；selected 为当前选中的商户。
 */
public class MerchantEntity implements Serializable {

    private long id;
    private String name;
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes only this instance.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
