/*
 * Immutable event that WeChatShare posts with the boolean result of sendReq, telling listeners
 * whether the share request was handed off.
 */
package com.norrenia.thirdloginandshare;

/**
 * 分享结果，在 RxBus 上发出
 */
public class ShareCallBackEvent {
    private final boolean shareSuccess;

    public ShareCallBackEvent(boolean shareSuccess) {
        this.shareSuccess = shareSuccess;
    }

    public boolean isShareSuccess() {
        return shareSuccess;
    }
}
