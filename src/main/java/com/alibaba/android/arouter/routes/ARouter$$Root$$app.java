/*
 * Maps each route group name to the class of its group table, so ARouter can find the table that
 * holds a path from the path's first segment and load that table's entries only when a path in the
 * group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route table in the form arouter-compiler generates for the app module (written here, the compiler
 * is not run); CoreApp registers it through LogisticsCenter. */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group argument used inside its group table; a group named in a path
    // but absent from this map has no table to load.
    routes.put("cms", ARouter$$Group$$cms.class);
    routes.put("serviceaccounts", ARouter$$Group$$serviceaccounts.class);
    routes.put("usercenter", ARouter$$Group$$usercenter.class);
    routes.put("messagecenter", ARouter$$Group$$messagecenter.class);
    routes.put("coupon", ARouter$$Group$$coupon.class);
    routes.put("procamera", ARouter$$Group$$procamera.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("core", ARouter$$Group$$core.class);
    routes.put("liveshop", ARouter$$Group$$liveshop.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("shopping", ARouter$$Group$$shopping.class);
    routes.put("reportback", ARouter$$Group$$reportback.class);
    routes.put("liveroom", ARouter$$Group$$liveroom.class);
  }
}
