/*
 * Adds one PROVIDER entry for GetHouseKeeperImp to the caller's map under path key
 * "/services/call", group "services".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.welvaza.mp.services.hotline.route.GetHouseKeeperImp;

import java.util.Map;

public class ARouter$$Group$$services implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group is "services", plural, distinct from the "service$..." groups.
    atlas.put("/services/call", RouteMeta.build(RouteType.PROVIDER, GetHouseKeeperImp.class, "/services/call", "services", null, -1, Integer.MIN_VALUE));
  }
}
