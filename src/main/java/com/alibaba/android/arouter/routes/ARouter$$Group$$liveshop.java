package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrenia.liveshop.module.service.LiveshopService;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Group$$liveshop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter instantiates provider routes once and caches them. The path here must match the
    // ILiveshopService entry in ARouter$$Providers$$app.
    atlas.put("/liveshop/service/liveshop", RouteMeta.build(RouteType.PROVIDER, LiveshopService.class, "/liveshop/service/liveshop", "liveshop", null, -1, -2147483648));
  }
}
