/*
 * Adds one provider entry to the map passed to loadInto, keyed by the BDMapCreatorService
 * interface name and pointing at BDMapCreatorServiceImpl with path "/third_service/bd_map/api".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.bd.map.BDMapCreatorServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$third_bd_map implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "third_service$bd_map" is the same key that ARouter$$Root$$third_bd_map puts into
    // its route map.
    providers.put("com.framework.third.service.bd.map.BDMapCreatorService", RouteMeta.build(RouteType.PROVIDER, BDMapCreatorServiceImpl.class, "/third_service/bd_map/api", "third_service$bd_map", null, -1, -2147483648));
  }
}
