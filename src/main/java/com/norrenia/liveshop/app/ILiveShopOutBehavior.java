/*
 * Contract through which live-shop code reaches host-app features. It covers login checks and user
 * data, navigation to live rooms, purchase, commodity, order, lottery and web pages, and WeChat
 * sharing plus mini-program launch. The purchase and commodity entries take an
 * AbsPay.OnPayListener so the caller learns the payment outcome. LiveShopHelper is the
 * implementation shown.
 */
package com.norrenia.liveshop.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.norrenia.liveshop.entity.OuterUserInfo;
import com.norrenia.payinntegration.business.AbsPay;

public interface ILiveShopOutBehavior {

    /**
     * 检查有没有登录
     */
    boolean showLoginView(Context context);


    /**
     * 判断是否登录
     */
    boolean isLogin();


    /**
     * 获取用户基本信息
     */
    OuterUserInfo getUserInfo();


    /**
     * 获取token
     */
    String getToken();

    /**
     * 进入直播间
     */
    void goActLiveRoom(Activity activity, ILiveInfoBean showInfoBean);

    /**
     * 支付
     */
    void goPurchase(Context context, long id, int count, AbsPay.OnPayListener onPayListener);

    /**
     * 商品详情
     */
    void goCommodityDetails(Context context, long id, AbsPay.OnPayListener onPayListener);


    /**
     * 加载URL链接
     */
    void goLink(Context context, String url);


    /**
     * 我的订单
     */
    void goMyOrders(Context context);

    /**
     * 抽奖
     */
    void goLottery(Context context, Long lotteryId);

    /**
     * 生成直播间分享二维码
     */
    Bitmap createShareQRCode(long showId, boolean isRecordShared);

    /**
     * 分享图片到微信
     */
    void shareWxFriend(Context context, String bmpPath);


    /***
     * 跳转到微信分享
     */
    void shareWxProgram(Context context, long id, String imgUrl, String title, boolean b);

    /**
     * Opens the recharge agreement; LiveShopHelper forwards this to the user-center module
     * service.
     */
    void goRechargeAgreement(Context context);

    /**
     * Launches a WeChat mini program at path, with userName used as the mini program's original
     * id.
     */
    void openExProgram(Context context, String path, String userName);
}
