/*
 * Maps a SharePlatform to a share object. Both WeChat platforms use WeChatShare with different
 * scenes, while QQ and QQ zone use IntentShare with their package and display name.
 */
package com.norrenia.thirdloginandshare.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareFactory {

    public static AbsShare createShare(Context context, SharePlatform platform) {
        switch (platform) {
            case Wechat:
                return new WeChatShare(context, SendMessageToWX.Req.WXSceneSession);
            case Wechat_FRIENDS:
                return new WeChatShare(context, SendMessageToWX.Req.WXSceneTimeline);
            case QQ:
                return new IntentShare(context, IntentShare.QQ_PACKAGE, "QQ");
            case QQ_ZONE:
                return new IntentShare(context, IntentShare.QZONE_PACKAGE, "QQ空间");
            // WeiBo is the only constant that reaches this branch, and a null platform throws at
            // the switch.
            default:
                return new IntentShare(context, IntentShare.WEIBO_PACKAGE, "微博");
        }
    }
}
