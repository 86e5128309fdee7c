/*
 * Holds the detail of one activity as read from the server: descriptive text, state, ranking mode,
 * upload limits and tag rules.
 */
package com.norrenia.procamera.entity;

import com.norrenia.modulecommon.procamera.model.PaikeTagsBean;

import java.util.List;

/**
 * 拍客活动详情。state 0 未开始，1 进行中，2 已结束；video_upload_duration 为上传视频的时长上限（秒）。
 */
public class ActivityInfoEntry {
    private String name;
    private String intro;
    private String poster_url;
    private String rule;
    /**
     * 0 means not started, 1 in progress and 2 ended.
     */
    private int state;
    /**
     * Ranking mode: 1 ranks by likes, 2 by plays, and any other value by number of works, as
     * PaikeActRankBean.getRankText reads it.
     */
    private int user_rank_order_type;
    /**
     * Maximum duration of an uploaded video, in seconds.
     */
    private int video_upload_duration;
    private boolean disable_user_upload;
    /**
     * Whether more than one tag can be chosen.
     */
    private boolean tag_multi_select;
    /**
     * Whether at least one tag must be chosen.
     */
    private boolean tag_required_select;
    private List<PaikeTagsBean> tags;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public String getRule() {
        return rule;
    }

    public int getState() {
        return state;
    }

    public int getUser_rank_order_type() {
        return user_rank_order_type;
    }

    public int getVideo_upload_duration() {
        return video_upload_duration;
    }

    public boolean isDisable_user_upload() {
        return disable_user_upload;
    }

    public boolean isTag_multi_select() {
        return tag_multi_select;
    }

    public boolean isTag_required_select() {
        return tag_required_select;
    }

    public List<PaikeTagsBean> getTags() {
        return tags;
    }
}
