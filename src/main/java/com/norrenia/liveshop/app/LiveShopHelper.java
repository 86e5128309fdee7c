/*
 * Implements the live-shop outward behaviour by delegating to the host app's user manager,
 * activity router, module services, Glide, ZXing and the WeChat SDK. A single instance is held by
 * a static holder class. Constructing it subscribes to the core RxBus, so a login-OK Intent is
 * re-posted as a LoginEvent on the live-shop RxBus. Web screens open through WhiteTopBarActRouter
 * with a fragment class name, a title and a Bundle. Payment flows hand their listener over through
 * static fields of VoteWebFragment. The isShare flag links shareWxProgram to realShareExProgram,
 * so one share request sends at most one mini-program card.
 */
package com.norrenia.liveshop.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norrenia.core.common_components.web.VoteWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.core.utils.ImageUtil;
import com.norrenia.liveshop.entity.OuterUserInfo;
import com.norrenia.liveshop.event.LoginEvent;
import com.norrenia.liveshop.ui.dialog.LiveSpoCheckPasswordDialog;
import com.norrenia.liveshop.ui.fragment.CommodityDetailsWebFragment;
import com.norrenia.liveshop.ui.fragment.MyOrderWebFragment;
import com.norrenia.liveshop.ui.fragment.PurchaseWebFragment;
import com.norrenia.modulecommon.liveroom.ILiveRoomService;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.payinntegration.business.AbsPay;
import com.norrenia.thirdloginandshare.Constants;
import com.norrenia.thirdloginandshare.share.WXUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Hashtable;

/**
 * Singleton: the constructor is private and the only instance lives in LiveShopServerHolder.
 */
public class LiveShopHelper implements ILiveShopOutBehavior {

    /**
     * Registering here ties the login bridge to the single instance, so the bridge is set up once,
     * when getInstance is first called.
     */
    private LiveShopHelper() {
        registerLoginEvent();
    }

    /**
     * Holder idiom: the JVM initializes LiveShopServerHolder on first access, and class
     * initialization runs once. The instance and its subscription are therefore created lazily, on
     * the first call.
     */
    public static LiveShopHelper getInstance() {
        return LiveShopServerHolder.liveShopServiceHelper;
    }


    /**
     * 订阅登录的事件，收到事件发送一个LoginEvent广播给直播组件
     */
    private void registerLoginEvent() {
        // Listens on the core bus for Intent objects and switches to the main thread before
        // checking the action, so LoginEvent is always posted from the main thread.
        com.norrenia.core.rx.RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    // Only the LOGIN_OK action matches, and any other Intent on the bus is
                    // ignored. Calling equals on the literal avoids a NullPointerException when
                    // the action is null.
                    if ("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION".equals(intent.getAction())) {
                        RxBus.getDefault().post(new LoginEvent());
                    }
                });

    }

    @Override
    public boolean showLoginView(Context context) {
        return AppUserManager.getInstance().checkLogin(context);
    }

    @Override
    public boolean isLogin() {
        return AppUserManager.getInstance().isLogin();
    }

    @Override
    public OuterUserInfo getUserInfo() {
        Account account = AppUserManager.getInstance().getUser();
        // Avatar, nickname and id are copied only when both the account and its user exist;
        // otherwise null is returned. createShareQRCode and realShareExProgram check for that null
        // before reading getId.
        if (account != null && account.getUser() != null) {
            OuterUserInfo userInfo = new OuterUserInfo();
            userInfo.setAvatarUrl(account.getUser().getAvatar_url());
            userInfo.setNickName(account.getUser().getNickname());
            userInfo.setId(account.getUser().getId());
            return userInfo;
        }
        return null;
    }

    @Override
    public String getToken() {
        return AppUserManager.getInstance().getCurrentToken();
    }


    @Override
    public void goActLiveRoom(Activity activity, ILiveInfoBean showInfoBean) {


        // A password-protected show opens a dialog first, and the room is entered only from its
        // positive button, using the trimmed text as the password. An open show goes straight in
        // with an empty password.
        if (showInfoBean.isPassword()) {
            LiveSpoCheckPasswordDialog liveSpoCheckPswDialog = new LiveSpoCheckPasswordDialog(activity);
            liveSpoCheckPswDialog.setOnPositiveButtonClickListener((dialog, view) -> {
                realGoActLiveRoom(activity, showInfoBean, dialog.getEditPassword().getText().toString().trim());
            });
            liveSpoCheckPswDialog.show();

        } else {
            realGoActLiveRoom(activity, showInfoBean, "");
        }

    }

    @Override
    public void goPurchase(Context context, long id, int count, AbsPay.OnPayListener onPayListener) {
        // Static fields hand the pay listener to the web fragment that the router creates, and
        // closedAfterPay is set to true. Because the fields are static, each later goPurchase or
        // goCommodityDetails call replaces the listener.
        VoteWebFragment.onPayListener = onPayListener;
        VoteWebFragment.closedAfterPay = true;
        Bundle bundle = new Bundle();
        bundle.putLong("commodity_id", id);
        bundle.putInt("count", count);
        WhiteTopBarActRouter.routeAct(context, PurchaseWebFragment.class.getName(), "确认订单", "", bundle);
    }

    @Override
    public void goCommodityDetails(Context context, long id, AbsPay.OnPayListener onPayListener) {
        // Same listener hand-off as goPurchase, but the Bundle carries only commodity_id, with no
        // count.
        VoteWebFragment.onPayListener = onPayListener;
        VoteWebFragment.closedAfterPay = true;
        Bundle bundle = new Bundle();
        bundle.putLong("commodity_id", id);
        WhiteTopBarActRouter.routeAct(context, CommodityDetailsWebFragment.class.getName(), "商品详情", "", bundle);
    }

    @Override
    public void goLink(Context context, String url) {
        // Any URL opens in VoteWebFragment under the fixed title 商品详情, whatever the page is.
        goLinkUrl(context, url, "商品详情");
    }

    @Override
    public void goMyOrders(Context context) {
        WhiteTopBarActRouter.routeAct(context, MyOrderWebFragment.class.getName(), "我的订单", "");
    }

    @Override
    public void goLottery(Context context, Long lotteryId) {
        // Built from the mobile web base: base B and id 42 give B/interaction/lottery/42. A null
        // lotteryId concatenates as the text null.
        String url = getMobileWebUrl() + "/interaction/lottery/" + lotteryId;
        goLinkUrl(context, url, "抽奖");
    }

    @Override
    public Bitmap createShareQRCode(long showId, boolean recordForDistribution) {
        // Show 7 gives ...page=live/room&id=7. If the user is logged in and recordForDistribution
        // is true, inviterId is added as well, e.g. user 15 gives ...&id=7&inviterId=15. When user
        // info is missing, inviterId is left empty. The result is encoded as a 200-pixel square.
        String qrUrl = getMobileWebUrl() + "/miniprogram?page=live/room&id=" + showId;

        if (isLogin() && recordForDistribution) {
            qrUrl += "&inviterId=" + (getUserInfo() != null ? getUserInfo().getId() + "" : "");
        }
        return createShareQRCode(qrUrl, 200);
    }

    @Override
    public void openExProgram(Context context, String path, String userName) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = 0;// 正式版
        // A new IWXAPI is created on each call, using the WeChat app id from Constants.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.getInstance(context).getWeChat_APP_ID());
        api.sendReq(req);
    }


    /**
     * 分享二维码
     *
     * @param bmpPath 图片路径
     */
    @Override
    public void shareWxFriend(Context context, String bmpPath) {

        // The given path is tried first. If it does not decode, every /Camera substring is removed
        // and decoding is tried again, e.g. /sdcard/DCIM/Camera/a.jpg becomes /sdcard/DCIM/a.jpg.
        // A second failure shows a toast and stops.
        Bitmap bitmap = BitmapFactory.decodeFile(bmpPath); // 分享的图片
        if (bitmap == null) {
            bmpPath = bmpPath.replace("/Camera", "");
            bitmap = BitmapFactory.decodeFile(bmpPath); // 分享的图片
            if (bitmap == null) {
                ToastUtils.toastMsgFunction(context, "生成图片失败");
                return;
            }
        }
        // The third argument asks the WeChat SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.getInstance(context).getWeChat_APP_ID(), true);

        // Uses bmpPath as it stands after any retry, so the file shared is the path that decoded.
        File file = new File(bmpPath);
        if (!file.exists()) {
            ToastUtils.toastMsgFunction(context, "图片不存在");

        }

        // WeChat receives the image by its file path. The decoded bitmap serves only to build the
        // 100x100 thumbnail.
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(file.getAbsolutePath());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //设置缩略图
        final Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        msg.setThumbImage(thumb);
        bitmap.recycle();
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;
        // The timeline scene posts to Moments rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口，发送数据到微信
        api.sendReq(req);
    }


    /**
     * Prevents more than one mini-program share per shareWxProgram call. It is reset there and set
     * in realShareExProgram once the username check passes.
     */
    private boolean isShare = false;

    @Override
    public void shareWxProgram(Context context, long id, String imgUrl, String title, boolean recordForDistribution) {
        // Reset so the coming image load may share. Clearing Glide's memory cache means the cover
        // is not reused from memory.
        isShare = false;
        Glide.get(context).clearMemory();
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A null or recycled resource is skipped. Failed loads also share nothing,
                        // since only onResourceReady is handled.
                        if (null != resource && !resource.isRecycled()) {
                            // 压缩封面图片大小
                            byte[] bitmapByte = ImageUtil.compressByQuality(resource, 110 * 1024, false);
                            realShareExProgram(bitmapByte, context, id, title, recordForDistribution);
                        }
                    }
                });
    }


    private void realShareExProgram(byte[] appBitmapByte, Context context, long id, String title, boolean recordForDistribution) {
        String exId = AppApiManager.getInstance().getmSession().getWechatMiniProgramUsername();
        // A missing mini-program username aborts with a toast before isShare is set. The isShare
        // check after it drops any repeat call for the same share.
        if (TextUtils.isEmpty(exId)) {
            ToastUtils.toastMsgFunction(context, "未获取到小程序信息");
            return;
        }
        if (isShare) {
            return;
        }
        isShare = true;
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = getMobileWebUrl(); // 兼容低版本的网页链接
        miniProgramObject.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = exId;     // 小程序原始id
        // E.g. show 7, logged in with distribution on, user 15:
        // /pages/live/room?id=7&inviterId=15.
        String path = "/pages/live/room?id=" + id;
        if (isLogin() && recordForDistribution) {
            path += ("&inviterId=" + (getUserInfo() != null ? getUserInfo().getId() + "" : ""));
        }
        miniProgramObject.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = title;                    // 小程序消息title
        msg.description = "好物推荐";               // 小程序消息desc
        // A null thumb from compression falls back to the app's launcher icon, converted to bytes
        // by WXUtil.
        if (appBitmapByte == null) {
            Bitmap defThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

            appBitmapByte = WXUtil.bmpToByteArray(defThumb, true);
        }
        msg.thumbData = appBitmapByte; // 小程序消息封面图片，小于128k
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtil.buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.getInstance(context).getWeChat_APP_ID());
        api.sendReq(req);

    }

    /**
     * 充值协议
     */
    @Override
    public void goRechargeAgreement(Context context) {
        // The user-center service is looked up through ModuleContext on every call.
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).goRechargeAgreement(context);
    }


    private void realGoActLiveRoom(Activity activity, ILiveInfoBean showInfoBean, String password) {
        // The live room belongs to ILiveRoomService; only the show id and the password are taken
        // from the bean.
        ModuleContext.getInstance()
                .
                        getServiceInstanceByType(ILiveRoomService.class)
                .navigationLiveServiceRoomActivity(activity, showInfoBean.getId(), password, true, true);

    }

    private void goLinkUrl(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        // The URL is stored under BaseAndroidWebFragment_web_url in the Bundle routed together
        // with VoteWebFragment.
        bundle.putString("BaseAndroidWebFragment_web_url", url);
        WhiteTopBarActRouter.routeAct(context, VoteWebFragment.class.getName(), title, "", bundle);
    }

    private String getMobileWebUrl() {
        // Read from AppApiManager on every call rather than cached, so the URL builders use its
        // current value.
        return AppApiManager.getInstance().getMobileWebUrl();
    }

    /**
     * 创建二维码图片
     *
     * @param contentUrl 二维码内容
     * @param size       二维码边长
     */
    private Bitmap createShareQRCode(String contentUrl, int size) {
        // Returns null when ZXing throws WriterException, after printing the stack trace, and the
        // public createShareQRCode passes that null on.
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            // 设置字符串编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置纠错等级
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 将字符串转换为二维码
            BitMatrix bitMatrix = new QRCodeWriter().encode(contentUrl, BarcodeFormat.QR_CODE, size, size, hst);
            // 将二维码转换为图片
            int[] pixels = new int[size * size];
            // Row-major layout: module (x, y) lands at index y*size + x, e.g. size 200 with x 3
            // and y 2 gives 403. Set modules become opaque black and the rest opaque white.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }

                }
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // A stride equal to size copies the array row by row into the size by size ARGB_8888
            // bitmap.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    private static class LiveShopServerHolder {
        /**
         * Created when the holder class is first initialized, which runs the constructor and so
         * the login subscription.
         */
        private static LiveShopHelper liveShopServiceHelper = new LiveShopHelper();
    }
}
