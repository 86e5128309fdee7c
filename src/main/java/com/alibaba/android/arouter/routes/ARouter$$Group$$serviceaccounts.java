package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrenia.serviceaccounts.module.service.ServiceAccountsService;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Group$$serviceaccounts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "serviceaccounts" comes from the path's first segment and is also the
    // ARouter$$Root$$app key. Rename all of them together.
    atlas.put("/serviceaccounts/service/serviceaccounts", RouteMeta.build(RouteType.PROVIDER, ServiceAccountsService.class, "/serviceaccounts/service/serviceaccounts", "serviceaccounts", null, -1, -2147483648));
  }
}
