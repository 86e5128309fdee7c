/*
 * One payment method: key and display name, plus an observable selection flag.
 */
package com.norrenia.liveshop.entity.general;

import androidx.databinding.ObservableBoolean;

/**
 * 支付方式（key 如 wechat-app）；isSelected 为列表中的选中状态
 */
public class PayTypeBean {
    private String key;
    private String name;
    /**
     * Transient and created per instance, so every parsed method starts unselected.
     */
    public transient ObservableBoolean isSelected = new ObservableBoolean();

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public ObservableBoolean getIsSelected() {
        return isSelected;
    }
}
