package com.norrenia.modulecommon;

import com.norrenia.modulecommon.cms.ICmsService;
import com.norrenia.modulecommon.coupon.ICouponService;
import com.norrenia.modulecommon.flutter.IFlutterService;
import com.norrenia.modulecommon.home.IHomeService;
import com.norrenia.modulecommon.liveroom.ILiveRoomService;
import com.norrenia.modulecommon.liveshop.ILiveshopService;
import com.norrenia.modulecommon.login.ILoginService;
import com.norrenia.modulecommon.messagecenter.IMessagecenterService;
import com.norrenia.modulecommon.procamera.IProcameraService;
import com.norrenia.modulecommon.report.IReportService;
import com.norrenia.modulecommon.reportback.IReportBackService;
import com.norrenia.modulecommon.search.ISearchService;
import com.norrenia.modulecommon.serviceaccounts.IServiceAccountsService;
import com.norrenia.modulecommon.shopping.IShoppingService;
import com.norrenia.modulecommon.tms.ITmsService;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

/**
 * 模块间跳转入口：按接口类型经 ARouter 取各模块的服务；模块未注册时得到 null。
 */
public class RouteCenter {

    /**
     * Looked up by interface type on every call and never cached here, so every accessor below can
     * return null and callers check the result first.
     */
    private static <T extends BaseService> T router(Class<T> clazz) {
        return ModuleContext.getInstance().getServiceInstanceByType(clazz);
    }

    public static ICmsService cmsRouter() {
        return router(ICmsService.class);
    }

    public static IServiceAccountsService serviceAccountRouter() {
        return router(IServiceAccountsService.class);
    }

    public static IUserCenterService userCenterRouter() {
        return router(IUserCenterService.class);
    }

    public static IProcameraService procameraRouter() {
        return router(IProcameraService.class);
    }

    public static IMessagecenterService messageCenterRouter() {
        return router(IMessagecenterService.class);
    }

    public static IShoppingService shoppingRouter() {
        return router(IShoppingService.class);
    }

    public static ILiveshopService liveShopRouter() {
        return router(ILiveshopService.class);
    }

    public static ILiveRoomService liveRoomRouter() {
        return router(ILiveRoomService.class);
    }

    public static ICouponService couponRouter() {
        return router(ICouponService.class);
    }

    public static ISearchService searchRouter() {
        return router(ISearchService.class);
    }

    public static IReportService reportRouter() {
        return router(IReportService.class);
    }

    public static IReportBackService reportBackRouter() {
        return router(IReportBackService.class);
    }

    public static ILoginService loginRouter() {
        return router(ILoginService.class);
    }

    public static IHomeService homeRouter() {
        return router(IHomeService.class);
    }

    public static ITmsService tmsRouter() {
        return router(ITmsService.class);
    }

    /**
     * Flutter 模块不在本程序中，没有注册实现，这里得到 null；调用方先判空。
     */
    public static IFlutterService flutterRouter() {
        return router(IFlutterService.class);
    }
}
