package com.norrenia.liveshop.entity;

import com.norrenia.liveshop.app.ILiveInfoBean;

/**
 * 未结束的直播（预告、直播中）；subscription 为当前用户是否已关注主播
 */
public class ShowNoEndingBean implements ILiveInfoBean {
    private long id;
    private int type;
    private String title;
    private String cover_url;
    private long owner_id;
    private long plan_start_time;
    private boolean forenotice;
    private long current_visitor_count;
    private double price;
    private int state;
    private boolean password;
    private int screen_mode;
    private boolean subscription;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isPassword() {
        return password;
    }

    @Override
    public int getScreenMode() {
        return screen_mode;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public long getOwner_id() {
        return owner_id;
    }

    public long getPlan_start_time() {
        return plan_start_time;
    }

    public boolean isForenotice() {
        return forenotice;
    }

    public long getCurrent_visitor_count() {
        return current_visitor_count;
    }

    public double getPrice() {
        return price;
    }

    public int getState() {
        return state;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }
}
