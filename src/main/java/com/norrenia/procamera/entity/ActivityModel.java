/*
 * Holds an activity the user can choose when publishing. Its limits and tags are copied in from
 * the activity detail, and it records whether it is selected on screen.
 */
package com.norrenia.procamera.entity;

import com.norrenia.modulecommon.procamera.model.PaikeTagsBean;

import java.util.List;

/**
 * 发布时可选的活动；时长上限与标签规则取自活动详情，selected 为界面上的选中状态。
 */
public class ActivityModel {
    private long id;
    private String name;
    private int state;
    /**
     * Upload length limit in seconds; it is set from the detail's video_upload_duration rather
     * than read from the list data.
     */
    private int duration;
    /**
     * The tag rules and tags are filled in through the setters and keep their defaults (false and
     * null) until that is done.
     */
    private boolean tag_multi_select;
    private boolean tag_required_select;
    private List<PaikeTagsBean> tags;
    /**
     * Screen state only: the user's current choice in the picker.
     */
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTag_multi_select(boolean tag_multi_select) {
        this.tag_multi_select = tag_multi_select;
    }

    public void setTag_required_select(boolean tag_required_select) {
        this.tag_required_select = tag_required_select;
    }

    public void setTags(List<PaikeTagsBean> tags) {
        this.tags = tags;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
