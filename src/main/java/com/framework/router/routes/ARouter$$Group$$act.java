/*
 * Adds two PROVIDER route entries to the caller's map, each keyed by the same path string it is
 * built with, under group "act".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.welvaza.mp.activities.routeimpl.ActJumperImpl;
import com.welvaza.mp.activities.routeimpl.ActivitysModuleImpl;

import java.util.Map;

public class ARouter$$Group$$act implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map must accept put; a null map throws NullPointerException here before any entry is
    // added.
    atlas.put("/act/get_activitys_service", RouteMeta.build(RouteType.PROVIDER, ActivitysModuleImpl.class, "/act/get_activitys_service", "act", null, -1, Integer.MIN_VALUE));
    atlas.put("/act/jump", RouteMeta.build(RouteType.PROVIDER, ActJumperImpl.class, "/act/jump", "act", null, -1, Integer.MIN_VALUE));
  }
}
