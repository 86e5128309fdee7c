/*
 * Message carrying a fans group's name and picture URL. Setters let a message be built in code as
 * well as parsed, and handleMessage hands it to onFansGroup on the given callback.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

/**
 * 粉丝群（群名和二维码图片）
 */
public class FansGroupMessage extends BaseMessageBean {
    private String group_name;
    private String picture_url;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onFansGroup(this);
    }
}
