package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrenia.procamera.module.service.ProcameraService;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Group$$procamera implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // LoginService-style provider: created once on first lookup, then reused. The path and group
    // must equal the IProcameraService entry in ARouter$$Providers$$app.
    atlas.put("/procamera/service/procamera", RouteMeta.build(RouteType.PROVIDER, ProcameraService.class, "/procamera/service/procamera", "procamera", null, -1, -2147483648));
  }
}
