/*
 * Adds one PROVIDER entry for BDLocationCreatorServiceImpl to the caller's map, keyed by
 * "/third_service/bd_location/api".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.bd.location.BDLocationCreatorServiceImpl;

import java.util.Map;

public class ARouter$$Group$$third_service$bd_location implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The third_bd_location provider table builds an identical entry, keyed there by a type-name
    // string instead of this path.
    atlas.put("/third_service/bd_location/api", RouteMeta.build(RouteType.PROVIDER, BDLocationCreatorServiceImpl.class, "/third_service/bd_location/api", "third_service$bd_location", null, -1, Integer.MIN_VALUE));
  }
}
