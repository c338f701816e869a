/*
 * Adds two PROVIDER entries for group "integral" to the caller's map, keyed by "/integral/record"
 * and "/integral/update"; each key is also the path passed to RouteMeta.build.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.welvaza.mp.integral.router.IntegralRecordRouterImp;
import com.welvaza.mp.integral.router.UpdateGrowthIntegralUtilImpl;

import java.util.Map;

public class ARouter$$Group$$integral implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/integral/record", RouteMeta.build(RouteType.PROVIDER, IntegralRecordRouterImp.class, "/integral/record", "integral", null, -1, Integer.MIN_VALUE));
    // The two keys differ, so the second put never overwrites the first.
    atlas.put("/integral/update", RouteMeta.build(RouteType.PROVIDER, UpdateGrowthIntegralUtilImpl.class, "/integral/update", "integral", null, -1, Integer.MIN_VALUE));
  }
}
