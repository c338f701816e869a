/*
 * Adds one PROVIDER entry for GetHouseKeeperImp to the caller's map, keyed by the type name
 * "com.welvaza.baselib.router.GetHouseKeeperService".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.welvaza.mp.services.hotline.route.GetHouseKeeperImp;

import java.util.Map;

public class ARouter$$Providers$$mp_services implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Map.put keeps one value per key, so an earlier value under the same key is replaced.
    providers.put("com.welvaza.baselib.router.GetHouseKeeperService", RouteMeta.build(RouteType.PROVIDER, GetHouseKeeperImp.class, "/services/call", "services", null, -1, Integer.MIN_VALUE));
  }
}
