package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrenia.home.module.service.HomeAdService;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Group$$ad implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "ad" must equal the path's first segment, because ARouter derives the group from
    // the path. -1 and Integer.MIN_VALUE are @Route's default priority and extras.
    atlas.put("/ad/service/ad", RouteMeta.build(RouteType.PROVIDER, HomeAdService.class, "/ad/service/ad", "ad", null, -1, -2147483648));
  }
}
