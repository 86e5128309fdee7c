/*
 * Read-only answer to whether the current user follows someone.
 */
package com.norrenia.liveshop.entity.general;

/**
 * 当前用户是否已关注某用户
 */
public class FollowedBean {
    private boolean followed;

    public boolean isFollowed() {
        return followed;
    }
}
