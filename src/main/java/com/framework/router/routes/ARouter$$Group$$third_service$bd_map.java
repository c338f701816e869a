/*
 * Puts one PROVIDER entry for BDMapCreatorServiceImpl into the caller's map under
 * "/third_service/bd_map/api", group "third_service$bd_map".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.bd.map.BDMapCreatorServiceImpl;

import java.util.Map;

public class ARouter$$Group$$third_service$bd_map implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any value already stored under this path key and leaves other keys
    // untouched.
    atlas.put("/third_service/bd_map/api", RouteMeta.build(RouteType.PROVIDER, BDMapCreatorServiceImpl.class, "/third_service/bd_map/api", "third_service$bd_map", null, -1, Integer.MIN_VALUE));
  }
}
