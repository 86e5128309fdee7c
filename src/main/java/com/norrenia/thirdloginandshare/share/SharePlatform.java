/*
 * Share targets passed to ShareFactory.createShare to pick the implementation and scene.
 */
package com.norrenia.thirdloginandshare.share;

/**
 * Wechat 为微信好友，Wechat_FRIENDS 为朋友圈
 */
public enum SharePlatform {
    Wechat, Wechat_FRIENDS, QQ, QQ_ZONE, WeiBo
}
