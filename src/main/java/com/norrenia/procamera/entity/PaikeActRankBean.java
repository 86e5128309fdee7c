/*
 * Holds one user's row in an activity ranking, and formats the score that matches the activity's
 * ranking mode.
 */
package com.norrenia.procamera.entity;

import com.norrenia.core.utils.StringUtil;

/**
 * 活动排行中的一位用户。user_rank_order_type 为活动的排行方式：1 按点赞，2 按播放，其余按作品数。
 */
public class PaikeActRankBean {
    private long author_id;
    private String author_nickname;
    private String author_avatar_url;
    private long like_count;
    private long play_count;
    private long content_count;
    /**
     * Not read from the row data: the caller copies it in from the activity through the setter,
     * and it stays 0 until then.
     */
    private int user_rank_order_type;

    public long getAuthor_id() {
        return author_id;
    }

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public String getAuthor_avatar_url() {
        return author_avatar_url;
    }

    public void setUser_rank_order_type(int user_rank_order_type) {
        this.user_rank_order_type = user_rank_order_type;
    }

    /**
     * 按排行方式显示的成绩，如 "12赞"。
     */
    public String getRankText() {
        // For example, type 1 with like_count 12 gives "12赞", type 2 uses play_count, and 0 or any
        // other value falls through to content_count.
        if (user_rank_order_type == 1) {
            return StringUtil.getNum10KString(like_count) + "赞";
        } else if (user_rank_order_type == 2) {
            return StringUtil.getNum10KString(play_count) + "播放";
        }
        return StringUtil.getNum10KString(content_count) + "个作品";
    }
}
