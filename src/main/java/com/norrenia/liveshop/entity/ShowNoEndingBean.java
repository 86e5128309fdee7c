/*
 * Adds owner, planned start time, forenotice flag, visitor count, price, state and follow status
 * to LiveInfoBean for a show that has not ended. subscription is the only field with a setter, so
 * the follow status can change while every other value stays as read.
 */
package com.norrenia.liveshop.entity;

/**
 * 未结束的直播（预告、直播中）；subscription 为当前用户是否已关注主播
 */
public class ShowNoEndingBean extends LiveInfoBean {
    private long owner_id;
    private long plan_start_time;
    private boolean forenotice;
    private long current_visitor_count;
    private double price;
    private int state;
    private boolean subscription;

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
