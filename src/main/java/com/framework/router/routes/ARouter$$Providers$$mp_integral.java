/*
 * Adds two PROVIDER entries to the caller's map, keyed by type names under
 * com.welvaza.baselib.router, for the record and update classes of group "integral".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.welvaza.mp.integral.router.IntegralRecordRouterImp;
import com.welvaza.mp.integral.router.UpdateGrowthIntegralUtilImpl;

import java.util.Map;

public class ARouter$$Providers$$mp_integral implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.welvaza.baselib.router.IntegralRecordRequestRouter", RouteMeta.build(RouteType.PROVIDER, IntegralRecordRouterImp.class, "/integral/record", "integral", null, -1, Integer.MIN_VALUE));
    // Path, group and trailing arguments mirror the integral group table exactly; editing one
    // table alone makes the two disagree.
    providers.put("com.welvaza.baselib.router.UpdateGrowthIntegralUtil", RouteMeta.build(RouteType.PROVIDER, UpdateGrowthIntegralUtilImpl.class, "/integral/update", "integral", null, -1, Integer.MIN_VALUE));
  }
}
