package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrenia.search.module.service.SearchService;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "search" must equal the path's first segment. The path and group must match the
    // ISearchService entry in ARouter$$Providers$$app, which completes through them.
    atlas.put("/search/service/search", RouteMeta.build(RouteType.PROVIDER, SearchService.class, "/search/service/search", "search", null, -1, -2147483648));
  }
}
