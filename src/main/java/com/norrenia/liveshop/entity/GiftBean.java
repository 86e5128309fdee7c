/*
 * Describes one gift: id, name, price, icon and animation resource URLs, plus a selection flag
 * kept only in memory.
 */
package com.norrenia.liveshop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物；selected 只在礼物面板中使用
 */
public class GiftBean {
    private long id;
    private String name;
    private int price;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("animation_resource_url")
    private String animationResourceUrl;
    /**
     * Gson skips transient fields, so selected is false on every parsed gift until setSelected
     * changes it.
     */
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAnimationResourceUrl() {
        return animationResourceUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
