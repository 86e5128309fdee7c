/*
 * Registers, for each service interface name, the implementation class that ARouter returns when a
 * caller looks a provider up by interface rather than by path. ARouter's LogisticsCenter calls
 * loadInto while it builds its index and copies every entry into its provider map. Each entry
 * repeats the path and group used in the matching group table, so the same implementation is
 * reached either by interface or by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.norrenia.cms.module.service.CmsService;
import com.norrenia.core.interceptor.DegradeServiceImpl;
import com.norrenia.coupon.module.service.CouponService;
import com.norrenia.home.module.service.HomeAdService;
import com.norrenia.home.module.service.HomeService;
import com.norrenia.liveshop.module.service.LiveshopService;
import com.norrenia.login.module.service.LoginService;
import com.norrenia.lzcms.liveroom.module.service.LiveRoomService;
import com.norrenia.messagecenter.module.service.MessagecenterService;
import com.norrenia.procamera.module.service.ProcameraService;
import com.norrenia.report.module.service.ReportService;
import com.norrenia.reportback.module.service.ReportBackService;
import com.norrenia.search.module.service.SearchService;
import com.norrenia.serviceaccounts.module.service.ServiceAccountsService;
import com.norrenia.shop.module.service.ShoppingService;
import com.norrenia.usercenter.module.service.UserCenterService;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Providers$$app implements IProviderGroup {
  /**
   * Keys are fully qualified interface names written as plain strings, so moving or renaming an
   * interface without changing its key here leaves lookups by that interface unresolved.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path's first segment, ad, is also passed as the group argument; the group follows the
    // path, not the implementation's package, which here sits in the home module.
    providers.put("com.norrenia.modulecommon.ad.IAdService", RouteMeta.build(RouteType.PROVIDER, HomeAdService.class, "/ad/service/ad", "ad", null, -1, -2147483648));
    // A second put under the same key replaces the earlier entry, so each interface maps to
    // exactly one implementation in this table.
    providers.put("com.norrenia.modulecommon.report.IReportService", RouteMeta.build(RouteType.PROVIDER, ReportService.class, "/report/service/report", "report", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.search.ISearchService", RouteMeta.build(RouteType.PROVIDER, SearchService.class, "/search/service/search", "search", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.cms.ICmsService", RouteMeta.build(RouteType.PROVIDER, CmsService.class, "/cms/service/cms", "cms", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.serviceaccounts.IServiceAccountsService", RouteMeta.build(RouteType.PROVIDER, ServiceAccountsService.class, "/serviceaccounts/service/serviceaccounts", "serviceaccounts", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.usercenter.IUserCenterService", RouteMeta.build(RouteType.PROVIDER, UserCenterService.class, "/usercenter/service/usercenter", "usercenter", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.messagecenter.IMessagecenterService", RouteMeta.build(RouteType.PROVIDER, MessagecenterService.class, "/messagecenter/service/messagecenter", "messagecenter", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.coupon.ICouponService", RouteMeta.build(RouteType.PROVIDER, CouponService.class, "/coupon/service/coupon", "coupon", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.procamera.IProcameraService", RouteMeta.build(RouteType.PROVIDER, ProcameraService.class, "/procamera/service/procamera", "procamera", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.home.IHomeService", RouteMeta.build(RouteType.PROVIDER, HomeService.class, "/home/service/home", "home", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.login.ILoginService", RouteMeta.build(RouteType.PROVIDER, LoginService.class, "/login/service/login", "login", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.shopping.IShoppingService", RouteMeta.build(RouteType.PROVIDER, ShoppingService.class, "/shopping/service/shopping", "shopping", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.liveshop.ILiveshopService", RouteMeta.build(RouteType.PROVIDER, LiveshopService.class, "/liveshop/service/liveshop", "liveshop", null, -1, -2147483648));
    // The remaining entries keep the same shape: interface name, PROVIDER type, implementation
    // class, its path, and the path's first segment as group.
    providers.put("com.norrenia.modulecommon.liveroom.ILiveRoomService", RouteMeta.build(RouteType.PROVIDER, LiveRoomService.class, "/liveroom/service/liveroom", "liveroom", null, -1, -2147483648));
    providers.put("com.norrenia.modulecommon.reportback.IReportBackService", RouteMeta.build(RouteType.PROVIDER, ReportBackService.class, "/reportback/service/reportback", "reportback", null, -1, -2147483648));
    // This key is ARouter's own degrade interface, which ARouter looks up by this name when a path
    // has no route, so DegradeServiceImpl receives those lost navigations.
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, DegradeServiceImpl.class, "/core/service/degrade", "core", null, -1, -2147483648));
  }
}
