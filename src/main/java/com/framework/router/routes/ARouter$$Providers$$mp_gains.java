/*
 * Adds one PROVIDER entry for YouZanImpl to the caller's map, keyed by the type name
 * "com.welvaza.baselib.router.YouZanApiService" rather than a path.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.welvaza.mp.gains.module.youzanbuss.imp.YouZanImpl;

import java.util.Map;

public class ARouter$$Providers$$mp_gains implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path "/gain/youzan" and group "gain" match the gain group table's entry.
    providers.put("com.welvaza.baselib.router.YouZanApiService", RouteMeta.build(RouteType.PROVIDER, YouZanImpl.class, "/gain/youzan", "gain", null, -1, Integer.MIN_VALUE));
  }
}
