/*
 * Shares a ShareContent to WeChat as a web page message. share first checks that WeChat is
 * installed, then registers the app id and builds the message on the calling thread. It then loads
 * the optional thumbnail with Glide on an io thread and sends the request on the main thread. The
 * result of sendReq is posted on RxBus as a ShareCallBackEvent, so listeners learn only whether
 * the request was handed to WeChat.
 */
package com.norrenia.thirdloginandshare.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norrenia.core.rx.RxBus;
import com.norrenia.thirdloginandshare.Constants;
import com.norrenia.thirdloginandshare.ShareCallBackEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 以网页消息分享到微信好友（WXSceneSession）或朋友圈（WXSceneTimeline），缩略图取 150x150
 */
class WeChatShare extends AbsShare {
    private static final int THUMB_SIZE = 150;
    /**
     * One of the SendMessageToWX scene constants, chosen by ShareFactory.
     */
    private final int scene;

    WeChatShare(Context context, int scene) {
        super(context);
        this.scene = scene;
    }

    @Override
    public void share(ShareContent content) {
        String appId = Constants.getInstance(context).getWeChat_APP_ID();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // Without the client, the user sees a toast and no event is posted.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(appId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = content.title;
        message.description = content.disc;
        Observable.fromCallable(() -> {
            if (!TextUtils.isEmpty(content.thumb)) {
                // Blocking Glide fetch, centre-cropped to 150x150, which runs on the io scheduler
                // set below.
                Bitmap thumb = Glide.with(context).asBitmap().load(content.thumb).centerCrop().submit(THUMB_SIZE, THUMB_SIZE).get();
                // Passes false, so the bitmap Glide supplied is not recycled here.
                message.thumbData = WXUtil.bmpToByteArray(thumb, false);
            }
            return message;
        }).onErrorReturnItem(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = WXUtil.buildTransaction("webpage");
                    req.message = msg;
                    req.scene = scene;
                    // The posted event carries only whether sendReq accepted the request.
                    RxBus.getInstance().post(new ShareCallBackEvent(api.sendReq(req)));
                });
    }
}
