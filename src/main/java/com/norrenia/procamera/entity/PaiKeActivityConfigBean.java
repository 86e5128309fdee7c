/*
 * Plain data holder for activity settings: an int video_upload_duration and the activity alert
 * text, each read and written through its own getter and setter, defaulting to 0 and null until
 * set.
 */
package com.norrenia.procamera.entity;

/**
 * @describe 活动配置
 */
public class PaiKeActivityConfigBean {
    private int video_upload_duration;
    /**
     * 活动提示
     */
    private String activity_alert_text;

    public int getVideo_upload_duration() {
        return video_upload_duration;
    }

    public void setVideo_upload_duration(int video_upload_duration) {
        this.video_upload_duration = video_upload_duration;
    }


    public String getActivity_alert_text() {
        return activity_alert_text;
    }

    public void setActivity_alert_text(String activity_alert_text) {
        this.activity_alert_text = activity_alert_text;
    }
}
