package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrenia.reportback.module.service.ReportBackService;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Group$$reportback implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "reportback" must equal the path's first segment and the ARouter$$Root$$app key,
    // which is how ARouter finds this table.
    atlas.put("/reportback/service/reportback", RouteMeta.build(RouteType.PROVIDER, ReportBackService.class, "/reportback/service/reportback", "reportback", null, -1, -2147483648));
  }
}
