/*
 * Gson-mapped settings holder with one flag that stays true when its key is missing from the JSON.
 */
package com.norrenia.usercenter.entity;

import com.google.gson.annotations.SerializedName;

public class UserSettingModel {
    /**
     * 是否显示个人首页动态
     */
    @SerializedName("isShowPersonalStyle")
    private boolean isShowPersonalStyle = true;

    public boolean isShowPersonalStyle() {
        return isShowPersonalStyle;
    }

    public void setShowPersonalStyle(boolean showPersonalStyle) {
        isShowPersonalStyle = showPersonalStyle;
    }
}
