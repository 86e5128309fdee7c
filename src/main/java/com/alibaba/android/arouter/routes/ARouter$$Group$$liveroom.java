package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrenia.lzcms.liveroom.module.service.LiveRoomService;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Group$$liveroom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "liveroom" is the first segment of the path, the group, and the ARouter$$Root$$app key. All
    // three must change together for navigation to find this route.
    atlas.put("/liveroom/service/liveroom", RouteMeta.build(RouteType.PROVIDER, LiveRoomService.class, "/liveroom/service/liveroom", "liveroom", null, -1, -2147483648));
  }
}
