/*
 * A leader's resume summary: a head picture url with a flag that says whether to use it, plus a
 * nested LeaderBean holding name, description and avatar url.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 领导简历摘要。
 */
public class ResumeSummaryBean implements Serializable {

    private String head_picture_url;
    public String getHead_picture_url() {
        return head_picture_url;
    }

    /**
     * Defaults to false when unset, and head_picture_url may be non-null while this flag is false,
     * so read the flag before showing the picture.
     */
    private boolean enable_head_picture;
    public boolean isEnable_head_picture() {
        return enable_head_picture;
    }

    private LeaderBean leader;
    public LeaderBean getLeader() {
        return leader;
    }

    public static class LeaderBean implements Serializable {

        private String name;
        public String getName() {
            return name;
        }

        private String description;
        public String getDescription() {
            return description;
        }

        private String avatar_url;
        public String getAvatar_url() {
            return avatar_url;
        }
    }
}
