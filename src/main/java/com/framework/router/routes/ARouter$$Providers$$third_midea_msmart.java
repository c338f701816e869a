/*
 * Adds one provider entry to the map passed to loadInto, keyed by the MideaMsmartApiService
 * interface name and pointing at MideaMsmartImpl.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.midea.msmart.MideaMsmartImpl;

import java.util.Map;

public class ARouter$$Providers$$third_midea_msmart implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path is "/third_service/midea_msmart/api", and the group "third_service$midea_msmart" is
    // the key ARouter$$Root$$third_midea_msmart puts.
    providers.put("com.framework.third.service.midea.msmart.MideaMsmartApiService", RouteMeta.build(RouteType.PROVIDER, MideaMsmartImpl.class, "/third_service/midea_msmart/api", "third_service$midea_msmart", null, -1, -2147483648));
  }
}
