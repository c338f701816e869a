/*
 * Adds one PROVIDER entry for MideaMsmartImpl to the caller's map, keyed by
 * "/third_service/midea_msmart/api".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.midea.msmart.MideaMsmartImpl;

import java.util.Map;

public class ARouter$$Group$$third_service$midea_msmart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Group "third_service$midea_msmart" equals this class name's suffix after ARouter$$Group$$,
    // as in every path-keyed table here.
    atlas.put("/third_service/midea_msmart/api", RouteMeta.build(RouteType.PROVIDER, MideaMsmartImpl.class, "/third_service/midea_msmart/api", "third_service$midea_msmart", null, -1, Integer.MIN_VALUE));
  }
}
