/*
 * Fills the caller's map with two PROVIDER entries keyed by fully qualified type-name strings,
 * each built like the matching "act" group entry.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.welvaza.mp.activities.routeimpl.ActJumperImpl;
import com.welvaza.mp.activities.routeimpl.ActivitysModuleImpl;

import java.util.Map;

public class ARouter$$Providers$$mp_activities implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.welvaza.baselib.router.ActivitysModuleService", RouteMeta.build(RouteType.PROVIDER, ActivitysModuleImpl.class, "/act/get_activitys_service", "act", null, -1, Integer.MIN_VALUE));
    // Keys are plain strings, so the compiler does not check that the named types exist.
    providers.put("com.welvaza.baselib.router.ActJumper", RouteMeta.build(RouteType.PROVIDER, ActJumperImpl.class, "/act/jump", "act", null, -1, Integer.MIN_VALUE));
  }
}
